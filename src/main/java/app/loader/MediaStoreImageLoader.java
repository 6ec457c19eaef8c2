/*
 * Loads local media-store images as InputStreams by reading the system thumbnail store through
 * Glide's ThumbFetcher. handles accepts media-store Uris with no "video" path segment, and
 * buildLoadData serves only small, explicitly sized requests. The Factory passes its context to
 * each loader it builds, and the loader keeps only the application context.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.util.AppUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * 处理本地图片
 * 
 * */
public final class MediaStoreImageLoader implements ModelLoader<Uri, InputStream> {
    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageLoader(context);
        }

    }

    public final Context context;

    public MediaStoreImageLoader(Context context) {
        // Keeping the application context stops the loader from retaining an activity passed in by
        // the caller.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // A Uri whose path segments include "video" is rejected here, so video thumbnails are left
        // to a separate loader.
        return AppUtils.isMediaStoreUri(model) && !model.getPathSegments().contains("video");
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
                                @NonNull Options options) {
        // Only thumbnail-sized requests (at most 512x384) are handled here.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            // The Uri itself is the cache key, so equal Uris share cached thumbnails at any size.
            ObjectKey uriFetcher = new ObjectKey(model);
            ContentResolver contentResolver = context.getContentResolver();
            ThumbFetcher.ImageThumbnailQuery factory = new ThumbFetcher.ImageThumbnailQuery(contentResolver);
            // The image-thumbnail query tells ThumbFetcher to look up image thumbnails, not video
            // ones.
            ThumbFetcher fetcher = ThumbFetcher.build(context, model, factory);
            return new ModelLoader.LoadData<>(uriFetcher, fetcher);
        } else {
            // A null result means this loader supplies no data for the request.
            return null;
        }
    }
}
