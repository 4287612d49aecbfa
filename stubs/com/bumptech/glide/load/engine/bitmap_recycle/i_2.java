// Stand-in: Glide's bitmap pool strategy (package-private in Glide) under the name the code
// implements: a put (a), a get by size and config (b), the eviction of the least recently used
// bitmap, the texts that describe a bitmap in logs (e, f) and a bitmap's byte size (h).
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface i_2 {
    void a(Bitmap bitmap);

    Bitmap b(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String e(Bitmap bitmap);

    String f(int width, int height, Bitmap.Config config);

    int h(Bitmap bitmap);
}
