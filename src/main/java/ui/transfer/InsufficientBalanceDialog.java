/*
 * Bottom-sheet dialog on the transfer screen that inflates the insufficient-balance layout. It
 * wires its cancel and confirm buttons to click listeners built with this dialog and code 6.
 */
package ui.transfer;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.ui.loading.BaseBottomSheetDialog;

import com.android.payment.ui.transfer.TransferActivity;

import res.PaymentIdRes;
import res.PaymentLayoutRes;
import res.PaymentStyleRes;

public final class InsufficientBalanceDialog extends BaseBottomSheetDialog {

    public static final int FLAGS;

    public InsufficientBalanceDialog(TransferActivity activity) {
        super(activity, PaymentStyleRes.no_anim_dialog_style);
    }

    @Override
    public void setupViews() {
        this.findViewById(PaymentIdRes.btn_cancel).setOnClickListener(new ClickDispatcher(this, 6));
        this.findViewById(PaymentIdRes.btn_yes).setOnClickListener(new ActionClickListener(this, 6));
        // A back press or a touch outside the sheet dismisses it.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return PaymentLayoutRes.dialog_insufficient_balance;
    }

    static {
        FLAGS = 0;
    }
}
