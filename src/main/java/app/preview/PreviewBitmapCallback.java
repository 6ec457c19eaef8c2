/*
 * A Bitmap ResultCallback tied to one PreviewFragment, which its constructor keeps in a final
 * field. No other members appear.
 */
package app.preview;

import android.graphics.Bitmap;

import com.previewlibrary.PreviewFragment;

import events.ResultCallback;

/**
 * 图片加载回调
 */
public final class PreviewBitmapCallback implements ResultCallback<Bitmap> {
    public final PreviewFragment fragment;

    public PreviewBitmapCallback(PreviewFragment fragment) {

        this.fragment = fragment;
    }

}
