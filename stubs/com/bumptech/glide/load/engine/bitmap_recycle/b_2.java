// Stand-in: the bitmap pool's key by size and config under the name the code calls — width b,
// height c, config d; equal keys find the same group of pooled bitmaps, and a() puts the key back
// into the queue of spare keys it was made for.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;
import java.util.Objects;
import java.util.Queue;

public class b_2 implements j_2 {
    private final Queue<Object> pool;
    public int b;
    public int c;
    public Bitmap.Config d;

    public b_2(Queue<Object> pool) {
        this.pool = pool;
    }

    @Override
    public void a() {
        if (pool != null) {
            pool.offer(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof b_2)) {
            return false;
        }
        b_2 key = (b_2) other;
        return b == key.b && c == key.c && d == key.d;
    }

    @Override
    public int hashCode() {
        return Objects.hash(b, c, d);
    }

    @Override
    public String toString() {
        return "[" + b + "x" + c + "], " + d;
    }
}
