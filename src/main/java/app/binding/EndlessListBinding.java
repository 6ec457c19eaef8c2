/*
 * Binds a list layout made of an included title bar, an included empty-state block, three
 * ImageViews, a LinearLayout with a TextView, a SwipeRefreshLayout, an EndlessRecyclerView and an
 * included footer. bind walks nine ids under the root in a fixed order. Three of them are included
 * layouts whose views are handed to their own binding classes' bind methods, and the results are
 * stored instead of the raw views. The first missing view ends the walk with a
 * NullPointerException naming it, so a returned binding has every field set from a found view or a
 * built nested binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.irecyclerview.EndlessRecyclerView;
import com.votars.transcribe.R;

public final class EndlessListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * commonTitleLayout, emptyViewContainer and workspaceContainer are nested bindings. Their own
     * getRoot() views lie inside this rootView and are not separate screens.
     */
    @NonNull
    public final TitleBarBinding commonTitleLayout;

    @NonNull
    public final TwoLinearBinding emptyViewContainer;

    @NonNull
    public final ImageView ivMkDir;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivSort;

    @NonNull
    public final EndlessRecyclerView recyclerView;

    @NonNull
    public final LinearLayout sortContainer;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvSort;

    @NonNull
    public final WorkspaceItemBinding workspaceContainer;

    /**
     * Fields are filled by position, and several parameter names do not match. toolbar becomes
     * emptyViewContainer; firstIcon, secondIcon and thirdIcon become ivMkDir, ivSearch and ivSort;
     * emptyView becomes sortContainer; titleText becomes tvSort; footer becomes
     * workspaceContainer. Swapping two ImageView arguments would still compile and wire the wrong
     * icons.
     */
    public EndlessListBinding(
            @NonNull LinearLayout rootView,
            @NonNull TitleBarBinding header,
            @NonNull TwoLinearBinding toolbar,
            @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon,
            @NonNull ImageView thirdIcon,
            @NonNull EndlessRecyclerView list,
            @NonNull LinearLayout emptyView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView titleText,
            @NonNull WorkspaceItemBinding footer
    ) {
        this.rootView = rootView;
        this.commonTitleLayout = header;
        this.emptyViewContainer = toolbar;
        this.ivMkDir = firstIcon;
        this.ivSearch = secondIcon;
        this.ivSort = thirdIcon;
        this.recyclerView = list;
        this.sortContainer = emptyView;
        this.swipeRefreshLayout = refreshLayout;
        this.tvSort = titleText;
        this.workspaceContainer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The lookup order decides which id the error names, from common_title_layout first to
     * workspace_container last. For example, with iv_sort absent, the title bar and empty-state
     * bindings are built and the two earlier icons are found. Then id becomes iv_sort, the lookup
     * returns null, and the throw names iv_sort.
     */
    @NonNull
    public static EndlessListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.common_title_layout;
            View commonTitleLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleLayoutView == null) {
                break missingId;
            }
            // The included view is passed to TitleBarBinding.bind, and the binding it returns, not
            // the raw view, is kept for commonTitleLayout.
            TitleBarBinding commonTitleLayout = TitleBarBinding.bind(commonTitleLayoutView);

            id = R.id.empty_view_container;
            View emptyViewContainerView = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewContainerView == null) {
                break missingId;
            }
            // TwoLinearBinding.bind requires an empty_view LinearLayout inside this container and
            // throws naming empty_view if it is absent.
            TwoLinearBinding emptyViewContainer = TwoLinearBinding.bind(emptyViewContainerView);

            id = R.id.iv_mk_dir;
            ImageView ivMkDir = ViewBindings.findChildViewById(rootView, id);
            if (ivMkDir == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
            if (ivSort == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            EndlessRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sort_container;
            LinearLayout sortContainer = ViewBindings.findChildViewById(rootView, id);
            if (sortContainer == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_sort;
            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            id = R.id.workspace_container;
            View workspaceContainerView = ViewBindings.findChildViewById(rootView, id);
            if (workspaceContainerView == null) {
                break missingId;
            }
            WorkspaceItemBinding workspaceContainer =
                    WorkspaceItemBinding.bind(workspaceContainerView);

            return new EndlessListBinding((LinearLayout) rootView, commonTitleLayout,
                    emptyViewContainer, ivMkDir, ivSearch, ivSort, recyclerView, sortContainer,
                    swipeRefreshLayout, tvSort, workspaceContainer);
        }
        // Reached only through a break, with id holding the lookup that failed. getResourceName
        // turns that integer into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
