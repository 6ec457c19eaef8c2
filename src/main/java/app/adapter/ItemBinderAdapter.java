/*
 * Lets a RecyclerView adapter show rows of several kinds, each kind tied to a layout and a holder
 * class. Callers register each view type number with a layout resource and a holder class, which
 * is kept as an ItemBinder in a SparseArray. getItemViewType takes the type from rows that
 * implement TypedItem and gives 0 for any other row. createViewHolder then looks up the binder for
 * that type and builds the holder from it, or leaves the job to BaseRecyclerAdapter when that type
 * was never registered. Register each type before the list first draws a row of it.
 */
package app.adapter;

import android.view.ViewGroup;

import android.util.SparseArray;

import androidx.annotation.LayoutRes;

import i3.BaseRecyclerAdapter;
import i3.ItemBinder;

import ui.viewholder.BaseViewHolder;

import k3.TypedItem;

import adapter.OnItemClickListener;

public class ItemBinderAdapter<D, V extends BaseViewHolder<D>> extends BaseRecyclerAdapter<D, V> {
    /**
     * Keyed by view type; put() on an existing key replaces the earlier binder, so the last
     * registration for a type wins.
     */
    public final SparseArray<ItemBinder<V>> binders = new SparseArray<>();

    /**
     * Set to the binders map in the only constructor and never changed, so the null check in
     * getItemViewType passes for every instance.
     */
    public final Object itemTypeResolver;

    public ItemBinderAdapter() { 
        itemTypeResolver = binders;
    }

    @Override
    public final int getItemViewType(int position) {
        // Rows that are not TypedItem fall to type 0, so they only get a registered layout if
        // something was registered under 0.
        int itemType = 0;
        if (itemTypeResolver != null) {
            D item = getItem(position);
            // 实现 TypedItem 的条目自行提供视图类型
            if (item instanceof TypedItem) {
                itemType = ((TypedItem) item).getItemType();
            }
        }
        return itemType;
    }

    public final void registerItem(int itemType, @LayoutRes int layout, Class clazz) {
        binders.put(itemType, new ItemBinder<>(layout, clazz));
    }

    /**
     * Same effect as registerItem; register below is a second alias.
     */
    public final void addItemType(int itemType, @LayoutRes int layout, Class clazz) {
        registerItem(itemType, layout, clazz);
    }

    public final void register(int itemType, @LayoutRes int layout, Class clazz) {
        registerItem(itemType, layout, clazz);
    }

    /** A row tap told as (item, position). */
    public interface ItemClickListener<D> extends OnItemClickListener<D> {
        void onItemClick(D item, int position);

        /**
         * Bridges the base listener's (position, item) order to this interface's (item, position)
         * order, so implementers write only the item-first method.
         */
        @Override
        default void onItemClick(int position, D item) {
            onItemClick(item, position);
        }
    }

    /** Inflates the layout registered for the view type and builds its holder. */
    @Override
    public V createViewHolder(int viewType, ViewGroup parent) {
        ItemBinder<V> binder = binders.get(viewType);
        // An unregistered view type is left to BaseRecyclerAdapter instead of failing here.
        if (binder == null) {
            return super.createViewHolder(viewType, parent);
        }
        return binder.createViewHolder(parent);
    }
}
