// Stand-in for the ad SDK's bundled player's DRM session listener under the short name the code uses:
// told when a DRM session is acquired; a is its per-window event dispatcher, c delivers one such
// event to one listener (no player runs here).
package com.applovin.exoplayer2.d

interface g_2 {
    fun onDrmSessionAcquired(windowIndex: Int, state: Int)

    class a(@JvmField val windowIndex: Int) {
        companion object {
            @JvmStatic
            fun c(dispatcher: a, listener: g_2, state: Int) {
                listener.onDrmSessionAcquired(dispatcher.windowIndex, state)
            }
        }
    }
}
