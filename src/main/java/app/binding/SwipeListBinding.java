/*
 * Binds a LinearLayout with an ImageView, a RecyclerView and a SwipeRefreshLayout next to an
 * included toolbar and an included footer. bind finds five ids under the root in order and wraps
 * the two includes in their own bindings. It throws a NullPointerException naming the first id it
 * cannot find, and the nested bind calls may throw for their own children.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

/**
 * A refreshable list with a toolbar and a footer. toolbar and workspaceContainer are nested
 * bindings and are reached through their own fields.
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
    public final WorkspaceItemBinding workspaceContainer;

    /**
     * The footer argument fills workspaceContainer. Every other argument fills the field with its
     * own name.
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
        this.workspaceContainer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Order is toolbar, icon, list, refresh_layout, workspace_container. toolbar goes through
     * TwoLinearBinding.bind, which requires an empty_view child, so an include that exists but
     * lacks empty_view throws naming empty_view before icon is looked up. A later missing id, such
     * as refresh_layout, throws after the toolbar binding has already been built and is then
     * dropped.
     */
    @NonNull
    public static SwipeListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            TwoLinearBinding toolbar = TwoLinearBinding.bind(toolbarView);

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.workspace_container;
            View workspaceContainerView = ViewBindings.findChildViewById(rootView, id);
            if (workspaceContainerView == null) {
                break missingId;
            }
            WorkspaceItemBinding workspaceContainer =
                    WorkspaceItemBinding.bind(workspaceContainerView);

            // The final cast assumes the root is a LinearLayout and throws ClassCastException
            // otherwise.
            return new SwipeListBinding((LinearLayout) rootView, toolbar, icon, list, refreshLayout,
                    workspaceContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
