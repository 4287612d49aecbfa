// Stand-in for a piece of InMobi's ad runtime under the short name the app's merged dispatcher
// calls; b(...) is the SDK's internal step, with nothing to do without an ad.
package com.inmobi.media;

public class a {
    public static void b(a target) {
    }
}
