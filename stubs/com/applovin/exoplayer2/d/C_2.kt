// Stand-in for the ad SDK's bundled player's empty DRM session reference under the short name the
// code uses: the reference held when no session was acquired, so releasing it frees nothing.
package com.applovin.exoplayer2.d

object C_2 {
    /** Releases the empty reference: no session is held, so there is nothing to free. */
    @JvmStatic
    fun a() {
    }
}
