// Stand-in for the ad SDK's bundled media player: its audio event listener and the dispatcher that
// hands a playout position to it, under the short names the code calls (no player runs here).
package com.applovin.exoplayer2.b

interface g_2 {
    /** Audio playout started advancing at that system time (ms). */
    fun onAudioPositionAdvancing(playoutStartSystemTimeMs: Long) {}

    /** Hands events to one listener (none when null). */
    class a(@JvmField val listener: g_2?) {
        companion object {
            /** Tells the dispatcher's listener that playout started advancing at [value]. */
            @JvmStatic
            fun h(dispatcher: a, value: Long) {
                dispatcher.listener?.onAudioPositionAdvancing(value)
            }
        }
    }
}
