package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aspsine.irecyclerview.EndlessRecyclerView;

/**
 * A search layout whose results show in an EndlessRecyclerView. clearIcon is a plain ImageView;
 * this class attaches no click handling to clear searchInput.
 */
public final class EndlessEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TwoLinearBinding toolbar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final EndlessRecyclerView list;

    /**
     * Stores the views as given, unchecked.
     */
    public EndlessEditBinding(
            @NonNull LinearLayout rootView,
            @NonNull TwoLinearBinding toolbar,
            @NonNull EditText searchInput,
            @NonNull ImageView clearIcon,
            @NonNull EndlessRecyclerView list
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
