// Stand-in internals for Google Mobile Ads: every load ends in "no fill", delivered later on the main thread as the SDK delivers it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static void report(final AdLoadCallback<?> callback) {
        if (callback != null) {
            post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    public static void report(final AdListener listener) {
        if (listener != null) {
            post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
