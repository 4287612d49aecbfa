/*
 * Thread-safe cache of Glide load paths keyed by the triple of data, resource and transcode
 * classes. A null path is stored as a shared sentinel, so a known absence is kept apart from a key
 * that was never cached.
 */
package app.loader.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
    public static final LoadPath NO_PATHS_SIGNAL;
    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
    public final ArrayMap cache = new ArrayMap();

    static {
        // The sentinel is a load path over Object with one decode path that has no decoders, built
        // once and shared by all instances.
        final List decodePaths = Collections.emptyList();
        final UnitTranscoder emptyFactory = new UnitTranscoder();
        final Object o = new DecodePath(Object.class, Object.class, Object.class, decodePaths, emptyFactory, null);
        NO_PATHS_SIGNAL = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(o), null);
    }

    public final void put(final Class<?> clazz, final Class<?> clazz2, final Class<?> clazz3, final LoadPath loadPath) {
        // Locks on the map itself because ArrayMap is not synchronized, so readers need the same
        // lock.
        synchronized (this.cache) {
            this.cache.put(new MultiClassKey(clazz, clazz2, clazz3), (loadPath == null) ? LoadPathCache.NO_PATHS_SIGNAL : loadPath);
        }
    }
}
