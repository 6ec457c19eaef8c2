/*
 * Holds a header container, two ImageViews, a RecyclerView and a TextView inside a LinearLayout.
 * It is built only through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TwoImageRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView label;

    /**
     * Same LinearLayout as headerLayout, because it is assigned from that argument. Visibility or
     * children changed through one name show through the other.
     */
    @NonNull
    public final LinearLayout mainMenu;

    public TwoImageRecyclerBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull RecyclerView list,
            @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.list = list;
        this.label = label;
        this.mainMenu = headerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
