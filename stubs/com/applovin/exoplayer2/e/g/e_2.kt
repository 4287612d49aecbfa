// Stand-in for the ad SDK's bundled player's fragmented MP4 extractor under the short name the code uses: the
// factory method gives one of it (no media is read here).
package com.applovin.exoplayer2.e.g

import com.applovin.exoplayer2.e.h_2

class e_2 : h_2 {
    override val formatName: String get() = "fragmented MP4"

    companion object {
        @JvmStatic
        fun e(): Array<h_2> = arrayOf(e_2())
    }
}
