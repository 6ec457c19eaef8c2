/*
 * Holds an EditText, a Button and a TextView inside one LinearLayout, assembled only through the
 * constructor, with no lookup by id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EditButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText input;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView label;

    /**
     * Each argument lands in the field of the same name. Nothing here connects the button to the
     * input's text.
     */
    public EditButtonBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText input,
            @NonNull Button submitButton,
            @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.input = input;
        this.submitButton = submitButton;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
