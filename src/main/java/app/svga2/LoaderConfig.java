package app.svga2;

import android.app.Application;
import android.graphics.Bitmap;

import loader.Loader;
import settings.SettingsProvider;
import svga.parse.MemorySvgaParseStrategy;

/**
 * Provides the bitmap config, loader, parse cache and settings, plus lifecycle hooks that return
 * nothing.
 */
public interface LoaderConfig {
    Bitmap.Config getConfig();

    Loader createLoader(Application appContext);

    MemorySvgaParseStrategy getCache();

    SettingsProvider.Settings getSettings();

    void onPause();

    void onResume();

    void onInit();


    void onClear();

    void onTrim();

    void onRelease();

    void onDestroy();
}
