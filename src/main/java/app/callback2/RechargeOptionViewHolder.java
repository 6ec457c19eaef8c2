/*
 * Binds a recharge option into a list row, showing the coin amount as plain digits, the price as
 * currency text and the creation time as a formatted date. The three views are looked up once in
 * the constructor and reused on every bind.
 */
package app.callback2;

import android.view.View;
import android.widget.TextView;

import com.android.payment.domain.RechargeOption;

import paymentres.PaymentIdRes;

import ui.viewholder.BaseViewHolder;

import dateformat.DateFormatHolder;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

public final class RechargeOptionViewHolder extends BaseViewHolder<RechargeOption> {

    public final TextView amountView;
    public final TextView payView;
    public final TextView timeView;

    public RechargeOptionViewHolder(View view) {
        super(view);
        this.amountView = (TextView) findView(PaymentIdRes.order_amount_tv);
        this.payView = (TextView) findView(PaymentIdRes.order_pay_tv);
        this.timeView = (TextView) findView(PaymentIdRes.order_time_tv);
    }

    @Override
    public final void bind(int pos, RechargeOption m) {
        RechargeOption option = (RechargeOption) m;

        // Set coin amount
        String coinAmountString = String.valueOf(option.coinAmount);
        amountView.setText(coinAmountString);

        // Format currency
        String currencyCode = option.currency;
        float priceValue = option.price;
        String formattedCurrency;

        try {
            // Currency.getInstance throws IllegalArgumentException for text that is not an ISO
            // 4217 code and NullPointerException for null. The catch below turns either into a
            // plain fallback.
            Currency currency = Currency.getInstance(currencyCode);
            // The US locale fixes the grouping and decimal symbols whatever the device locale is.
            // setCurrency then supplies the option's own symbol, so EUR with 4.99 is shown with
            // the euro sign and two decimals.
            NumberFormat usCurrencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
            usCurrencyFormat.setCurrency(currency);
            formattedCurrency = usCurrencyFormat.format(priceValue);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback joins the raw code and the float, so code "abc" with price 4.99 shows
            // "abc 4.99".
            formattedCurrency = currencyCode + " " + priceValue;
        }

        payView.setText(formattedCurrency);

        // Format timestamp
        long timestampSeconds = option.createTime;

        // createTime is in seconds. Multiplying by 1000L in long arithmetic gives the milliseconds
        // Date expects, without int overflow.
        String formattedTime = DateFormatHolder.getFormat().format(new Date(timestampSeconds * 1000L));
        timeView.setText(formattedTime);
    }

}
