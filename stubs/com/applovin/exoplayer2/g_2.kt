// Stand-in for the ad SDK's bundled player's bundleable value under the short name the code uses:
// a value saved to a Bundle; a restores one from a Bundle (no player runs here).
package com.applovin.exoplayer2

import android.os.Bundle

interface g_2 {
    fun interface a {
        fun fromBundle(bundle: Bundle): g_2
    }
}
