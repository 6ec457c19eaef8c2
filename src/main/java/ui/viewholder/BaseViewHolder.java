/*
 * Generic RecyclerView holder that subclasses extend to bind items of type D. It has an optional
 * lifecycle owner and shortcuts for finding views and reaching the context.
 */
package ui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<D> extends RecyclerView.ViewHolder {

    public LifecycleOwner lifecycleOwner;

    public BaseViewHolder(View itemView) {
        super(itemView);
        if (itemView != null) {
            itemView.getContext();
        }
    }

    public BaseViewHolder(View itemView, LifecycleOwner lifecycleOwner) {
        this(itemView);
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Does nothing by default, and subclasses override it to fill the row for the item at
     * position.
     */
    public void bind(int position, D data) {

    }

    /**
     * The result type is inferred at the call site, so asking for the wrong view class fails there
     * with a ClassCastException.
     */
    public final <T extends View> T findView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public final Context getContext2() {
        return itemView.getContext();
    }

    public final Context getContext() {
        return itemView.getContext();
    }

    public final <T extends View> T findViewById(int viewId) {
        return itemView.findViewById(viewId);
    }
}
