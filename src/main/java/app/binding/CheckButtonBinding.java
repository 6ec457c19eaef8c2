/*
 * Groups a checkbox, a button and a label inside one LinearLayout; it is built only through its
 * constructor, with no lookup by id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView label;

    /**
     * Not a separate view: the constructor points it at the same Button as actionButton, so a
     * listener or text set through either name affects one widget.
     */
    @NonNull
    public final Button confirmButton;

    public CheckButtonBinding(
            @NonNull LinearLayout rootView,
            @NonNull CheckBox checkBox,
            @NonNull Button actionButton,
            @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.actionButton = actionButton;
        this.label = label;
        this.confirmButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
