/*
 * Holds a RoundedImageView and a TextView inside a RelativeLayout. The binding is built through
 * the constructor, with no lookup by id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView nameText;

    /**
     * Arguments map one-to-one onto the fields of the same name.
     */
    public RoundedImageTextBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RoundedImageView avatar,
            @NonNull TextView nameText
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
