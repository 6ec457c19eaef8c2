/*
 * Shows one paged list of payment records whose kind comes from the "type" argument: 1 loads
 * income, 2 loads outcome, and anything else loads recharges. onRefreshData asks the records API
 * for the first 20 entries, and onLoadMoreData asks for 20 more, passing the last shown record's
 * id as read_tag. Replies are delivered asynchronously through the presenter back to setItems or
 * appendItems, and failures go to onLoadError. initWidgets must attach the presenter before the
 * first request, and onDestroyView detaches it.
 */
package com.android.payment.ui.records;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.p;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import utils.AppUtils;
import app.balance.CompletionDispatcher;
import retrofit2.Call;
import app.common.CommonUtils;
import app.common.DeviceUtils;
import app.common.ToastUtils;
import app.callback2.CompletionCallback;
import app.recycler.WrapperAdapter;
import handlers.DefaultHandler;

import com.android.common.ui.ui.fragments.RefreshFragment;
import com.android.m.retrofit.BaseApi;
import com.android.payment.domain.RechargeRecord;
import com.aspsine.irecyclerview.EndlessRecyclerView;

import paymentres.PaymentIdRes;
import paymentres.PaymentLayoutRes;
import paymentres.PaymentStringRes;

import observer.CallbackObserver;
import recordsui.RecordsItemDecoration;
import ui.viewholder.BaseViewHolder;
import wallet.transactions.WalletTransactionApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RechargeRecordsFragment extends RefreshFragment
        implements RechargeRecordsPresenter.RecordsView {
    public static final int DEFAULT_TYPE = 0;
    private static final String KEY_TYPE = "type";

    public RecordsAdapter mAdapter;
    public RechargeRecordsPresenter mPresenter;
    public int mType;

    /**
     * The type travels in the arguments bundle because initWidgets reads it from getArguments; a
     * fragment built without this factory has no bundle to read.
     */
    public static RechargeRecordsFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        RechargeRecordsFragment fragment = new RechargeRecordsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getContentLayout() {
        return PaymentLayoutRes.fragment_recharge_detail_list;
    }

    @Override
    public final void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        Bundle bundle = getArguments();
        mType = bundle.getInt(KEY_TYPE);
        mPresenter = new RechargeRecordsPresenter();
        // The presenter is attached before any request is sent, because replies reach this
        // fragment through the presenter's view.
        mPresenter.attach(getActivity(), this);
        // The spinner shows at once and is cleared by finishRefreshing in setItems, appendItems or
        // onLoadError.
        swipeRefreshLayout.setRefreshing(true);

        ViewStub emptyStub = (ViewStub) findViewById(PaymentIdRes.vs_empty);
        EndlessRecyclerView recyclerView = this.recyclerView;
        recyclerView.v = emptyStub;
        WrapperAdapter wrapper = recyclerView.x;
        // A wrapper adapter may not exist yet, so the empty stub and the listener are only handed
        // to it when it is not null.
        if (wrapper != null) {
            wrapper.emptyView = emptyStub;
        }
        p pagingListener = new p(this, 8);
        recyclerView.w = pagingListener;
        if (wrapper != null) {
            wrapper.emptyViewListener = pagingListener;
        }
        // The first page is requested as soon as the widgets are ready.
        onRefreshData();
    }

    @Override
    public final void onRefreshData() {
        RechargeRecordsPresenter presenter = mPresenter;
        int type = mType;
        CompletionCallback callback = new CompletionCallback(presenter, 1);
        BaseApi client = presenter.recordsModel;
        HashMap<String, String> params = new HashMap<>();
        // The first page sends only a count of 20 and no read_tag.
        params.put("count", String.valueOf(20));
        DefaultHandler handler = DefaultHandler.INSTANCE;
        Call call;
        // type 1 and 2 use their own endpoints, any other type loads recharge records
        if (type != 1) {
            WalletTransactionApi restfulApi = (WalletTransactionApi) client.getRestfulApi();
            if (type != 2) {
                call = restfulApi.fetchRechargeRecords(params);
            } else {
                call = restfulApi.fetchOutcomeRecords(params);
            }
        } else {
            call = ((WalletTransactionApi) client.getRestfulApi()).fetchIncomeRecords(params);
        }
        // The request runs asynchronously, and CallbackObserver passes the reply to the callback
        // built above.
        call.enqueue(new CallbackObserver<>(callback, handler));
    }

    @Override
    public final void onLoadMoreData() {
        RechargeRecordsPresenter presenter = mPresenter;
        int type = mType;
        // The last record already in the adapter serves as the paging cursor.
        RechargeRecord lastRecord = (RechargeRecord) mAdapter.getLastItem();
        // With nothing loaded there is no cursor, so an empty append is sent instead of a request,
        // which still stops the spinner.
        if (lastRecord == null) {
            ((RechargeRecordsPresenter.RecordsView) presenter.getView()).appendItems(Collections.emptyList());
            return;
        }
        CompletionDispatcher callback = new CompletionDispatcher(presenter, 4);
        long lastId = lastRecord.id;
        BaseApi client = presenter.recordsModel;
        HashMap<String, String> params = new HashMap<>();
        // The last record's id becomes read_tag; for example, a last id of 1043 sends read_tag
        // "1043" with count "20". The endpoint is chosen the same way as in onRefreshData.
        params.put("read_tag", String.valueOf(lastId));
        params.put("count", String.valueOf(20));
        DefaultHandler handler = DefaultHandler.INSTANCE;
        Call call;
        if (type != 1) {
            WalletTransactionApi restfulApi = (WalletTransactionApi) client.getRestfulApi();
            if (type != 2) {
                call = restfulApi.fetchRechargeRecords(params);
            } else {
                call = restfulApi.fetchOutcomeRecords(params);
            }
        } else {
            call = ((WalletTransactionApi) client.getRestfulApi()).fetchIncomeRecords(params);
        }
        call.enqueue(new CallbackObserver<>(callback, handler));
    }

    @Override
    public final void onLoadError() {
        // The spinner stops and the list is redrawn, then the empty text is set to match the
        // connection state.
        finishRefreshing();
        mAdapter.notifyDataSetChanged();
        updateEmptyView(emptyView);
        // The toast appears only when a network connection exists, because without one the empty
        // view already shows the no-network text.
        if (DeviceUtils.isNetworkConnected(getContext())) {
            String message = getString(PaymentStringRes.payment_recharge_plan_load_failed);
            ToastUtils.showToast(AppUtils.getAppContext(), 0, message);
        }
    }

    public final void updateEmptyView(View emptyView) {
        // The method does nothing when no empty view is passed in.
        if (emptyView == null) {
            return;
        }
        TextView textView = emptyView.findViewById(PaymentIdRes.empty_text);
        // It shows "no data" when the device is online and "no network" when it is offline.
        String tip = DeviceUtils.isNetworkConnected(getContext()) ?
                getString(PaymentStringRes.no_data_can_be_displayed) : getString(PaymentStringRes.no_network);
        textView.setText(tip);
    }

    @Override
    public final void setItems(List<RechargeRecord> items) {
        // A refresh replaces every item in the adapter; the empty text is only updated when the
        // new list is null or empty.
        mAdapter.clear();
        mAdapter.addAll(items);

        if (CommonUtils.isNullOrEmpty(items)) {
            updateEmptyView(emptyView);
        }
        finishRefreshing();
    }

    @Override
    public final void appendItems(List<RechargeRecord> items) {
        // An empty page adds nothing to the list but still ends the refresh.
        mAdapter.addAll(items);
        finishRefreshing();
    }

    @Override
    public final void initAdapter() {
        recyclerView.addItemDecoration(new RecordsItemDecoration(getContext()));

        // An existing adapter is reused, so its items stay when the view is rebuilt. The item
        // decoration above is added again on every call.
        if (mAdapter == null) {
            mAdapter = new RecordsAdapter();
        }
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached here because initWidgets attaches a new one each time the view
        // is built.
        mPresenter.detach();
    }

    /**
     * Every view type inflates the same recharge_detail_item layout.
     */
    public static final class RecordsAdapter extends BaseListAdapter {

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = BaseListAdapter.inflate(PaymentLayoutRes.recharge_detail_item, parent);
            return new RecordViewHolder(itemView);
        }
    }

    public static final class RecordViewHolder extends BaseViewHolder<RechargeRecord> {

        /**
         * These field initializers run after super(itemView), so findView already has the item
         * view to search.
         */
        public final TextView titleText = (TextView) findView(PaymentIdRes.recharge_title_text);
        public final TextView timeText = (TextView) findView(PaymentIdRes.recharge_time_text);
        public final TextView balanceText = (TextView) findView(PaymentIdRes.recharge_balance_text);

        public RecordViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(int position, RechargeRecord item) {
            RechargeRecord record = (RechargeRecord) item;
            titleText.setText(record.title);
            timeText.setText(record.time);
            // The coin value is printed as a plain number with no grouping or formatting.
            balanceText.setText(String.valueOf(record.coin));
        }
    }
}
