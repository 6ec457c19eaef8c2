/*
 * Recharge screen with a grid of coin packages, the current balance, an animated pending-purchases
 * tip and an optional transfer entry. initWidgets builds the views, shows a loading dialog and
 * attaches the presenter. Each onResume reloads the plans through PlansCallback and sends the
 * authority requests. PlansCallback feeds setItems, showBalance and showPendingCount, or clear on
 * failure. The balance lives on the presenter, so RechargeEvent can add purchased coins to it.
 * Handler posts, the bus registration and the presenter are all released in onDestroyView.
 */
package com.android.payment.ui.recharge;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.e_2;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.m_2;
import androidx.media3.common.p;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;
import de.greenrobot.event.EventBus;
import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.click.ClickDispatcher;
import app.common.CommonUtils;
import app.common.DeviceUtils;
import app.common.ScreenUtils;
import app.common.ToastUtils;
import app.config.ConfigManager;
import decoration.SpaceItemDecoration;
import app.event.RechargeEvent;
import ui.viewholder.BaseViewHolder;
import language.LanguageManager;
import app.legal.PaymentSuccessDialog;
import i3.BaseRecyclerAdapter;
import observer.CallbackObserver;
import app.parser.DefaultParser;
import app.payment2.PlansParser;
import app.recharge.ClickListener;
import app.recharge.ConfirmCallback;
import app.recharge.HeightAnimatorListener;
import app.recharge.ResultCallback;
import app.recharge.ShowOnStartListener;
import app.recycler.WrapperAdapter;
import app.remote.RemoteTextStore;
import app.res.PaymentColorRes;
import app.res.PaymentDimenRes;
import app.res.PaymentIdRes;
import app.res.PaymentLayoutRes;
import app.res.PaymentStringRes;
import app.svga.CollectionUtils;
import app.ui.loading.LoadingDialog;
import utils.AppUtils;

import com.android.common.ui.ui.fragments.RefreshFragment;
import com.android.common.ui.ui.widgets.TextDrawableView;
import com.android.payment.domain.RechargeOption;
import com.aspsine.irecyclerview.EndlessRecyclerView;

import ui.statusbar.StatusBarUtils;

import wallet.transactions.WalletTransactionApi;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/** @noinspection unchecked*/
public class RechargeFragment extends RefreshFragment implements RechargePresenter.RechargeView {

    /**
     * Has a single view type: every row is an OptionViewHolder.
     */
    public RechargeAdapter adapter;
    public TextView balanceText;
    /**
     * Set by RechargeActivity before the fragment is added. It gates both the transfer-authority
     * request and the transfer icon.
     */
    public boolean transferEnabled;
    /**
     * Shown in initWidgets and dismissed by the first setItems or clear.
     */
    public LoadingDialog loadingDialog;
    public ImageView transactionImage;
    public final RechargePresenter presenter = new RechargePresenter();
    public TextDrawableView pendingTipsView;
    /**
     * Main-looper handler. All its pending posts are removed in onDestroyView.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by setItems one second after a non-empty load.
     */
    public final e_2 hideTipsRunnable = new e_2(this, 7);
    public static final int TYPE_DEFAULT = 0;

    @Override
    public final int getContentLayout() {
        return PaymentLayoutRes.fragment_recharge_option_list;
    }

    @Override
    public final void initAdapter() {
        adapter = new RechargeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new m_2(this, 5);
    }

    /**
     * Collects the ids in display order; the result is an empty list when the adapter holds no
     * items.
     */
    public final ArrayList<String> getOptionIds() {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<RechargeOption> dataList = adapter.dataList;
        for (RechargeOption option : dataList) ids.add(option.id);
        return ids;
    }

    @Override
    public final void initWidgets(Bundle savedInstanceState) {
        // Set before calling the base initWidgets, so the base setup already runs with the flag in
        // place.
        loadMoreDisabled = true;
        super.initWidgets(savedInstanceState);

        TextView titleTv = (TextView) findViewById(PaymentIdRes.title_textview);
        titleTv.setText(PaymentStringRes.payment_recharge);

        ImageView backBtn = (ImageView) findViewById(PaymentIdRes.back_button);
        backBtn.setOnClickListener(new ActionClickListener(this, 3));

        transactionImage = (ImageView) findViewById(PaymentIdRes.transaction_image);
        transactionImage.setOnClickListener(new ActionClickListener2(this, 2));

        ((ImageView) findViewById(PaymentIdRes.detail_image)).setOnClickListener(new ClickDispatcher(this, 3));

        // Three columns with no span lookup, so every option takes one cell.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(PaymentDimenRes.recharge_grid_space), true));
        // No paging on this screen; onLoadMoreData only stops the indicator.
        recyclerView.setLoadMoreEnabled(false);
        ViewStub vsEmpty = (ViewStub) findViewById(PaymentIdRes.vs_empty);
        // The empty view goes to the list and, if one is already set, to its wrapping adapter too.
        EndlessRecyclerView endlessView = recyclerView;
        endlessView.v = vsEmpty;
        WrapperAdapter wrapperAdapter = endlessView.x;
        if (wrapperAdapter != null) {
            wrapperAdapter.emptyView = vsEmpty;
        }
        // The same listener instance is kept on the list and, when there is a wrapper, set on it
        // too.
        p emptyCallback = (p) (endlessView.w = new p(this, 7));
        if (wrapperAdapter != null) {
            wrapperAdapter.emptyViewListener = emptyCallback;
        }

        // The color is set here because RechargeActivity leaves setStatusBar empty.
        StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(PaymentColorRes.recharge_status_bar_color));
        balanceText = (TextView) findViewById(PaymentIdRes.balance_text);
        pendingTipsView = (TextDrawableView) findViewById(PaymentIdRes.pending_purchase_btn);
        // Stays hidden until showPendingCount receives a positive count.
        pendingTipsView.setVisibility(View.GONE);

        FrameLayout bannerContainer = (FrameLayout) findViewById(PaymentIdRes.recharge_banner_container);
        CollectionUtils.getInstance();
        loadingDialog = new LoadingDialog(getActivity());
        // Stays visible until the first plans response reaches setItems or clear.
        CommonUtils.showDialog(loadingDialog);

        // Attached after the views are found, because callbacks write to balanceText and the
        // adapter.
        presenter.attach(getActivity(), this);

        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(RechargeEvent event) {

        long coins = event.coins;
        RechargePresenter presenter1 = this.presenter;
        // For example, a balance of 1200 plus a 300-coin event shows "1,500".
        presenter1.balance += coins;
        presenter1.getView().showBalance(presenter1.balance);

        // Prepared-order purchases stop after the balance update, because
        // PreparedOrderListFragment shows their success dialog.
        if (event.fromPreparedOrder) {
            return;
        }

        CollectionUtils.getInstance();
        FragmentActivity activity = getActivity();
        CommonUtils.showDialog(new PaymentSuccessDialog(activity, event.detail));
    }

    @Override
    public final void onLoadMoreData() {
        finishRefreshing();
    }

    @Override
    public final void onRefreshData() {
        RechargePresenter presenter = this.presenter;
        // PlansParser parses the response, and PlansCallback routes the result to the view methods
        // here.
        PlansCallback callback = new PlansCallback(presenter);

        PlansParser parser = new PlansParser();
        WalletTransactionApi api = (WalletTransactionApi) presenter.repository.getRestfulApi();
        api.getRechargePlans().enqueue(new CallbackObserver<>(callback, parser));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Plans are reloaded on every resume, so the balance and options are refreshed after a
        // purchase flow.
        onRefreshData();
        RechargePresenter presenter = this.presenter;
        // The transfer-authority request is sent only when the transfer flag is set.
        if (transferEnabled) {
            ResultCallback callback = new ResultCallback(presenter, 0);

            WalletTransactionApi api = (WalletTransactionApi) presenter.repository.getRestfulApi();
            api.getTransferAuthority().enqueue(new CallbackObserver<>(callback, DefaultParser.INSTANCE));
        }
        // This request is sent on every resume, whatever the transfer flag says.
        ConfirmCallback callback = new ConfirmCallback(presenter);
        WalletTransactionApi api = (WalletTransactionApi) presenter.repository.getRestfulApi();
        api.prepareAuthorityTransaction().enqueue(new CallbackObserver<>(callback, DefaultParser.INSTANCE));
    }

    @Override
    public final void showBalance(long balance) {
        balanceText.setText(RechargePresenter.formatCoins(balance));
        // Also stops the refresh indicator, because a successful plans response calls this method.
        finishRefreshing();
    }

    /**
     * The failure path: it empties the grid and closes the loading dialog. The toast shows only
     * while the network is connected.
     */
    @Override
    public final void clear() {
        finishRefreshing();
        adapter.clear();
        adapter.notifyDataSetChanged();

        CommonUtils.dismissDialog(loadingDialog);

        if (DeviceUtils.isNetworkConnected(getContext())) {
            ToastUtils.showToast(AppUtils.getContext(), Toast.LENGTH_LONG, getString(PaymentStringRes.payment_recharge_plan_load_failed));
        }
    }

    @Override
    public final void setItems(List<RechargeOption> options) {
        adapter.clear();
        adapter.addItems(options);
        finishRefreshing();
        CommonUtils.dismissDialog(loadingDialog);
        // A non-null empty list is treated as failure and goes through clear(). A null list skips
        // this check.
        if (options != null && options.size() == 0) {
            clear();
            return;
        }

        Handler handler = this.handler;
        e_2 runnable = this.hideTipsRunnable;
        // Removing before posting keeps at most one pending run, even when loads come back less
        // than a second apart.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000L);
    }

    @Override
    public final void onRechargeFinished() {
    }

    @Override
    public final void setTransferVisible(boolean visible) {
        // Visible only when both the transfer flag and the caller's visible value are true.
        transactionImage.setVisibility((this.transferEnabled && visible) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message, including hideTipsRunnable.
        handler.removeCallbacksAndMessages(null);
        CollectionUtils.getInstance();
        EventBus.getDefault().unregister(this);
        presenter.detach();
    }

    @Override
    public final void showPendingCount(int numPending) {
        ViewGroup.LayoutParams layoutParams;
        // Zero or negative counts hide the tip without any animation.
        if (numPending > 0) {
            Bundle b = new Bundle();
            // The same "num" bundle goes to the click listener and to the analytics event.
            b.putInt("num", numPending);
            layoutParams = pendingTipsView.getLayoutParams();
            RemoteTextStore textStore = ConfigManager.getTextStore();
            // Same lookup as the pending dialog: a language-prefixed remote key with the bundled
            // contact-tips string passed as the default.
            String template = textStore.getString2(LanguageManager.getInstance().getLanguage() + "_payment_pending_inside_text", textStore.context.getString(PaymentStringRes.pending_purchase_contact_tips));
            // String.format puts numPending into the template's format specifier.
            pendingTipsView.setText(String.format(template, numPending));
            pendingTipsView.setOnClickListener(new ClickListener(0, this, b));
            this.trackEvent(b, "show_recharge_pending_tips");
            // Animates from 0 up to the measured height. While the view is still GONE its measured
            // height is usually 0, so it falls back to 60 dp converted to pixels.
            ValueAnimator animator = ValueAnimator.ofInt(0, pendingTipsView.getMeasuredHeight() <= 0 ? ScreenUtils.dp2px(60.0F) : pendingTipsView.getMeasuredHeight());
            animator.setDuration(300L);
            animator.addUpdateListener(new HeightAnimatorListener(this, layoutParams));
            animator.addListener(new ShowOnStartListener(this));
            animator.start();
        } else {
            pendingTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * A null bundle logs only the event name; otherwise the bundle is logged with it.
     */
    public final void trackEvent(Bundle bundle, String event) {
        if (bundle == null) {
            AnalyticsTracker.getInstance().logEvent(event);
        } else {
            AnalyticsTracker.getInstance().logEvent(bundle, event);
        }
    }

    public static final class RechargeAdapter extends BaseRecyclerAdapter {

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every position inflates the same layout, whatever the viewType is.
            View view = BaseRecyclerAdapter.inflate(PaymentLayoutRes.recharge_option_list_item, parent);
            return new OptionViewHolder(view);
        }
    }

    /**
     * Also registered as view type 1 by PreparedOrderListFragment.
     */
    public static final class OptionViewHolder extends BaseViewHolder<RechargeOption> {
        public final TextView coinNumText;
        public final TextView realPriceText;
        public final TextView proLabel;
        public final TextView labelText;

        @Override
        public final void bind(int position, RechargeOption item) {

            // Uses US grouping, for example 12000 becomes "12,000".
            String coinNumStr = RechargePresenter.formatCoins(item.coinAmount);
            coinNumText.setText(coinNumStr);

            String priceText = item.currencyPrice;
            // The server's currencyPrice is used when it is present. Otherwise the price is
            // formatted in item.currency, which must then be a valid ISO 4217 code or
            // Currency.getInstance throws. For example, "USD" with 4.99 gives "$4.99".
            if (TextUtils.isEmpty(priceText)) {
                Currency currency = Currency.getInstance(item.currency);
                // Locale.US keeps separators and symbol placement the same on every device locale.
                NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.US);
                formatter.setCurrency(currency);
                priceText = formatter.format(item.price);
            }
            realPriceText.setText(priceText);

            // A label of 0 hides both labels, 2 shows "In House", and 1 shows the discount when it
            // is non-empty. Any other value changes neither view, so both keep their state from
            // the recycled holder.
            if (item.label == 0) {
                labelText.setVisibility(View.GONE);
                proLabel.setVisibility(View.GONE);
            }

            if (item.label == 2) {
                labelText.setVisibility(View.VISIBLE);
                proLabel.setVisibility(View.GONE);
                labelText.setText("In House");
            }
            if (item.label == 1) {
                labelText.setVisibility(View.GONE);
                String label = item.discount;
                proLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
                proLabel.setText(TextUtils.isEmpty(label) ? "" : label);
            }
        }

        /**
         * The four text views are looked up once here and reused on every bind.
         */
        public OptionViewHolder(View itemView) {
            super(itemView);
            coinNumText = (TextView) findView(PaymentIdRes.coin_num_text);
            realPriceText = (TextView) findView(PaymentIdRes.real_price_text);
            proLabel = (TextView) findView(PaymentIdRes.label_pro);
            labelText = (TextView) findView(PaymentIdRes.label_text);
        }
    }
}
