/*
 * Holds the views of a layout with an input field, three ImageViews, an avatar image, two
 * RecyclerViews, a SwipeRefreshLayout, a toolbar container, an empty-view container and two
 * TextViews. There is no bind method, so everything arrives through the constructor. chatList is
 * an extra name for list.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.svga.widgets.AwesomeImageView;

public final class FeedListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final AwesomeImageView avatar;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RecyclerView gridList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final TextView tvGuideWelcome;

    @NonNull
    public final TextView tvGuideWelcomeDesc;

    @NonNull
    public final RecyclerView chatList;

    /**
     * Arguments map by position: searchInput becomes etInput, titleText becomes tvGuideWelcome and
     * countText becomes tvGuideWelcomeDesc. list is stored twice, as list and as chatList, while
     * gridList is its own argument. An adapter set through chatList therefore replaces the one set
     * through list, because both fields point at one view.
     */
    public FeedListBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText searchInput,
            @NonNull ImageView closeButton,
            @NonNull ImageView moreButton,
            @NonNull ImageView shareButton,
            @NonNull AwesomeImageView avatar,
            @NonNull LinearLayout emptyView,
            @NonNull RecyclerView list,
            @NonNull RecyclerView gridList,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull LinearLayout toolbar,
            @NonNull TextView titleText,
            @NonNull TextView countText
    ) {
        this.rootView = rootView;
        this.etInput = searchInput;
        this.closeButton = closeButton;
        this.moreButton = moreButton;
        this.shareButton = shareButton;
        this.avatar = avatar;
        this.emptyView = emptyView;
        this.list = list;
        this.gridList = gridList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.tvGuideWelcome = titleText;
        this.tvGuideWelcomeDesc = countText;
        this.chatList = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
