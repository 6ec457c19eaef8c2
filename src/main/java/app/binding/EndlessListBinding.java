package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.aspsine.irecyclerview.EndlessRecyclerView;

/**
 * A screen with a title bar, a toolbar, three icons and an EndlessRecyclerView list, plus a
 * refresh container, an empty view and a footer.
 */
public final class EndlessListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * header, toolbar and footer are nested bindings. Their own getRoot() views lie inside this
     * rootView and are not separate screens.
     */
    @NonNull
    public final TitleBarBinding header;

    @NonNull
    public final TwoLinearBinding toolbar;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final EndlessRecyclerView list;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final WorkspaceItemBinding footer;

    /**
     * Eleven views and bindings are taken in field order; none are checked.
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
        this.header = header;
        this.toolbar = toolbar;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.list = list;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
