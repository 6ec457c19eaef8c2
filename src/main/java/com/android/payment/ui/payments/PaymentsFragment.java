/*
 * Screen that lists the payment methods available for one RechargeOption, which the host must set
 * before initWidgets runs. initWidgets wires the list, its empty view and a listener, creates a
 * RechargePresenter with this fragment attached as its RechargeView, and asks PurchaseRouter for
 * SKU details. It then fills in the price and description text and starts the first load.
 * onRefreshData picks one of two WalletTransactionApi calls and routes the response through a
 * ResultDispatcher built on the presenter. onDestroyView releases the presenter and clears the
 * main-thread handler.
 */
package com.android.payment.ui.payments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.m_2;
import androidx.media3.common.p;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import wallet.transactions.WalletTransactionApi;
import app.payment.PurchaseRouter;
import observer.CallbackObserver;
import app.click.ClickDispatcher;
import config.ConfigProvider;
import app.device.PrefsHelper;
import dispatch.ResultDispatcher;
import app.recycler.WrapperAdapter;
import retrofit2.Call;
import app.payment2.ResponseParser;
import app.legal.LegalLinkListener;
import app.legal.RechargePresenter;
import app.legal.RechargeView;

import utils.AppUtils;

import com.android.common.ui.ui.fragments.RefreshFragment;
import com.android.iap.domain.PaymentInfo;
import com.android.m.retrofit.BaseApi;
import com.android.payment.domain.RechargeOption;
import com.aspsine.irecyclerview.EndlessRecyclerView;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import res.PaymentIdRes;
import res.PaymentLayoutRes;
import res.PaymentStringRes;

import app.common.CommonUtils;
import app.common.ToastUtils;

import language.LanguageManager;

import ui.viewholder.BaseViewHolder;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class PaymentsFragment extends RefreshFragment implements RechargeView {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Must be non-null before initWidgets, which reads its skuIds, prices and currency;
     * PaymentsActivity sets it before adding the fragment.
     */
    public RechargeOption rechargeOption;

    public TextView priceText;

    public RechargePresenter presenter;


    public PaymentsAdapter adapter;

    /**
     * Bound to the main looper; onDestroyView drops every pending callback and message on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void initAdapter() {
        adapter = new PaymentsAdapter();
        recyclerView.setAdapter(adapter);

        adapter.onItemClickListener = new m_2(this, 3);
    }


    @Override
    public final void initWidgets(Bundle savedInstanceState) {
        // Set before super.initWidgets runs; load more is also switched off on the list itself a
        // few steps later.
        loadMoreDisabled = true;
        super.initWidgets(savedInstanceState);

        TextView titleText = findViewById(PaymentIdRes.title_textview);
        titleText.setText(PaymentStringRes.payments_title);

        View backButton = findViewById(PaymentIdRes.back_button);
        backButton.setOnClickListener(new ClickDispatcher(this, 2));

        recyclerView.setLoadMoreEnabled(false);

        ViewStub emptyStub = findViewById(PaymentIdRes.vs_empty);
        // The empty-view stub and the listener built from p are stored on the list and, when one
        // exists, on its current wrapper adapter too.
        EndlessRecyclerView listView = recyclerView;
        listView.v = emptyStub;
        WrapperAdapter endlessAdapter = listView.x;
        if (endlessAdapter != null)
            endlessAdapter.emptyView = emptyStub;
        p retryListener = new p(this, 6);
        listView.w = retryListener;
        if (endlessAdapter != null)
            endlessAdapter.emptyViewListener = retryListener;

        // A new presenter is made each time the view is set up, and onDestroyView destroys it.
        presenter = new RechargePresenter();
        presenter.attach(getActivity(), this);
        Bundle skuBundle = new Bundle();
        // skuIds goes under the key "gp"; a null list is stored as null.
        skuBundle.putStringArrayList("gp", rechargeOption.skuIds);
        PurchaseRouter.INSTANCE.querySkuDetails(getActivity(), skuBundle);


        priceText = findViewById(PaymentIdRes.price_text);
        String price = rechargeOption.fullCurrencyPrice;
        // With no full price on the option, the base price is formatted for one unit; for example,
        // price 4.99 with currency USD gives "$4.99 USD".
        if (TextUtils.isEmpty(price))
            price = formatPrice(1f);
        priceText.setText(price);

        TextView payDescriptionText = findViewById(PaymentIdRes.description_text);
        PrefsHelper prefs = ConfigProvider.getPrefs();
        String language = LanguageManager.getInstance().getLanguageCode();
        // Looks up a per-language override and falls back to the payment_description string; for
        // language code "en" the key is "en_payment_bottom_text".
        payDescriptionText.setText(prefs.getString2(language + "_payment_bottom_text", prefs.context.getString(PaymentStringRes.payment_description)));

        onRefreshData();
        // Loading is shown after the request is enqueued, because enqueue returns at once and the
        // response arrives later.
        presenter.showLoading();
    }

    @Override
    public final void onRefreshData() {
        RechargeOption option = rechargeOption;
        String id = option.id;
        // Both branches share this dispatcher and an identical parser; only the API call differs.
        ResultDispatcher dispatcher = new ResultDispatcher(presenter, 2);
        BaseApi client = presenter.apiClient;
        // For example, preparedOrderId 0 with paymentsLimit false calls getPayments with the
        // option id, while a positive preparedOrderId or a limited option calls
        // getPreparedPayments.
        Call call;
        CallbackObserver callback;
        // prepared orders and limited plans are loaded without the option id
        if (option.preparedOrderId <= 0L && !option.paymentsLimit) {
            call = ((WalletTransactionApi) client.getRestfulApi()).getPayments(id);
            callback = new CallbackObserver<>(dispatcher, new ResponseParser(0));
        } else {
            call = ((WalletTransactionApi) client.getRestfulApi()).getPreparedPayments();
            callback = new CallbackObserver<>(dispatcher, new ResponseParser(0));
        }
        call.enqueue(callback);
    }

    public final String formatPrice(float p) {
        // Currency.getInstance throws if the currency code is null or is not a valid ISO 4217
        // code.
        Currency currency = Currency.getInstance(rechargeOption.currency);
        // The US locale fixes symbol placement and separators, and the currency code is still
        // appended, so EUR with a price of 2.5 gives "€2.50 EUR".
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.US);
        formatter.setCurrency(currency);
        String price = formatter.format(p * rechargeOption.price);

        price += " " + currency.getCurrencyCode();
        return price;
    }

    @Override
    public final void showOrderExpired() {
        // The snackbar stays until it is dismissed, for example through the OK action, whose click
        // goes to a LegalLinkListener.
        Snackbar.make(recyclerView, getString(PaymentStringRes.pay_done_but_not_success_tips), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(PaymentStringRes.ok), new LegalLinkListener(0))
                .show();
    }

    @Override
    public final void setItems(List<PaymentInfo> list) {
        // Replaces the list instead of appending, so each refresh shows only the latest result.
        adapter.clear();
        adapter.addItems(list);
        finishRefreshing();
    }

    @Override
    public final void showError(String tip) {
        // A null or empty tip falls back to "Pay Failed".
        ToastUtils.showToast(AppUtils.getContext(), 0, TextUtils.isEmpty(tip) ? "Pay Failed" : tip);
    }

    /**
     * A cancelled payment leaves the screen unchanged.
     */
    @Override
    public final void showPaymentCancelled() {
    }

    @Override
    public final void showSuccess() {
    }

    @Override
    public final int getContentLayout() {
        return PaymentLayoutRes.fragment_payment_list;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        presenter.destroy();
        // Passing null removes all callbacks and messages, so none of them runs after the view is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onLoadMoreData() {
        // Load more is disabled, so this only ends the current loading state.
        finishRefreshing();
    }

    /**
     * Shared with PaymentChildDialog; every view type inflates payment_item into a
     * PaymentViewHolder.
     */
    public static final class PaymentsAdapter extends BaseListAdapter {

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PaymentViewHolder(BaseListAdapter.inflate(PaymentLayoutRes.payment_item, parent));
        }
    }

    public static final class PaymentViewHolder extends BaseViewHolder<PaymentInfo> {

        public final TextView titleText;
        public final ImageView moreImage;
        public final ImageView iconImage;
        public final TextView discountText;

        public PaymentViewHolder(View view) {
            super(view);

            titleText = findView(PaymentIdRes.payment_title_text);
            moreImage = findView(PaymentIdRes.more_image);
            iconImage = findView(PaymentIdRes.payment_icon);

            discountText = findView(PaymentIdRes.recharge_discount_text);
        }

        @Override
        public final void bind(int position, PaymentInfo data) {
            final PaymentInfo item = data;

            titleText.setText(item.title);
            // INVISIBLE rather than GONE keeps the image's space in the layout whether or not
            // nested payments exist.
            moreImage.setVisibility(item.hasPayments() ? View.VISIBLE : View.INVISIBLE);

            if (!TextUtils.isEmpty(item.iconUrl)) {
                iconImage.setVisibility(View.VISIBLE);
                Glide.with(AppUtils.getContext())
                        .load(item.iconUrl)
                        .into(iconImage);
            } else {
                // Without an icon URL, the icon is removed from the layout entirely.
                iconImage.setVisibility(View.GONE);
            }

            //动态更新折扣属性
            boolean more = CommonUtils.isNotNullOrEmpty(data.getPayments());
            // discount is treated as the fraction of the price that is paid, so 0.8 formats 1 -
            // 0.8 as "20%", with at most two fraction digits. Nested payments select the up-to
            // string resource and others select the plain off string, and the percent is inserted
            // with String.format.
            float discount = item.discount;

            String value = "";
            NumberFormat format = NumberFormat.getPercentInstance(Locale.US);
            format.setMaximumFractionDigits(2);
            String x = format.format(1 - discount);
            if (more)
                value = AppUtils.getContext().getString(PaymentStringRes.payment_up_to_off);
            else
                value = AppUtils.getContext().getString(PaymentStringRes.payment_off);

            // At 1 or above there is no saving, so the text is cleared and the view is hidden
            // below.
            if (discount < 1) {
                value = String.format(Locale.US, value, x);
            } else {
                value = "";
            }

            discountText.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
            discountText.setText(value);
        }
    }
}
