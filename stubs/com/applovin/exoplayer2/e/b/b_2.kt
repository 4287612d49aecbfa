// Stand-in for the ad SDK's bundled player's FLAC extractor under the short name the code uses: the
// factory method gives one of it (no media is read here).
package com.applovin.exoplayer2.e.b

import com.applovin.exoplayer2.e.h_2

class b_2 : h_2 {
    override val formatName: String get() = "FLAC"

    companion object {
        @JvmStatic
        fun d(): Array<h_2> = arrayOf(b_2())
    }
}
