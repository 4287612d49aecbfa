// Stand-in for the ad SDK's bundled player's ad playback state under the short name the code uses:
// the state, and one ad group of it (a_2), each kept as the Bundle it was saved to; b restores one
// (no player runs here).
package com.applovin.exoplayer2.h.a

import android.os.Bundle
import com.applovin.exoplayer2.g_2

class a(values: Bundle) : g_2 {
    /** The saved fields, copied so later changes to the caller's Bundle don't reach them. */
    @JvmField
    val values: Bundle = Bundle(values)

    /** One ad group of the state. */
    class a_2(values: Bundle) : g_2 {
        @JvmField
        val values: Bundle = Bundle(values)

        companion object {
            @JvmStatic
            fun b(bundle: Bundle): a_2 = a_2(bundle)
        }
    }

    companion object {
        @JvmStatic
        fun b(bundle: Bundle): a = a(bundle)
    }
}
