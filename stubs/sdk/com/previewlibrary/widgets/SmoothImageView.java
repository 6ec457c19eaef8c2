// Stand-in for the preview library's zoomable picture view (the zoom-preview library,
// com.previewlibrary, not served): a PhotoView (served) whose enter transform completes at once, on
// the first draw after it is asked for (x set, c = STATE_IN), telling its transform listener. The
// nested types keep the names the app uses.
package com.previewlibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

public class SmoothImageView extends PhotoView {

    /** Transform state. */
    public enum h_2 {
        STATE_NORMAL,
        STATE_IN
    }

    /** Told the background alpha while the picture is dragged. */
    public interface f_2 {
        void a(int alpha);
    }

    /** Told when the exit transform starts. */
    public interface g_2 {
    }

    /** Told when a transform completes. */
    public interface j_2 {
        void a();
    }

    /** A transform is asked for. */
    public boolean x;
    public h_2 c = h_2.STATE_NORMAL;
    private j_2 onTransformListener;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTransformListener(j_2 listener) {
        onTransformListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (x && c == h_2.STATE_IN) {
            x = false;
            c = h_2.STATE_NORMAL;
            if (onTransformListener != null) {
                onTransformListener.a();
            }
        }
    }
}
