// Alias: Glide's BitmapPool under the short member names the code implements (a put, b get, c getDirty,
// d clearMemory, e trimMemory); Glide's own calls are handed on to them.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface c_2 extends BitmapPool {
    void a(Bitmap bitmap);

    Bitmap b(int width, int height, Bitmap.Config config);

    Bitmap c(int width, int height, Bitmap.Config config);

    void d();

    void e(int level);

    @Override
    default long getMaxSize() {
        return 0;
    }

    @Override
    default void setSizeMultiplier(float sizeMultiplier) {
    }

    @Override
    default void put(Bitmap bitmap) {
        a(bitmap);
    }

    @Override
    default Bitmap get(int width, int height, Bitmap.Config config) {
        return b(width, height, config);
    }

    @Override
    default Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return c(width, height, config);
    }

    @Override
    default void clearMemory() {
        d();
    }

    @Override
    default void trimMemory(int level) {
        e(level);
    }
}
