// Stand-in for the ad SDK's bundled player's MPEG-TS extractor under the short name the code uses: the
// factory method gives one of it (no media is read here).
package com.applovin.exoplayer2.e.i

import com.applovin.exoplayer2.e.h_2

class ac : h_2 {
    override val formatName: String get() = "MPEG-TS"

    companion object {
        @JvmStatic
        fun e(): Array<h_2> = arrayOf(ac())
    }
}
