/*
 * Shows prepared orders in a three-column grid with pull-to-refresh and paging. onResume reloads
 * from an empty cursor, and onLoadMoreData pages on with the id of the last shown item. Both loads
 * hand the presenter's repository a callback built around the presenter, and results come back
 * through the OrderListView methods. showRefreshedOrders replaces the list, showMoreOrders appends
 * to it and showNetworkError stops the spinner and shows a toast. A RechargeEvent from a prepared
 * order opens a success dialog with its coin count.
 */
package com.android.payment.ui.prepared;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.m_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemBinderAdapter;
import app.balance.CompletionDispatcher;
import de.greenrobot.event.EventBus;
import app.callback2.CompletionCallback;
import app.callback2.PreparedOrderItemDecoration;
import app.callback2.RechargeOptionViewHolder;
import app.click.ActionClickListener;
import app.common.CommonUtils;
import app.common.ToastUtils;
import app.event.RechargeEvent;
import app.legal.PaymentSuccessDialog;
import app.res.PaymentDimenRes;
import app.res.PaymentIdRes;
import app.res.PaymentLayoutRes;
import app.res.PaymentStringRes;
import utils.AppUtils;

import com.android.common.ui.ui.fragments.RefreshFragment;
import com.android.iap.domain.SkuItem;
import com.android.payment.domain.RechargeOption;
import com.android.payment.ui.recharge.RechargeFragment;

import java.util.List;

public class PreparedOrderListFragment extends RefreshFragment implements PreparedOrderListPresenter.OrderListView {
    /**
     * View type used for prepared-order rows. Type 1 is the recharge-option cell.
     */
    public static final int TYPE_DEFAULT = 0;

    public ItemBinderAdapter<RechargeOption, ?> adapter;
    public final PreparedOrderListPresenter presenter = new PreparedOrderListPresenter();

    @Override
    public final int getContentLayout() {
        return PaymentLayoutRes.fragment_prepared_order_list;
    }

    @Override
    public final void initAdapter() {
        adapter = new ItemBinderAdapter<>();
        // Type 1 cells take one grid column each; every other type spans the full row, as set in
        // createLayoutManager.
        adapter.registerItem(TYPE_DEFAULT, PaymentLayoutRes.prepared_order_item, RechargeOptionViewHolder.class);
        adapter.registerItem(1, PaymentLayoutRes.recharge_option_list_item, RechargeFragment.OptionViewHolder.class);
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new m_2(this, 4);
        RecyclerView recyclerView = this.recyclerView;
        // The spacing is read from the recharge_grid_space dimension and truncated to whole
        // pixels.
        recyclerView.addItemDecoration(new PreparedOrderItemDecoration(this, (int) getResources().getDimension(PaymentDimenRes.recharge_grid_space)));
    }

    @Override
    public final void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        // The presenter is attached before any load starts.
        presenter.attach(getContext(), this);
        ((TextView) findViewById(PaymentIdRes.title_textview)).setText(PaymentStringRes.prepared_orders_title);
        findViewById(PaymentIdRes.back_button).setOnClickListener(new ActionClickListener(this, 2));
        // The spinner shows at once. The actual first load comes from onResume.
        swipeRefreshLayout.setRefreshing(true);
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. Only purchases flagged fromPreparedOrder open the dialog here;
     * RechargeFragment skips its own dialog for these.
     */
    public void onEventMainThread(RechargeEvent event) {
        if (event.fromPreparedOrder) {
            FragmentActivity activity = getActivity();
            PaymentSuccessDialog dialog = new PaymentSuccessDialog(activity, event.coins);
            CommonUtils.showDialog(dialog);
        }
    }

    @Override
    public final void onLoadMoreData() {
        // The last shown option's id is the paging cursor. With no last item there is nothing to
        // page from, so the refresh indicator is just stopped.
        SkuItem o = (RechargeOption) adapter.getLastItem();
        if (o != null) {
            String id = o.id;
            PreparedOrderListPresenter presenter = this.presenter;
            CompletionDispatcher callback = new CompletionDispatcher(presenter, 3);
            presenter.repository.loadPreparedOrders(id, callback);
        } else {
            finishRefreshing();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fresh after returning from another screen.
        onRefreshData();
    }

    @Override
    @NonNull
    public final RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // Type 1 returns 1, so three option cells share a row. Any other type returns 3
                // and fills a whole row by itself.
                return adapter.getItemViewType(position) == 1 ? 1 : 3;
            }
        });
        return layoutManager;
    }

    @Override
    public final void onRefreshData() {
        PreparedOrderListPresenter presenter = this.presenter;
        CompletionCallback callback = new CompletionCallback(presenter, 0);

        // An empty cursor asks for the first page.
        presenter.repository.loadPreparedOrders("", callback);
    }

    @Override
    public final void showNetworkError() {
        finishRefreshing();
        // Uses the application context, so the toast does not depend on this fragment still being
        // attached.
        ToastUtils.showErrorToast(AppUtils.getContext(), PaymentStringRes.no_network);
    }

    @Override
    public final void showMoreOrders(List<RechargeOption> list) {
        // Appends the page after the items already shown.
        adapter.addItems(list);
        finishRefreshing();
    }

    @Override
    public final void showRefreshedOrders(List<RechargeOption> orders) {
        // Clearing first means a refresh replaces the list instead of adding duplicates to it.
        adapter.clear();
        adapter.addItems(orders);
        finishRefreshing();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the presenter and leaving the bus means no late result or event touches the
        // destroyed views.
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }
}
