/*
 * Base fragment for a pull-to-refresh list with load-more paging. initWidgets finds the optional
 * swipe layout and the recycler view, lets the subclass build its adapter, and attaches the
 * empty-view stub and listener. It then sets the footer, the layout manager and the load-more
 * listener. A refresh disables load-more and a load-more disables the swipe gesture, so only one
 * runs at a time. The subclass fetches data in onRefreshData or onLoadMoreData and calls
 * finishRefreshing when done, which turns both back on.
 */
package com.android.common.ui.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.click.Layouts;
import app.click.ViewIds;

import com.aspsine.irecyclerview.EndlessRecyclerView;
import com.aspsine.irecyclerview.footer.DefaultFooterView;

import app.recycler.WrapperAdapter;

import loadmore.OnLoadMoreListener;

import refresh.RefreshEmptyViewListener;

/**
 * 此Fragment封装了使用{@link EndlessRecyclerView}实现下拉刷新、上拉加载Fragment
 */
public abstract class RefreshFragment extends BaseFragment {
    public View emptyView;
    public EndlessRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout; //下拉刷新控件

    /**
     * Read in initWidgets and finishRefreshing, so it must be set before the view is created; when
     * true, no footer is added and finishRefreshing never re-enables load-more.
     */
    public boolean loadMoreDisabled = false;

    @Override
    public int getContentLayout() {
        return Layouts.ui_refresh_recycler_layout;
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        swipeRefreshLayout = findViewById(ViewIds.swipe_refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    //禁止上拉加载
                    recyclerView.setLoadMoreEnabled(false);
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    onRefreshData();
                }
            });
        }
        recyclerView = findViewById(ViewIds.recycler_view);
        // Runs before the stub and listener are handed over, so the wrapper read below reflects
        // whatever initAdapter set up.
        initAdapter();
        ViewStub emptyViewStub = findViewById(ViewIds.empty_view_stub);
        final EndlessRecyclerView recyclerView = this.recyclerView;
        final ViewStub emptyViewStub2 = emptyViewStub;
        // The stub and the empty-view listener are stored on the recycler view and also, when one
        // exists, on its current WrapperAdapter.
        recyclerView.v = emptyViewStub2;
        WrapperAdapter helper = recyclerView.x;
        if (helper != null) {
            helper.emptyView = emptyViewStub2;
        }
        RefreshEmptyViewListener adapter = new RefreshEmptyViewListener(this);
        recyclerView.w = adapter;
        WrapperAdapter helper2 = recyclerView.x;
        if (helper2 != null) {
            helper2.emptyViewListener = adapter;
        }
        if (loadMoreDisabled) {
            recyclerView.setLoadMoreEnabled(false);
        } else {
            recyclerView.setLoadMoreFooterView(new DefaultFooterView(getActivity()));
        }
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore() {
                // The swipe refresh layout is optional here as well, so it is null-checked.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(false);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                onLoadMoreData();
            }
        });
    }

    @NonNull
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public abstract void initAdapter();

    /**
     * Call after onRefreshData or onLoadMoreData completes; it stops the spinner, re-enables swipe
     * and, unless loadMoreDisabled is set, re-enables load-more.
     */
    public final void finishRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
        if (!loadMoreDisabled) {
            recyclerView.setLoadMoreEnabled(true);
        }
        EndlessRecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.d();
        }
        if (recyclerView != null && recyclerView.getAdapter() != null && this.recyclerView.getAdapter().getItemCount() == 0) {
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public abstract void onRefreshData();

    public abstract void onLoadMoreData();
}
