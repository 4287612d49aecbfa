// Stand-in for the ad SDK's bundled player's consumer under the short name the code uses: one
// value handed to one action (no player runs here).
package com.applovin.exoplayer2.l

fun interface h_2 {
    fun accept(value: Any?)
}
