// Stand-in for the ad SDK's bundled player's listener set under the short name the code uses:
// only its event type, one call made on each listener of the set.
package com.applovin.exoplayer2.l

class p_2 {
    fun interface a<T> {
        fun invoke(listener: T)
    }

    /** Told once an iteration over the set is done, with each listener and the flags raised. */
    fun interface b_2 {
        fun invoke(listener: Any?, flags: m_2?)
    }
}
