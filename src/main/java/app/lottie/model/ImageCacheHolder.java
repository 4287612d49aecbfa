/*
 * Shares one process-wide LRU cache, capped at 20 entries because sizeOf is not overridden.
 */
package app.lottie.model;

import androidx.collection.LruCache;

public final class ImageCacheHolder {

    public static final ImageCacheHolder INSTANCE = new ImageCacheHolder();

    public final LruCache cache;

    public ImageCacheHolder() {
        this.cache = new LruCache(20);
    }
}
