// Stand-in for the ad SDK's bundled media player type under the short name the code uses: the
// player an analytics event is reported for (no player runs here).
package com.applovin.exoplayer2

open class ab
