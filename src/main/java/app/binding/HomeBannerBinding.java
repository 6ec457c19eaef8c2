package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * A home screen with an app bar, a banner and its indicator, a refreshable list, an empty state
 * and a footer.
 */
public final class HomeBannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * banner and indicator are separate objects. This class does not link them, so the caller must
     * attach the indicator to the banner.
     */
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
     * emptyState and footer are nested bindings. Their roots lie inside this hierarchy and are
     * shown or hidden through those bindings.
     */
    @NonNull
    public final ConstraintTextBinding emptyState;

    @NonNull
    public final WorkspaceItemBinding footer;

    /**
     * Eleven views and bindings are taken in field order and stored without checks.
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
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
