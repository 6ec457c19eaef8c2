/*
 * Pairs a LinearLayout root with the title bar binding it contains. The pair is built through the
 * constructor, and there is no lookup by id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding header;

    public LinearHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull TitleBarBinding header
    ) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
