// Stand-in for a piece of the ad SDK's bundled player view under the short name the code's merged
// dispatcher calls; b(...) is the view's internal step, with nothing to do while no player runs here.
package com.applovin.exoplayer2.ui;

public class d_2 {
    public static void b(d_2 target) {
    }
}
