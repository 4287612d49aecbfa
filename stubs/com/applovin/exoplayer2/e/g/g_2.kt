// Stand-in for the ad SDK's bundled player's MP4 extractor under the short name the code uses: the
// factory method gives one of it (no media is read here).
package com.applovin.exoplayer2.e.g

import com.applovin.exoplayer2.e.h_2

class g_2 : h_2 {
    override val formatName: String get() = "MP4"

    companion object {
        @JvmStatic
        fun g(): Array<h_2> = arrayOf(g_2())
    }
}
