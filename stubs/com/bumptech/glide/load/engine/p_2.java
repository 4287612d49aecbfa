// Alias: Glide's DiskCacheStrategy constants under the short name the code reads (c is DATA: the
// source data is cached on disk, decoded results are not).
package com.bumptech.glide.load.engine;

public final class p_2 {
    public static final DiskCacheStrategy c = DiskCacheStrategy.DATA;

    private p_2() {
    }
}
