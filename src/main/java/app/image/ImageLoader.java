package app.image;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.previewlibrary.PreviewFragment;

import app.preview.PreviewBitmapCallback;
import events.PurchaseListener;

/**
 * The image loader of the picture preview (kept in ImageLoaderHolder): loads a page's picture
 * through Glide into the page's zoomable image view.
 */
public class ImageLoader implements PurchaseListener {
    /** The one loader the application shares. */
    public static ImageLoader instance;

    /** Glide starts each load itself. */
    @Override
    public void onStart() {
    }

    /** Glide cancels a page's load when the page goes away. */
    @Override
    public void onCancel() {
    }

    /** A failed load leaves the page empty. */
    @Override
    public void onFailure() {
    }

    @Override
    public void onProductResult(@NonNull String previewId, @NonNull PreviewBitmapCallback callback) {
        PreviewFragment fragment = callback.fragment;
        if (fragment.c == null) {
            return;
        }
        Glide.with(fragment).load(previewId).into(fragment.c);
    }
}
