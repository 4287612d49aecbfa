// Stand-in for a piece of the ad SDK's bundled media player (video output) under the short name the
// code's merged dispatcher calls; a(...) is the player's internal step, with nothing to do while no
// player runs here.
package com.applovin.exoplayer2.m.a;

public class i_2 {
    public static void a(i_2 target) {
    }
}
