// Stand-in for the ad SDK's bundled player's DRM session manager under the short name the code
// uses: only the reference a holder releases once it no longer needs a session.
package com.applovin.exoplayer2.d

interface h_2 {
    fun interface a {
        fun release()
    }
}
