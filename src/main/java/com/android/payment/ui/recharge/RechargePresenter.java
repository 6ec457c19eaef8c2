/*
 * Keeps the running coin balance and the repository the recharge screen loads through. Defines the
 * RechargeView callbacks and formats coin amounts.
 */
package com.android.payment.ui.recharge;

import app.list.ListView;
import app.repository.PaymentRepository;

import com.android.payment.domain.RechargeOption;
import com.simple.mvp.MvpPresenter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class RechargePresenter extends MvpPresenter<RechargePresenter.RechargeView> {

    /**
     * Set from each plans response and increased by every RechargeEvent.
     */
    public long balance;
    public final PaymentRepository repository = new PaymentRepository();

    public interface RechargeView extends ListView<RechargeOption> {

        void clear();

        void showBalance(long balance);

        void showPendingCount(int numPending);

        void onRechargeFinished();

        void setTransferVisible(boolean visible);
    }

    /**
     * The symbols are fixed to US and the grouping to three digits, so 1234567 gives "1,234,567",
     * 0 gives "0" and -1500 gives "-1,500" on any device.
     */
    public static String formatCoins(long value) {
        BigDecimal priceBd = new BigDecimal(value);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat formatter = new DecimalFormat(",###,###", symbols);
        return formatter.format(priceBd);
    }
}
