/*
 * Republishes string resource ids of the payment screens as public int constants, each read from
 * the R.string field of the same name. Code can then reach these strings through app.res rather
 * than R.
 */
package app.res;

import com.votars.transcribe.R;

/**
 * The payment screens' strings, as the R of the app names them.
 */
public class PaymentStringRes {
    /**
     * These constants hold resource ids, not text. Pass one to Context.getString or
     * TextView.setText(int) to get the string in the current locale.
     */
    public static final int no_data_can_be_displayed = R.string.no_data_can_be_displayed;
    public static final int no_network = R.string.no_network;
    public static final int ok = R.string.ok;
    /**
     * Names must stay identical to the string resource names in R, because each value is looked up
     * by that field. If a string resource is removed, this field no longer resolves.
     */
    public static final int pay_done_but_not_success_tips = R.string.pay_done_but_not_success_tips;
    public static final int payment_balance = R.string.payment_balance;
    public static final int payment_description = R.string.payment_description;
    public static final int payment_income = R.string.payment_income;
    public static final int payment_no_user = R.string.payment_no_user;
    public static final int payment_off = R.string.payment_off;
    public static final int payment_outcome = R.string.payment_outcome;
    public static final int payment_paid_success = R.string.payment_paid_success;
    public static final int payment_purchase_status = R.string.payment_purchase_status;
    public static final int payment_recharge = R.string.payment_recharge;
    public static final int payment_recharge_plan_load_failed = R.string.payment_recharge_plan_load_failed;
    public static final int payment_recharge_record_title = R.string.payment_recharge_record_title;
    public static final int payment_success = R.string.payment_success;
    public static final int payment_transfer_failed = R.string.payment_transfer_failed;
    public static final int payment_transfer_invalid = R.string.payment_transfer_invalid;
    public static final int payment_transferring = R.string.payment_transferring;
    public static final int payment_up_to_off = R.string.payment_up_to_off;
    public static final int payments_title = R.string.payments_title;
    public static final int pending_purchase_contact_tips = R.string.pending_purchase_contact_tips;
    public static final int prepared_orders_title = R.string.prepared_orders_title;
}
