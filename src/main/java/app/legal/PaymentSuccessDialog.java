/*
 * Full-width success dialog shown after a payment. Four constructors set the amount text or coin
 * count, whether the record button shows, and whether the dialog is for a recharge. onCreate reads
 * those fields once to fill the layout, so they must be set before the dialog is first shown.
 */
package app.legal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.click.ActionClickListener;
import app.click.ActionClickListener2;

import resources.PaymentIdRes;
import resources.PaymentLayoutRes;
import resources.PaymentStringRes;
import resources.PaymentStyleRes;

public final class PaymentSuccessDialog extends Dialog {

    public static final int DEFAULT_MODE;

    public View.OnClickListener clickListener;
    public String amountLabel;
    public final boolean showRecordButton;
    public boolean recharged;
    public long amount;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Only constructor that shows the record button. Because another overload takes a
     * FragmentActivity, a caller passing an argument typed as FragmentActivity gets that other,
     * button-less version.
     */
    public PaymentSuccessDialog(
            @NonNull Context context, String amountLabel) {
        super(context, PaymentStyleRes.no_anim_dialog_style);
        this.amountLabel = amountLabel;
        showRecordButton = true;
    }

    public PaymentSuccessDialog(
            @NonNull FragmentActivity activity, long amount) {
        super(activity, PaymentStyleRes.no_anim_dialog_style);
        this.amount = amount;
        showRecordButton = false;
    }

    public PaymentSuccessDialog(
            @NonNull FragmentActivity activity, String amountLabel) {
        super(activity, PaymentStyleRes.no_anim_dialog_style);
        this.amountLabel = amountLabel;
        showRecordButton = false;
    }

    /**
     * Marks the dialog as a recharge, which forces the transfer icon visible and switches the tips
     * text to payment_success.
     */
    public PaymentSuccessDialog(Context context, String amountLabel, int i) {
        super(context, PaymentStyleRes.no_anim_dialog_style);
        this.amountLabel = amountLabel;
        showRecordButton = false;
        recharged = true;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // -1 is MATCH_PARENT, which stretches the dialog across the screen. This needs the
            // window, so it runs on attach rather than in the constructor.
            attributes.width = -1;
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(PaymentLayoutRes.dialog_pay_success);
        TextView amountText = findViewById(PaymentIdRes.amount_text);
        TextView tipsText = findViewById(PaymentIdRes.pay_tips);
        View transferIcon = findViewById(PaymentIdRes.iv_transfer_coin);
        long coins = amount;
        // The icon shows for a recharge or a positive coin amount and is hidden otherwise.
        transferIcon.setVisibility(!(recharged || coins > 0) ? View.GONE : View.VISIBLE);
        tipsText.setText(recharged ? PaymentStringRes.payment_success : PaymentStringRes.payment_paid_success);
        String label = amountLabel;
        // Falls back to the coin count when no label is given, so amount 500 with a null label
        // shows "500". With a zero amount and no label the text shows nothing.
        if (coins > 0 && TextUtils.isEmpty(label)) {
            label = String.valueOf(coins);
        }
        amountText.setText(label);
        // Clicks anywhere on the content root go to ActionClickListener with this dialog and mode
        // 1.
        findViewById(android.R.id.content).setOnClickListener(new ActionClickListener(this, 1));
        Button button = findViewById(PaymentIdRes.success_record_btn);
        // The button always gets a listener but is visible only when showRecordButton is true.
        button.setVisibility(showRecordButton ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new ActionClickListener2(this, 1));
    }
}
