/*
 * Turns Uris under the android_asset folder into fetchers for asset data. handles accepts
 * file-scheme Uris whose first path segment is android_asset. buildLoadData keys each load by the
 * Uri and cuts off the prefix to get the path inside the assets. Each nested factory builds a
 * loader that uses the factory itself as its AssetFetcherFactory: one produces descriptor fetchers
 * and the other stream fetchers. Which factory is registered therefore decides the data type.
 */
package app.image.loader;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import fetcher.AssetDescriptorFetcher;
import fetcher.AssetStreamFetcher;
import fetcher.DataFetcher;

import keys.ObjectKey;

import loadcore.LoadOptions;

import java.io.InputStream;

/**
 * A {@link DataLoader} for {@link android.net.Uri Uris} pointing to
 * an asset.
 *
 * @param <Data> The type of data returned.
 */
public final class AssetUriLoader<Data> implements DataLoader<Uri, Data> {
    public final AssetManager assetManager;
    /**
     * Chooses the concrete fetcher type. When the loader comes from either nested factory, this is
     * that factory instance.
     */
    public final AssetFetcherFactory<Data> factory;

    /**
     * A factory for producing {@link AssetUriLoader}s for {@link ParcelFileDescriptor}s.
     */
    public static final class AssetFileDescriptorFactory
            implements DataLoaderFactory<Uri, ParcelFileDescriptor>, AssetFetcherFactory<ParcelFileDescriptor> {
        public final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @NonNull
        @Override
        public final DataLoader<Uri, ParcelFileDescriptor> build(MultiLoaderFactory multiFactory) {
            // Passing this makes the factory also the fetcher source, so loaders built here yield
            // ParcelFileDescriptor fetchers.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public final DataFetcher<ParcelFileDescriptor> buildFetcher(AssetManager assetManager, String path) {
            return new AssetDescriptorFetcher(assetManager, path);
        }
    }

    /**
     * A factory for producing {@link AssetUriLoader}s for {@link InputStream}s.
     */
    public static final class AssetStreamFactory
            implements DataLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
        public final AssetManager assetManager;

        public AssetStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @NonNull
        @Override
        public final DataLoader<Uri, InputStream> build(MultiLoaderFactory multiFactory) {
            // Same pattern as the descriptor factory, here yielding InputStream fetchers.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public final DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String path) {
            return new AssetStreamFetcher(assetManager, path);
        }
    }

    /**
     * Turns an asset path into a fetcher of the requested data type. The loader calls it once for
     * each buildLoadData.
     */
    public interface AssetFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(AssetManager assetManager, String path);
    }

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public final DataLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull LoadOptions options) {
        // Drops the "file:///android_asset/" prefix, leaving the asset path.
        return new DataLoader.LoadData<>(new ObjectKey(uri), factory.buildFetcher(assetManager,
                uri.toString().substring(22)));
    }

    @Override
    public final boolean handles(@NonNull Uri uri) {
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && ("android_asset".equals(uri.getPathSegments().get(0)));
    }
}
