/*
 * Mirrors view ids from the app's generated R class under the same names, so payment code reads
 * them through this class, as PendingRechargeAdapter does. Each value is exactly the R.id entry it
 * copies. A view added to a payment layout needs its id added here before code in these packages
 * can use it. The constants are kept in plain string order of their names.
 */
package app.res;

import com.votars.transcribe.R;

/**
 * The payment screens' view ids, as the R of the app names them.
 */
public class PaymentIdRes {
    public static final int amount_text = R.id.amount_text;
    public static final int back_button = R.id.back_button;
    public static final int balance_text = R.id.balance_text;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_clear_input = R.id.btn_clear_input;
    public static final int btn_search = R.id.btn_search;
    public static final int btn_yes = R.id.btn_yes;
    public static final int civ_user_avatar = R.id.civ_user_avatar;
    public static final int coin_num_text = R.id.coin_num_text;
    public static final int count_tv = R.id.count_tv;
    public static final int description_text = R.id.description_text;
    public static final int detail_image = R.id.detail_image;
    public static final int edit_keyword = R.id.edit_keyword;
    public static final int empty_text = R.id.empty_text;
    public static final int et_input = R.id.et_input;
    public static final int iv_nav_back = R.id.iv_nav_back;
    public static final int iv_transfer_coin = R.id.iv_transfer_coin;
    public static final int iv_user_avatar = R.id.iv_user_avatar;
    public static final int js_fragment_container = R.id.js_fragment_container;
    public static final int label_pro = R.id.label_pro;
    public static final int label_text = R.id.label_text;
    public static final int more_image = R.id.more_image;
    public static final int order_amount_tv = R.id.order_amount_tv;
    public static final int order_pay_tv = R.id.order_pay_tv;
    public static final int order_time_tv = R.id.order_time_tv;
    public static final int pay_tips = R.id.pay_tips;
    public static final int payment_icon = R.id.payment_icon;
    public static final int payment_title_text = R.id.payment_title_text;
    public static final int pending_purchase_btn = R.id.pending_purchase_btn;
    public static final int pending_purchase_recyclerview = R.id.pending_purchase_recyclerview;
    public static final int pending_tips_tv = R.id.pending_tips_tv;
    public static final int price_text = R.id.price_text;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int real_price_text = R.id.real_price_text;
    /**
     * PendingRechargeAdapter finds its coin view by this id; in that row the view shows item.coin.
     */
    public static final int recharge_balance_text = R.id.recharge_balance_text;
    public static final int recharge_banner_container = R.id.recharge_banner_container;
    public static final int recharge_discount_text = R.id.recharge_discount_text;
    /**
     * In the same adapter, this view shows the time and the price together, joined by two spaces.
     */
    public static final int recharge_time_text = R.id.recharge_time_text;
    /**
     * The same adapter puts the row's title here.
     */
    public static final int recharge_title_text = R.id.recharge_title_text;
    public static final int recycler_view = R.id.recycler_view;
    public static final int refresh_empty_tv = R.id.refresh_empty_tv;
    public static final int refresh_empty_view = R.id.refresh_empty_view;
    public static final int success_record_btn = R.id.success_record_btn;
    public static final int tabs = R.id.tabs;
    public static final int title_textview = R.id.title_textview;
    public static final int transaction_image = R.id.transaction_image;
    public static final int tv_balance_coin = R.id.tv_balance_coin;
    /**
     * String order puts 100k before 10k and 50k before 5k, because the character 0 sorts before k;
     * a new coin id goes where that rule places it.
     */
    public static final int tv_coin_100k = R.id.tv_coin_100k;
    public static final int tv_coin_10k = R.id.tv_coin_10k;
    public static final int tv_coin_50k = R.id.tv_coin_50k;
    public static final int tv_coin_5k = R.id.tv_coin_5k;
    public static final int tv_nav_title = R.id.tv_nav_title;
    public static final int tv_transfer = R.id.tv_transfer;
    public static final int tv_user_id = R.id.tv_user_id;
    public static final int tv_user_name = R.id.tv_user_name;
    /**
     * The underscore sorts before p, so view_root comes before viewpager.
     */
    public static final int view_root = R.id.view_root;
    public static final int viewpager = R.id.viewpager;
    public static final int vs_empty = R.id.vs_empty;
}
