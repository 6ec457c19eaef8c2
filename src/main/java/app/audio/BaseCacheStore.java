package app.audio;

import android.content.Context;

import java.io.File;

public abstract class BaseCacheStore {

    /** Directory that recording files are created in. */
    public File cacheDir;

    /**
     * The context is not used; cacheDir stays null until something assigns it.
     */
    public BaseCacheStore(Context applicationEnv) {
    }
}
