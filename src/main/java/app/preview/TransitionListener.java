/*
 * A SmoothImageView.g_2 implementation holding one PreviewFragment. Its body only stores that
 * fragment.
 */
package app.preview;

import com.previewlibrary.PreviewFragment;
import com.previewlibrary.widgets.SmoothImageView;

public final class TransitionListener implements SmoothImageView.g_2 {
    public final PreviewFragment fragment;

    public TransitionListener(PreviewFragment fragment) {

        this.fragment = fragment;
    }


}
