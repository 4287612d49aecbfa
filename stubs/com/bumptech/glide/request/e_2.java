// Alias: Glide's RequestListener (load failed / resource ready) as the base class the viewer's listener
// extends, with one more hook, onLoadStarted, that a target holding the listener may call when its
// load begins (nothing by default).
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

public abstract class e_2 implements RequestListener<Object> {
    public void onLoadStarted(Drawable placeholder) {
    }
}
