/*
 * Turns the preview image's alpha callbacks into a black fragment background whose transparency
 * follows that alpha, logging each value.
 */
package app.preview;

import android.util.Log;

import com.previewlibrary.PreviewFragment;
import com.previewlibrary.widgets.SmoothImageView;

public final class AlphaChangeListener implements SmoothImageView.f_2 {
    public final PreviewFragment fragment;

    public AlphaChangeListener(PreviewFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void a(int i) {
        Log.d("onAlphaChange", "alpha:" + i);
        float full = 255.0f;
        float param = i / full;
        // The value is scaled by 255 and back, then clamped, e.g. 255 gives 0xFF000000, opaque
        // black, and 0 gives fully transparent.
        int finalRgb = (int) (full * param);
        // alpha clamped to 0..255 and moved into the top byte of a black color
        finalRgb = Math.min(255, Math.max(0, finalRgb)) << 24;
        int rgb = 0x00000000 + finalRgb;
        fragment.d.setBackgroundColor(rgb);
    }
}
