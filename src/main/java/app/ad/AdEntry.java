/*
 * Pairs a loaded ad object with its load time in epoch milliseconds.
 */
package app.ad;

import java.util.Date;

public final class AdEntry {
    public final Object ad;
    public final long loadTime;

    public AdEntry(Object ad) {
        this.ad = ad;
        this.loadTime = new Date().getTime();
    }
}
