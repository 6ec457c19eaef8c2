/*
 * Creates each row from the recharge records layout and fills its three text views from one
 * PendingRecharge.
 */
package app.pendingadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.payment.domain.PendingRecharge;

import app.res.PaymentIdRes;
import app.res.PaymentLayoutRes;
import i3.BaseRecyclerAdapter;
import ui.viewholder.BaseViewHolder;

/**
 * Rows of the pending-purchases list (the records row): title; time and price; coins.
 */
public final class PendingRechargeAdapter extends BaseRecyclerAdapter<PendingRecharge, PendingRechargeAdapter.ItemHolder> {

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(inflate(PaymentLayoutRes.recharge_detail_item, parent));
    }

    public static final class ItemHolder extends BaseViewHolder<PendingRecharge> {
        /**
         * Field initialisers run after super(itemView) returns, so the three lookups happen once
         * per holder, after the view has been handed to the base holder.
         */
        public final TextView titleText = findView(PaymentIdRes.recharge_title_text);
        public final TextView timeText = findView(PaymentIdRes.recharge_time_text);
        public final TextView coinText = findView(PaymentIdRes.recharge_balance_text);

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position, PendingRecharge item) {
            titleText.setText(item.title);
            // Two spaces separate time and price; if either value is null, the text "null" is
            // shown in its place.
            timeText.setText(item.time + "  " + item.price);
            // String.valueOf turns the count into text; a bare int passed to setText would be read
            // as a string resource id.
            coinText.setText(String.valueOf(item.coin));
        }
    }
}
