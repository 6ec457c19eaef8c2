package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a search-and-list layout. emptyText is its own view, apart from list, so an empty state
 * is shown by toggling the visibility of both.
 */
public final class EditRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView emptyText;

    /**
     * Stores the four views as given; nothing is checked.
     */
    public EditRecyclerBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText searchInput,
            @NonNull RecyclerView list,
            @NonNull TextView emptyText
    ) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.list = list;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
