package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import i3.BaseRecyclerAdapter;
import listener.ItemSelectListener;
import ui.viewholder.BaseViewHolder;

/**
 * The app's list adapter (i3.BaseRecyclerAdapter) over items of any type, for lists whose holders
 * are built by hand (the media picker, the payment lists). A tap on a row goes to the item-click
 * listener; without one set, to the ItemSelectListener.
 */
public abstract class BaseListAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    /** Told of a tap on a row when no item-click listener is set. */
    public ItemSelectListener listener;

    public BaseListAdapter() {
        itemClickListener = (position, item) -> {
            if (listener != null) {
                listener.onSelect(position, item);
            }
        };
    }

    /** Binds a row's holder to its item and wires the row's tap. */
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
