/*
 * A d_2.e_2 implementation bound to one PreviewFragment. The shown body just stores it.
 */
package app.preview;

import com.previewlibrary.PreviewFragment;

import uk.co.senab.photoview.d_2;

public final class ViewTapListener implements d_2.e_2 {
    public final PreviewFragment fragment;

    public ViewTapListener(PreviewFragment fragment) {

        this.fragment = fragment;
    }


}
