/*
 * Adds spacing to the prepared-order list through the spacing base class, but clears all four
 * offsets for any item whose adapter view type is 0, so those rows sit flush against their
 * neighbours.
 */
package app.callback2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.payment.ui.prepared.PreparedOrderListFragment;

import decoration.SpaceItemDecoration;

public final class PreparedOrderItemDecoration extends SpaceItemDecoration {

    public final PreparedOrderListFragment fragment;

    public PreparedOrderItemDecoration(PreparedOrderListFragment fragment, int spacingPx) {
        super(spacingPx, true);
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        // The base class computes its offsets first and they are overwritten here; if this check
        // ran before the super call, the base class would put the spacing back.
        if (fragment.adapter.getItemViewType(position) == 0) {
            rect.top = 0;
            rect.bottom = 0;
            rect.left = 0;
            rect.right = 0;
        }
    }
}
