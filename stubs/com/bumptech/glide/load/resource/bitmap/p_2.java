// Glide's decode hooks under the short name the code implements: f() once the image bounds are
// read, a(bitmap, pool) when a bitmap has been decoded, b(key bytes, value, digest) to add an
// option's value to a cache key, i(error) for an error thrown by a Glide worker.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public interface p_2 {
    void f();

    void a(Bitmap bitmap, BitmapPool pool);

    void b(byte[] keyBytes, Object value, MessageDigest digest);

    void i(Throwable error);
}
