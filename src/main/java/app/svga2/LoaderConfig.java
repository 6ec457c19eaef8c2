package app.svga2;

import android.app.Application;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Provides the bitmap config and the bitmap pool, plus lifecycle hooks that return
 * nothing.
 */
public interface LoaderConfig {
    Bitmap.Config getConfig();

    BitmapPool createLoader(Application appContext);

    void onPause();

    void onResume();

    void onInit();


    void onClear();

    void onTrim();

    void onRelease();

    void onDestroy();
}
