/*
 * Republishes layout resource ids of the payment screens as public int constants, each read from
 * the R.layout field of the same name. Code can then refer to these layouts through app.res rather
 * than R.
 */
package app.res;

import com.votars.transcribe.R;

/**
 * The payment screens' layouts, as the R of the app names them.
 */
public class PaymentLayoutRes {
    /**
     * Each value is copied from R when this class is first initialized, so it always equals the
     * R.layout id of the same name. A constant only works while R still has a layout of that exact
     * name.
     */
    public static final int activity_empty_layout = R.layout.activity_empty_layout;
    public static final int activity_recharge_record = R.layout.activity_recharge_record;
    public static final int activity_transfer = R.layout.activity_transfer;
    public static final int activity_transfer_search = R.layout.activity_transfer_search;
    /**
     * The short "xfer" in this name is the layout resource's own name. Renaming the constant here
     * would not rename the layout.
     */
    public static final int dialog_confirm_xfer = R.layout.dialog_confirm_xfer;
    public static final int dialog_insufficient_balance = R.layout.dialog_insufficient_balance;
    public static final int dialog_pay_success = R.layout.dialog_pay_success;
    public static final int fragment_payment_list = R.layout.fragment_payment_list;
    public static final int fragment_prepared_order_list = R.layout.fragment_prepared_order_list;
    public static final int fragment_recharge_detail_list = R.layout.fragment_recharge_detail_list;
    public static final int fragment_recharge_option_list = R.layout.fragment_recharge_option_list;
    public static final int item_transfer_user = R.layout.item_transfer_user;
    public static final int layout_payment_fragment = R.layout.layout_payment_fragment;
    public static final int payment_child_dialog = R.layout.payment_child_dialog;
    public static final int payment_item = R.layout.payment_item;
    public static final int payment_pending_purchase_layout = R.layout.payment_pending_purchase_layout;
    public static final int prepared_order_item = R.layout.prepared_order_item;
    public static final int recharge_detail_item = R.layout.recharge_detail_item;
    public static final int recharge_option_list_item = R.layout.recharge_option_list_item;
}
