/*
 * Holds two ImageViews, an included title bar binding, two TextViews and a container inside one
 * LinearLayout. It is built only through its constructor, with no lookup by id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBadgeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TitleBarBinding header;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout container;

    /**
     * Each argument goes to the field of the same name. header must already be a TitleBarBinding
     * object, not a raw view.
     */
    public ImageTextBadgeBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView icon,
            @NonNull ImageView badge,
            @NonNull TitleBarBinding header,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull LinearLayout container
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.badge = badge;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
