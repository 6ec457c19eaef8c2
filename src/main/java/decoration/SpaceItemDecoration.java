/*
 * Sets each item's offsets from its adapter position and the grid's span count. It splits the
 * space between neighbouring columns so that every gap adds up to space.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space between the items of a list or a grid; with includeEdge the outer edges get it too.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;
    public final boolean includeEdge;

    public SpaceItemDecoration(int spacePx, boolean includeEdge) {
        this.space = spacePx;
        this.includeEdge = includeEdge;
    }

    public SpaceItemDecoration(int spacePx) {
        this(spacePx, false);
    }

    /**
     * Converts dp to pixels with the screen density, rounded: 12 dp at density 2.0 gives 24 px.
     */
    public SpaceItemDecoration(Context context, int spaceDp) {
        this(Math.round(spaceDp * context.getResources().getDisplayMetrics().density), false);
    }

    /** 12 dp between rows. */
    public SpaceItemDecoration(Context context) {
        this(context, 12);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position, such as one being removed, gets no offsets.
        if (position < 0) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // A layout that is not a grid counts as one span, so every item has column 0.
        int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int column = position % span;
        if (includeEdge) {
            outRect.left = space - column * space / span;
            outRect.right = (column + 1) * space / span;
            if (position < span) outRect.top = space;
            outRect.bottom = space;
        } else {
            // Example with space 12 and span 3: the columns get left/right 0/8, 4/4 and 8/0, so
            // each inner gap is 8+4=12 and the outer edges are 0. With includeEdge they get 12/4,
            // 8/8 and 4/12.
            outRect.left = column * space / span;
            outRect.right = space - (column + 1) * space / span;
            if (position >= span) outRect.top = space;
        }
    }
}
