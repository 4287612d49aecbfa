// Stand-in: a poolable key of Glide's bitmap pool under the name the code calls; a() hands the key
// back to the pool it came from once it is no longer used.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface j_2 {
    void a();
}
