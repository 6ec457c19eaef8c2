package i3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import adapter.OnItemClickListener;
import ui.viewholder.BaseViewHolder;

/**
 * The list adapter under every list of the app: holds the items, binds each row through its
 * BaseViewHolder and reports a tap on a row to the item-click listener. Subclasses create the
 * holders (onCreateViewHolder, or the createHolder / createItemViewHolder / createViewHolder hooks
 * it goes through).
 */
public abstract class BaseRecyclerAdapter<D, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    public final ArrayList<D> dataSet = new ArrayList<>();
    public final ArrayList<D> dataList = dataSet;

    /** Told of a tap on a row; itemClickListener is asked when this one is not set. */
    public OnItemClickListener<D> onItemClickListener;
    public OnItemClickListener<D> itemClickListener;

    public static View inflate(@LayoutRes int layout, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(viewType, parent);
    }

    public V createHolder(int viewType, ViewGroup parent) {
        return createItemViewHolder(viewType, parent);
    }

    public V createItemViewHolder(int viewType, ViewGroup parent) {
        return createViewHolder(viewType, parent);
    }

    public V createViewHolder(int viewType, ViewGroup parent) {
        throw new UnsupportedOperationException("no holder for view type " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull V holder, int position) {
        D item = getItem(position);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder<D>) holder).bind(position, item);
        }
        holder.itemView.setOnClickListener(v -> {
            OnItemClickListener<D> listener = onItemClickListener != null ? onItemClickListener : itemClickListener;
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(pos, getItem(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /** Null when the position is outside the list. */
    public D getItem(int position) {
        return position >= 0 && position < dataSet.size() ? dataSet.get(position) : null;
    }

    public List<D> getItems() {
        return dataSet;
    }

    public ArrayList<D> getDataSet() {
        return dataSet;
    }

    /** Replaces the items. */
    public void setItems(List<D> items) {
        dataSet.clear();
        if (items != null) {
            dataSet.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setData(List<D> items) {
        setItems(items);
    }

    public void submit(List<D> items) {
        setItems(items);
    }

    /** Appends the items after the ones shown. */
    public void addItems(Collection<? extends D> items) {
        if (items != null && !items.isEmpty()) {
            int start = dataSet.size();
            dataSet.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void addAll(Collection<? extends D> items) {
        addItems(items);
    }

    public void add(D item) {
        dataSet.add(item);
        notifyItemInserted(dataSet.size() - 1);
    }

    public void remove(D item) {
        int index = dataSet.indexOf(item);
        if (index >= 0) {
            dataSet.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** Redraws the row of an item that changed: the item takes the place of the one equal to it. */
    public void update(D item) {
        int index = dataSet.indexOf(item);
        if (index >= 0) {
            dataSet.set(index, item);
            notifyItemChanged(index);
        }
    }

    public void clear() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        clear();
    }

    /** The last item (the paging cursor of the next page), null when the list is empty. */
    public D getLastItem() {
        return dataSet.isEmpty() ? null : dataSet.get(dataSet.size() - 1);
    }

    public D lastItem() {
        return getLastItem();
    }

    public D selectedItem() {
        return getLastItem();
    }

    public void setItemClickListener(OnItemClickListener<D> listener) {
        onItemClickListener = listener;
    }

    public void setClickListener(OnItemClickListener<D> listener) {
        onItemClickListener = listener;
    }
}
