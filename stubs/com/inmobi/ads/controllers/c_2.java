// Stand-in for a piece of InMobi's ad controllers under the short name the app's merged dispatcher
// calls; B(controller, position) is the SDK's internal step for an ad at a list position, with
// nothing to do without an ad.
package com.inmobi.ads.controllers;

public class c_2 {
    public static void B(c_2 target, int position) {
    }
}
