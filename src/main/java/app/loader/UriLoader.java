/*
 * Accepts Uris whose scheme is http or https and loads them by turning the Uri's string form into
 * a GlideUrl. That GlideUrl is passed to whatever GlideUrl-to-InputStream loader the multi-factory
 * builds. The delegate therefore decides fetching and caching; this class only adapts the model
 * type.
 */
package app.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import app.image.loader.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 处理 http/https 类型的 Uri
 *
 * */
public final class UriLoader implements ModelLoader<Uri, InputStream> {

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Resolved from the registry each time build runs, so the delegate is whatever loader
            // is registered for GlideUrl to InputStream at that moment.
            ModelLoader<GlideUrl, InputStream> urlLoader = multiFactory.build(GlideUrl.class, InputStream.class);
            return new UriLoader(urlLoader);
        }
    }

    public final ModelLoader<GlideUrl, InputStream> delegate;

    public UriLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    /**
     * Unmodifiable, so it can be shared as a static constant.
     */
    public static final Set<String> supportedSchemes =
            Collections.unmodifiableSet(
                    new HashSet<>(Arrays.asList("http", "https")));

    @Override
    public boolean handles(@NonNull Uri model) {
        // The match is case-sensitive: "HTTPS" is rejected. A Uri without a scheme passes null
        // here, and the HashSet lookup then returns false.
        return supportedSchemes.contains(model.getScheme());
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
                                              @NonNull Options options) {
        // The full Uri string, including query and fragment, becomes the GlideUrl.
        GlideUrl url = new GlideUrl(model.toString());
        return delegate.buildLoadData(url, width, height, options);
    }

}
