// Stand-in for a piece of InMobi's ad controllers under the short name the app's merged dispatcher
// calls; a(...) is the SDK's internal step, with nothing to do without an ad.
package com.inmobi.ads.controllers;

public class b_2 {
    public static void a(b_2 target) {
    }
}
