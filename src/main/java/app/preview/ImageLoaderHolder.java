/*
 * Keeps one process-wide listener, created when SingletonHolder is first used. getImageLoader
 * throws instead of returning null when the field is unset.
 */
package app.preview;

import events.PurchaseListener;

/**
 * @Description 图片加载器代理
 */
public final class ImageLoaderHolder {
    public volatile PurchaseListener imageLoader;

    public static final class SingletonHolder {
        public static final ImageLoaderHolder instance = new ImageLoaderHolder();
    }

    public final PurchaseListener getImageLoader() {
        if (imageLoader == null) {
            throw  new NullPointerException("ImageLoadable is null! ");
        }
        return imageLoader;
    }
}
