// Stand-in for the ad SDK's bundled player's audio attributes under the short name the code uses: a
// value kept as the Bundle it was saved to; b restores one (no player runs here).
package com.applovin.exoplayer2.b

import android.os.Bundle
import com.applovin.exoplayer2.g_2

class d_2(values: Bundle) : g_2 {
    /** The saved fields, copied so later changes to the caller's Bundle don't reach them. */
    @JvmField
    val values: Bundle = Bundle(values)

    companion object {
        @JvmStatic
        fun b(bundle: Bundle): d_2 = d_2(bundle)
    }
}
