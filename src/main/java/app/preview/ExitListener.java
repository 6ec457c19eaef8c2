/*
 * On exit, the fragment background turns solid black, then the fragment's URL and r go to the
 * shared holder's listener.
 */
package app.preview;

import android.graphics.Color;

import com.previewlibrary.PreviewFragment;
import com.previewlibrary.widgets.SmoothImageView;

public final class ExitListener implements SmoothImageView.j_2 {
    public final PreviewFragment fragment;

    public ExitListener(PreviewFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.d.setBackgroundColor(Color.BLACK);
        // Throws NullPointerException if no listener was stored in the holder first.
        ImageLoaderHolder.SingletonHolder.instance.getImageLoader().onProductResult(fragment.a.getUrl(),fragment.r);
    }
}
