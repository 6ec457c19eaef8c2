/*
 * Builds the holder of one view type: createViewHolder inflates layoutRes into the parent through
 * BaseRecyclerAdapter.inflate, then searches holderClass's declared constructors for one whose
 * single parameter the inflated view's runtime class fits, makes it accessible and calls it.
 */
package i3;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;

/**
 * One view type of an ItemBinderAdapter: its row layout and the holder class built on the
 * inflated row through the holder's (View) constructor.
 */
public class ItemBinder<V extends RecyclerView.ViewHolder> {
    public final int layoutRes;
    public final Class<V> holderClass;

    public ItemBinder(int layoutRes, Class<V> holderClass) {
        this.layoutRes = layoutRes;
        this.holderClass = holderClass;
    }

    public V createViewHolder(ViewGroup parent) {
        View view = BaseRecyclerAdapter.inflate(layoutRes, parent);
        try {
            for (Constructor<?> constructor : holderClass.getDeclaredConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // The check uses the row's actual class, so a (LinearLayout) holder fits only a
                // LinearLayout root.
                if (types.length == 1 && types[0].isAssignableFrom(view.getClass())) {
                    constructor.setAccessible(true);
                    return holderClass.cast(constructor.newInstance(view));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
        // Reached when no one-argument constructor accepts the view.
        throw new IllegalStateException(holderClass.getName() + " has no (View) constructor");
    }
}
