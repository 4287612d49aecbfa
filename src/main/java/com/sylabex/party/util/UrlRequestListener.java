/*
 * Logs, under the tag "GlideUtils", how a Glide load of url into a File ended. Both callbacks
 * return false, so Glide still hands the file or the failure on to its target as usual.
 */
package com.sylabex.party.util;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sylabex.ofo.util.LogUtils;

import java.io.File;

/** Logs how a preload of url into the disk cache ended; the load itself goes on either way. */
public final class UrlRequestListener implements RequestListener<File> {
    public final String url;

    public UrlRequestListener(String url) {
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        // The exception message is appended only when Glide supplies one; a null e logs just the
        // url.
        LogUtils.log("GlideUtils", "preload failed: " + url + (e != null ? " " + e.getMessage() : ""));
        return false;
    }

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        LogUtils.log(3, 2, "GlideUtils", "preloaded: " + url);
        return false;
    }
}
