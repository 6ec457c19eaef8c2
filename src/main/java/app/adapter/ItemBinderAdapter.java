package app.adapter;

import app.rewards.NoteAppUtils;

import android.util.SparseArray;

import androidx.annotation.LayoutRes;

import i3.BaseRecyclerAdapter;
import i3.ItemBinder;

import ui.viewholder.BaseViewHolder;

import k3.TypedItem;

/**
 * Adapter whose view type comes from each item; binders maps a view type to its layout and holder
 * class.
 */
public class ItemBinderAdapter<D, V extends BaseViewHolder<D>> extends BaseRecyclerAdapter<D, V> {
    public final SparseArray<ItemBinder<V>> binders = new SparseArray<>();

    public final NoteAppUtils itemTypeResolver;

    public ItemBinderAdapter() { 
        itemTypeResolver = new NoteAppUtils(0);
    }

    @Override
    public final int getItemViewType(int position) {
        // Items that do not implement TypedItem get view type 0.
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
        // Registering an existing itemType again replaces its earlier binder.
        binders.put(itemType, new ItemBinder<>(layout, clazz));
    }
}
