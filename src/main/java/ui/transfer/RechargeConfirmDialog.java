/*
 * Bottom-sheet dialog that shows an amount formatted by RechargePresenter.formatCoins. It wires
 * its cancel and confirm buttons to click listeners built with codes 5 and 3. When attached to a
 * window, it stretches to full width and centres itself.
 */
package ui.transfer;

import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.media3.common.g0_2;

import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.ui.loading.BaseBottomSheetDialog;

import com.android.payment.ui.recharge.RechargePresenter;
import com.android.payment.ui.transfer.TransferActivity;

import res.PaymentIdRes;
import res.PaymentLayoutRes;
import res.PaymentStyleRes;

public final class RechargeConfirmDialog extends BaseBottomSheetDialog {

    public static final int DEFAULT_FLAGS;
    /**
     * Passed as a g0_2 in the constructor and kept as this Listener type.
     */
    public final Listener listener;
    public final int amount;

    public RechargeConfirmDialog(TransferActivity activity, int amount, g0_2 listener) {
        super(activity, PaymentStyleRes.no_anim_dialog_style);
        this.listener = listener;
        this.amount = amount;
    }

    @Override
    public void setupViews() {
        this.findViewById(PaymentIdRes.btn_cancel).setOnClickListener(new ActionClickListener(this, 5));
        this.findViewById(PaymentIdRes.btn_yes).setOnClickListener(new ActionClickListener2(this, 3));
        String formatCoins = RechargePresenter.formatCoins(this.amount);
        ((TextView) this.findViewById(PaymentIdRes.count_tv)).setText(formatCoins);
    }

    @Override
    public int getLayoutId() {
        return PaymentLayoutRes.dialog_confirm_xfer;
    }

    @Override
    public void onAttachedToWindow() {
        Window window = this.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height;
        // gravity 17 is Gravity.CENTER.
        window.setLayout(-1, -2);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = 17;
        window.setAttributes(attributes);
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    public interface Listener {
    }
}
