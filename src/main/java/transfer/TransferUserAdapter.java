/*
 * Adapter that shows users in the transfer screen's list.
 */
package transfer;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import i3.BaseRecyclerAdapter;

import payment.PaymentLayoutRes;

public final class TransferUserAdapter extends BaseRecyclerAdapter {
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int viewType) {
        // Every view type gets the same item_transfer_user layout and the same holder type.
        return new TransferUserViewHolder(BaseRecyclerAdapter.inflate(PaymentLayoutRes.item_transfer_user, p));
    }
}
