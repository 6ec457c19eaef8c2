package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A list under a title bar. emptyText is its own view, so the caller must toggle it and list
 * together when there are no items.
 */
public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TitleBarBinding header;

    @NonNull
    public final TextView emptyText;

    /**
     * Stores the views as given, unchecked.
     */
    public RecyclerTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView list,
            @NonNull TitleBarBinding header,
            @NonNull TextView emptyText
    ) {
        this.rootView = rootView;
        this.list = list;
        this.header = header;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
