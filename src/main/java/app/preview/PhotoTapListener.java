/*
 * A d_2.h_2 implementation tied to one PreviewFragment. The shown body only stores that fragment.
 */
package app.preview;

import com.previewlibrary.PreviewFragment;

import uk.co.senab.photoview.d_2;

/**
 * 点击屏幕的回调
 */
public final class PhotoTapListener implements d_2.h_2 {
    public final PreviewFragment fragment;

    public PhotoTapListener(PreviewFragment fragment) {

        this.fragment = fragment;
    }

}
