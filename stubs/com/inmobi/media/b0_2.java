// Stand-in for a piece of InMobi's ad runtime under the short name the app's merged dispatcher
// calls; a(...) is the SDK's internal step, with nothing to do without an ad.
package com.inmobi.media;

public class b0_2 {
    public static void a(b0_2 target) {
    }
}
