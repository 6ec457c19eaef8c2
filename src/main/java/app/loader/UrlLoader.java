/*
 * Loads a java.net.URL as an InputStream by wrapping it in a GlideUrl and handing it to the
 * GlideUrl-to-InputStream loader that the multi-factory builds. Every URL is accepted, and all
 * fetching and caching is left to that delegate.
 */
package app.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import app.image.loader.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * 网络资源处理
 *
 * */
public final class UrlLoader implements ModelLoader<URL, InputStream> {

    public static final class Factory implements ModelLoaderFactory<URL, InputStream> {
        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The delegate is looked up from the registry when the factory builds this loader.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }

    public final ModelLoader<GlideUrl, InputStream> delegate;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handles(@NonNull URL model) {
        // Accepts every URL whatever its protocol; unsupported ones can only fail later, inside
        // the delegate.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull URL url, int width, int height,
                                              @NonNull Options options) {
        // Width, height and options are passed through unchanged, so the delegate sees the same
        // request.
        GlideUrl glideUrl = new GlideUrl(url);
        return delegate.buildLoadData(glideUrl, width, height, options);
    }

}
