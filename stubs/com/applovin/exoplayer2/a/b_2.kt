// Stand-in for the ad SDK's bundled player's analytics listener under the short name the code
// uses: one event callback with the event's time, the player and an int detail (no player runs).
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.ab

interface b_2 {
    fun onEvent(eventTime: a, player: ab?, value: Int) {}

    /** When an analytics event happened (system and playback clocks, ms). */
    open class a(@JvmField val realtimeMs: Long = 0L, @JvmField val positionMs: Long = 0L)

    /** The events raised since the last call, as a flag set. */
    fun onEvents(player: ab?, flags: com.applovin.exoplayer2.l.m_2?) {}
}
