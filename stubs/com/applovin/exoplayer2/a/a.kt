// Stand-in for the ad SDK's bundled player's analytics collector under the short name the code
// uses: n hands one event to one listener.
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.ab

class a {
    @JvmField
    var released = false

    companion object {
        @JvmStatic
        fun n(eventTime: b_2.a, player: ab, value: Int, listener: b_2) {
            listener.onEvent(eventTime, player, value)
        }

        /** Releases the collector: it reports no further events. */
        @JvmStatic
        fun x(collector: a) {
            collector.released = true
        }

        /** Hands the flags of one finished iteration to one listener (no player is attached). */
        @JvmStatic
        fun s(listener: b_2, flags: com.applovin.exoplayer2.l.m_2?) {
            listener.onEvents(null, flags)
        }
    }
}
