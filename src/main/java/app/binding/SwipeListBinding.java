package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A refreshable list with a toolbar and a footer. toolbar and footer are nested bindings and are
 * reached through their own fields.
 */
public final class SwipeListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TwoLinearBinding toolbar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final WorkspaceItemBinding footer;

    /**
     * Six views and bindings are stored in field order with no null check.
     */
    public SwipeListBinding(
            @NonNull LinearLayout rootView,
            @NonNull TwoLinearBinding toolbar,
            @NonNull ImageView icon,
            @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull WorkspaceItemBinding footer
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.icon = icon;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
