/*
 * A concrete, final OverScrollerWrapper that adds nothing beyond the wrapped OverScroller.
 */
package ui.scroll;

import android.content.Context;

public final
class OverScrollerImpl extends OverScrollerWrapper {

    public
    OverScrollerImpl(Context context) {
        super(context);
    }
}
