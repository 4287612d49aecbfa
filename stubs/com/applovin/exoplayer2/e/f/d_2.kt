// Stand-in for the ad SDK's bundled player's MP3 extractor under the short name the code uses: the
// factory method gives one of it, and f is the ID3 frame filter it reads tags with: only comment
// frames, where encoders leave their delay and padding (no media is read here).
package com.applovin.exoplayer2.e.f

import com.applovin.exoplayer2.e.h_2

class d_2 : h_2 {
    override val formatName: String get() = "MP3"

    companion object {
        @JvmStatic
        fun e(): Array<h_2> = arrayOf(d_2())

        /**
         * Whether an ID3 frame is decoded: a comment frame, "COM" in version 2 tags (three-letter
         * ids, id3 unused) and "COMM" in later ones.
         */
        @JvmStatic
        fun f(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
            (id0 == 'C'.code && id1 == 'O'.code && id2 == 'M'.code) &&
                (id3 == 'M'.code || majorVersion == 2)
    }
}
