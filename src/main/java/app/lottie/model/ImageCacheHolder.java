package app.lottie.model;

import app.cache.BoundedCache;

/**
 * A process-wide single instance whose cache is created once with 20.
 */
public final class ImageCacheHolder {

    public static final ImageCacheHolder INSTANCE = new ImageCacheHolder();

    public final BoundedCache cache;

    public ImageCacheHolder() {
        this.cache = new BoundedCache(20);
    }
}
