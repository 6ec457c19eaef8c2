/*
 * Shows a full-screen, bottom-anchored dialog that lists pending purchases under a localized
 * contact tip. initWidgets builds the list and adapter, sets the tip text and registers with
 * EventBus. onActivityCreated then styles the window, attaches the presenter, schedules a delayed
 * presenter task and queues the pending-recharges request on the wallet API. The presenter,
 * attached with this fragment as its view, can then drive showLoading, hideLoading and
 * showPendingRecharges. A PendingRechargeEvent removes one entry from the list, and onDestroyView
 * unregisters what initWidgets registered.
 */
package com.android.payment.ui.pending;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.g0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;
import app.common.CommonUtils;
import app.config.ConfigManager;
import decoration.SpaceItemDecoration;
import app.event.PendingRechargeEvent;
import language.LanguageManager;
import observer.CallbackObserver;
import app.payment2.ItemParser;
import app.pending.PendingRechargePresenter;
import app.pending.PendingRechargeView;
import app.pendingadapter.PendingRechargeAdapter;
import app.remote.RemoteTextStore;
import app.res.PaymentIdRes;
import app.res.PaymentLayoutRes;
import app.res.PaymentStringRes;
import app.res.PaymentStyleRes;
import app.ui.loading.LoadingDialog;

import com.android.common.ui.ui.fragments.BaseDialogFragment;
import com.android.payment.domain.PendingRecharge;

import wallet.transactions.WalletTransactionApi;

import java.util.List;

public class PendingRecchargeDialogFragment extends BaseDialogFragment implements PendingRechargeView {

    public TextView mTipsView;
    /**
     * Created on the first showLoading call and reused after that.
     */
    public LoadingDialog mLoadingDialog;
    public RecyclerView mRv;
    public PendingRechargeAdapter mAdapter;
    /**
     * Created with the fragment but attached only in onActivityCreated, so no request goes out
     * before the views exist.
     */
    public final PendingRechargePresenter presenter = new PendingRechargePresenter();

    @Override
    public final void initWidgets(Bundle savedInstanceState) {
        TextView titleTv = (TextView) findViewById(PaymentIdRes.title_textview);
        titleTv.setText(PaymentStringRes.payment_purchase_status);

        // The back button only dismisses this dialog.
        findViewById(PaymentIdRes.back_button).setOnClickListener(v -> dismiss());

        mTipsView = (TextView) findViewById(PaymentIdRes.pending_tips_tv);

        mRv = (RecyclerView) findViewById(PaymentIdRes.pending_purchase_recyclerview);
        // The list's own size does not depend on its contents, so RecyclerView can skip relayout
        // of the view itself when the adapter changes.
        mRv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new SpaceItemDecoration(getActivity(), 0));

        mAdapter = new PendingRechargeAdapter();
        mRv.setAdapter(mAdapter);

        TextView textView = mTipsView;
        RemoteTextStore textStore = ConfigManager.getTextStore();
        String language = LanguageManager.getInstance().getLanguage();
        // The remote key is prefixed by the current language code, for example
        // "en_payment_pending_inside_text". The bundled contact-tips string is passed as the
        // second argument, as the default value.
        textView.setText(textStore.getString2(language + "_payment_pending_inside_text", textStore.context.getString(PaymentStringRes.pending_purchase_contact_tips)));

        // Paired with the unregister in onDestroyView. Without it the bus keeps a reference to a
        // destroyed fragment and keeps delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is null when the fragment is not shown as a dialog, so the window setup is
        // skipped in that case.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {

                WindowManager.LayoutParams lp = window.getAttributes();
                // Match-parent width and height with bottom gravity let the window fill the
                // screen. The transparent background and zero dim leave only the layout's own
                // background visible.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setWindowAnimations(PaymentStyleRes.UI_BottomDialog_Animation);
                window.setDimAmount(0f);
            }
        }
        FragmentActivity activity = getActivity();
        PendingRechargePresenter presenter = this.presenter;
        // Attach comes before any request so that callbacks find a view to report to.
        presenter.attach(activity, this);
        // Posts a presenter task 300 ms after attach, on the presenter's handler.
        presenter.handler.postDelayed(new androidx.activity.a_2(presenter, 5), 300L);
        // The request is queued asynchronously, and CallbackObserver pairs this callback with an
        // ItemParser for the response.
        g0_2 callback = new g0_2(presenter, 0);
        ((WalletTransactionApi) presenter.repository.getRestfulApi()).getPendingRecharges()
                .enqueue(new CallbackObserver<>(callback, new ItemParser()));
    }

    /**
     * EventBus delivers this on the main thread, so the adapter is changed from the UI thread.
     * remove() matches by equals. If nothing matches, the list stays the same but is still
     * redrawn.
     */
    public void onEventMainThread(PendingRechargeEvent event) {
        PendingRechargeAdapter adapter = mAdapter;
        PendingRecharge pendingRecharge = event.pendingRecharge;
        adapter.dataList.remove(pendingRecharge);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        // The same instance is shown again on every call, so repeated calls never stack several
        // spinners.
        CommonUtils.showDialog(mLoadingDialog);
    }

    @Override
    public final void hideLoading() {
        CommonUtils.dismissDialog(mLoadingDialog);
    }

    @Override
    public final void showPendingRecharges(List<PendingRecharge> list) {
        // Appends to whatever the adapter already holds and does not clear it first. The spinner
        // is closed once the rows are added.
        mAdapter.addItems(list);
        hideLoading();
    }

    @Override
    public final int getContentLayout() {
        return PaymentLayoutRes.payment_pending_purchase_layout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unregistered after the base teardown, so no events reach the list once the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
