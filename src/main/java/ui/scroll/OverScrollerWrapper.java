/*
 * ScrollListener subclass that creates and holds one Android OverScroller for the given context,
 * exposed as the final scroller field.
 */
package ui.scroll;

import android.content.Context;
import android.widget.OverScroller;

/** @see OverScroller */
public
class OverScrollerWrapper extends ScrollListener {

    public final OverScroller scroller;

    public OverScrollerWrapper(Context context) {
        super();
        OverScroller overScroller = new OverScroller(context);
        scroller = overScroller;
    }
}
