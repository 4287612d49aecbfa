// Stand-in for Glide's engine job (package-private in Glide; the load engine itself is Glide's own
// and not rebuilt): one load's executors (disk cache, source, unlimited source, animation), the
// listeners that hear it end, and the pool it goes back to. Parts is the job factory's set of them.
package com.bumptech.glide.load.engine;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

public final class v_2 {
    public final GlideExecutor diskCacheExecutor;
    public final GlideExecutor sourceExecutor;
    public final GlideExecutor sourceUnlimitedExecutor;
    public final GlideExecutor animationExecutor;
    public final w_2 jobListener;
    public final y_2 resourceListener;
    public final Pools.Pool<v_2> pool;

    public v_2(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor sourceUnlimitedExecutor, GlideExecutor animationExecutor, w_2 jobListener, y_2 resourceListener, Pools.Pool<v_2> pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.jobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }

    /** Hands the finished job back to its pool. */
    public void release() {
        pool.release(this);
    }

    /** What the job factory holds to make jobs: the four executors, both listeners, the job pool. */
    public static final class Parts {
        public Object a;
        public Object b;
        public Object c;
        public Object d;
        public Object e;
        public Object f;
        public Object g;
    }
}
