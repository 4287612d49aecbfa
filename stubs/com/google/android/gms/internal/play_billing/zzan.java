// Stand-in for Play Billing's internal iterable helper zzan: the first element, or the default.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzan {
    private zzan() {
    }

    public static <T> T zza(Iterable<? extends T> iterable, T defaultValue) {
        if (iterable == null) {
            return defaultValue;
        }
        Iterator<? extends T> it = iterable.iterator();
        return it.hasNext() ? it.next() : defaultValue;
    }
}
