// Alias: Glide's RequestManager under the short name the code holds; b() is asBitmap, c() asDrawable,
// j(url) load(url). Builders come back wrapped in k_2.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class n_2 {
    public final RequestManager manager;

    public n_2(RequestManager manager) {
        this.manager = manager;
    }

    public k_2<Bitmap> b() {
        return new k_2<>(manager.asBitmap());
    }

    public k_2<Drawable> c() {
        return new k_2<>(manager.asDrawable());
    }

    public k_2<Drawable> j(String url) {
        return new k_2<>(manager.load(url));
    }
}
