// Stand-in for the irecyclerview library's endless list (com.aspsine:irecyclerview, not served): a
// RecyclerView that wraps its adapter in an app.recycler.WrapperAdapter. When load-more is enabled and
// a scroll comes to rest on the last item, it shows the load-more footer and calls the
// OnLoadMoreListener until d() ends the load; the wrapper shows the empty view (v) when the list
// is empty, with w as its click listener.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.WrapperAdapter;
import loadmore.OnLoadMoreListener;

public class EndlessRecyclerView extends RecyclerView {
    /** The empty view, inflated when the list is empty. */
    public ViewStub v;
    /** Click listener of the empty view. */
    public View.OnClickListener w;
    /** The adapter set on this view, wrapped; null until one is set. */
    public WrapperAdapter x;

    private boolean loadMoreEnabled;
    private boolean loading;
    private View loadMoreFooterView;
    private OnLoadMoreListener onLoadMoreListener;

    public EndlessRecyclerView(Context context) {
        super(context);
    }

    public EndlessRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        x = adapter == null ? null : new WrapperAdapter(adapter);
        if (x != null) {
            x.emptyView = v;
            x.emptyViewListener = w;
            x.footerView = loadMoreFooterView;
        }
        super.setAdapter(x);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            d();
        }
    }

    public void setLoadMoreFooterView(View footerView) {
        loadMoreFooterView = footerView;
        if (x != null) {
            x.footerView = footerView;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Ends the current load-more: hides the footer and lets the next scroll to the end load again. */
    public void d() {
        loading = false;
        if (x != null) {
            x.setFooterShown(false);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || !loadMoreEnabled || loading || onLoadMoreListener == null
                || x == null || layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int last = layoutManager.getPosition(layoutManager.getChildAt(layoutManager.getChildCount() - 1));
        if (last >= x.getItemCount() - 1) {
            loading = true;
            x.setFooterShown(true);
            onLoadMoreListener.onLoadMore();
        }
    }
}
