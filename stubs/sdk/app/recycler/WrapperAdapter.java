// Stand-in for the irecyclerview library's wrapper adapter (see
// com.aspsine.irecyclerview.EndlessRecyclerView), in the package the app imports it from: it shows
// the wrapped adapter's items, the load-more footer after them while a load runs, and the empty view
// when a change leaves the wrapped adapter with no items.
package app.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Passes item counts, view types, ids, binding and recycling through to the wrapped adapter, and
 * relays its change events outward. While setFooterShown(true) is in effect and a footer view is
 * set, one footer row is added at index adapter.getItemCount(). The empty view is inflated at most
 * once, on the first insert, removal or full change that leaves no items; after that it is only
 * shown or hidden.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public final RecyclerView.Adapter adapter;
    /** The empty view, inflated when the list is empty. */
    public ViewStub emptyView;
    /** Click listener of the empty view. */
    public View.OnClickListener emptyViewListener;
    public View footerView;

    private boolean footerShown;
    private View inflatedEmptyView;

    public WrapperAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        setHasStableIds(adapter.hasStableIds());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                updateEmptyView();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
                updateEmptyView();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setFooterShown(boolean shown) {
        shown = shown && footerView != null;
        if (shown != footerShown) {
            footerShown = shown;
            if (shown) {
                notifyItemInserted(adapter.getItemCount());
            } else {
                notifyItemRemoved(adapter.getItemCount());
            }
        }
    }

    private void updateEmptyView() {
        boolean empty = adapter.getItemCount() == 0;
        if (empty && inflatedEmptyView == null && emptyView != null && emptyView.getParent() != null) {
            inflatedEmptyView = emptyView.inflate();
        }
        if (inflatedEmptyView != null) {
            inflatedEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            inflatedEmptyView.setOnClickListener(emptyViewListener);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position == adapter.getItemCount() ? RecyclerView.NO_ID : adapter.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        if (footerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) footerView.getParent()).removeView(footerView);
        }
        return new RecyclerView.ViewHolder(footerView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            adapter.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            adapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }
}
