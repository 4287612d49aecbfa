// Stand-in for the ad SDK's bundled player's ID3 tag decoder under the short name the code uses:
// the frame filter (a) a reader passes it, and c, the filter that decodes no frame at all.
package com.applovin.exoplayer2.g.e

class g_2 {
    /** Whether the frame of this tag version and four id characters is decoded. */
    fun interface a {
        fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
    }

    companion object {
        /** Decodes no frame. */
        @JvmStatic
        fun c(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean = false
    }
}
