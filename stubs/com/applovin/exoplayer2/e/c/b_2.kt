// Stand-in for the ad SDK's bundled player's FLV extractor under the short name the code uses: the
// factory method gives one of it (no media is read here).
package com.applovin.exoplayer2.e.c

import com.applovin.exoplayer2.e.h_2

class b_2 : h_2 {
    override val formatName: String get() = "FLV"

    companion object {
        @JvmStatic
        fun e(): Array<h_2> = arrayOf(b_2())
    }
}
