/*
 * Loads a GlideUrl as an InputStream through Glide's HttpUrlFetcher, for every GlideUrl it is
 * given. The Factory owns one ModelCache and hands it to each loader it builds, so equal URLs
 * passing through any of those loaders resolve to a single cached GlideUrl instance. That instance
 * is both the source key and the fetch target, and the connection timeout comes from the request
 * options.
 */
package app.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import app.image.loader.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.LruCache;

import java.io.InputStream;
import java.util.ArrayDeque;

public final class HttpUrlLoader implements ModelLoader<GlideUrl,InputStream>{
    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Created once per factory and shared by every loader that factory builds.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>();
        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(modelCache);
        }
    }
    @Nullable public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Accepts every GlideUrl; no scheme or host filtering happens here.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height,
                                         @NonNull Options options) {
        GlideUrl url = model;
        if (modelCache != null) {
            // Reuse an equal cached GlideUrl, otherwise cache this one.
            ModelCache.ModelKey key = ModelCache.ModelKey.get(model);
            LruCache cache = modelCache.cache;
            Object cached;
            synchronized (cache) {
                // The LRU map is read while holding the cache's lock.
                cached = cache.cache.get(key);
            }
            ArrayDeque queue = ModelCache.ModelKey.KEY_QUEUE;
            synchronized (queue) {
                // The lookup key is offered back to the shared KEY_QUEUE once the read is done.
                queue.offer(key);
            }
            GlideUrl cachedUrl = (GlideUrl) cached;
            if (cachedUrl == null) {
                // A fresh key is fetched for the insert, because the lookup key was already handed
                // back to the queue.
                cache.put(ModelCache.ModelKey.get(model), model);
            } else {
                url = cachedUrl;
            }
        }
        // Glide returns the option's default of 2500 when the request did not set it.
        int timeout = options.get(timeoutOption);
        // Using the possibly cached url as the source key makes equal URLs share one key.
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    /**
     * The connection timeout in ms, 2500 unless set in the options.
     */
    public static final Option<Integer> timeoutOption =
            Option.memory(2500,
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
}
