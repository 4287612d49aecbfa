// Stand-in for the ad SDK's bundled player's AC-4 extractor under the short name the code uses: the
// factory method gives one of it (no media is read here).
package com.applovin.exoplayer2.e.i

import com.applovin.exoplayer2.e.h_2

class c_2 : h_2 {
    override val formatName: String get() = "AC-4"

    companion object {
        @JvmStatic
        fun b(): Array<h_2> = arrayOf(c_2())
    }
}
