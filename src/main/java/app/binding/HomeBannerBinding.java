/*
 * Binds a layout made of an AppBarLayout, a Banner with a CircleIndicator, a RecyclerView, a
 * SwipeRefreshLayout, a TextView, a plain LinearLayout and three included layouts that are kept as
 * nested bindings. bind resolves ten ids under the root in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The nested bind calls can also throw
 * for children missing inside their own includes. swipeRefresh is not an extra view but a second
 * reference to refreshLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.votars.transcribe.R;

public final class HomeBannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Banner banner;

    @NonNull
    public final TwoLinearBinding toolbar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleText;

    /**
     * emptyState and workspaceContainer are nested bindings. Their roots lie inside this hierarchy
     * and are shown or hidden through those bindings.
     */
    @NonNull
    public final ConstraintTextBinding emptyState;

    @NonNull
    public final WorkspaceItemBinding workspaceContainer;

    /**
     * Assigned from the refreshLayout argument, so setRefreshing through either name changes the
     * same SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The last parameter, footer, fills workspaceContainer. The other arguments go to the fields
     * with their own names.
     */
    public HomeBannerBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull Banner banner,
            @NonNull TwoLinearBinding toolbar,
            @NonNull LinearLayout container,
            @NonNull CircleIndicator indicator,
            @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView titleText,
            @NonNull ConstraintTextBinding emptyState,
            @NonNull WorkspaceItemBinding footer
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.banner = banner;
        this.toolbar = toolbar;
        this.container = container;
        this.indicator = indicator;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.emptyState = emptyState;
        this.workspaceContainer = footer;
        this.swipeRefresh = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * toolbar and empty_state are first found as plain Views, then handed to TwoLinearBinding.bind
     * and ConstraintTextBinding.bind. An include that is present but lacks its inner child
     * therefore fails inside that call. For example, an empty_state include without a label child
     * makes ConstraintTextBinding.bind throw naming label, even though empty_state itself was
     * found.
     */
    @NonNull
    public static HomeBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // TwoLinearBinding.bind requires an empty_view child inside the toolbar include, and
            // throws naming empty_view if it is missing.
            TwoLinearBinding toolbar = TwoLinearBinding.bind(toolbarView);

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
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

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.empty_state;
            View emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }
            ConstraintTextBinding emptyState = ConstraintTextBinding.bind(emptyStateView);

            id = R.id.workspace_container;
            View workspaceContainerView = ViewBindings.findChildViewById(rootView, id);
            if (workspaceContainerView == null) {
                break missingId;
            }
            WorkspaceItemBinding workspaceContainer =
                    WorkspaceItemBinding.bind(workspaceContainerView);

            // The root must be a LinearLayout. Any other type makes this cast throw
            // ClassCastException, and that only happens after all ten lookups have passed.
            return new HomeBannerBinding((LinearLayout) rootView, appBar, banner, toolbar,
                    container, indicator, list, refreshLayout, titleText, emptyState,
                    workspaceContainer);
        }
        // id still holds the lookup that returned null, so the message names exactly the view that
        // stopped the walk.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
