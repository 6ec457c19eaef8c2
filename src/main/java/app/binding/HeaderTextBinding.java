package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * header is the binding of a nested title bar. Its views are reached through header, not through
 * fields on this class.
 */
public final class HeaderTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding header;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the views as given, unchecked.
     */
    public HeaderTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull TitleBarBinding header,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.header = header;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
