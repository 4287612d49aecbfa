// Stand-in for the ad SDK's bundled player's Matroska extractor under the short name the code uses: the
// factory method gives one of it (no media is read here).
package com.applovin.exoplayer2.e.e

import com.applovin.exoplayer2.e.h_2

class d_2 : h_2 {
    override val formatName: String get() = "Matroska"

    companion object {
        @JvmStatic
        fun i(): Array<h_2> = arrayOf(d_2())
    }
}
