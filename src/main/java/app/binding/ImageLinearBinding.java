package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * content is a container apart from rootView. header is a nested title bar binding whose views are
 * reached through it.
 */
public final class ImageLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TitleBarBinding header;

    @NonNull
    public final TextView label;

    /**
     * Five views and bindings are stored in field order without checks.
     */
    public ImageLinearBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout content,
            @NonNull ImageView icon,
            @NonNull TitleBarBinding header,
            @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.content = content;
        this.icon = icon;
        this.header = header;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
