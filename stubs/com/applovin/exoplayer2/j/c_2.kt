// Stand-in for the ad SDK's bundled player's track selector under the short name the code uses:
// its parameters (c_3) and a track selection override (e_2), each kept as the Bundle it was saved
// to; d and b restore one (no player runs here).
package com.applovin.exoplayer2.j

import android.os.Bundle
import com.applovin.exoplayer2.g_2

class c_2 {
    /** The selector's parameters. */
    class c_3(values: Bundle) : g_2 {
        /** The saved fields, copied so later changes to the caller's Bundle don't reach them. */
        @JvmField
        val values: Bundle = Bundle(values)

        companion object {
            @JvmStatic
            fun d(bundle: Bundle): c_3 = c_3(bundle)
        }
    }

    /** One override: the tracks chosen in one group. */
    class e_2(values: Bundle) : g_2 {
        @JvmField
        val values: Bundle = Bundle(values)

        companion object {
            @JvmStatic
            fun b(bundle: Bundle): e_2 = e_2(bundle)
        }
    }
}
