// Stand-in internals for the Reklamup AdMob adapters: the "no fill" error every load ends with.
package com.reklamup.ads.admob;

import com.google.android.gms.ads.AdError;

final class NoFillError {
    private NoFillError() {
    }

    static AdError get() {
        return new AdError(3, "No fill.", "com.reklamup.ads");
    }
}
