// Stand-in: an entry of Glide's bitmap pool's grouped map under the name the code calls — a key, the
// pooled values kept for it, and the links to the next (c) and previous (d) entries of the
// least-recently-used ring; a new entry links to itself.
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.util.List;

public class e_2 {
    public final Object a;
    public List<Object> b;
    public e_2 c;
    public e_2 d;

    public e_2(Object key) {
        a = key;
        c = this;
        d = this;
    }
}
