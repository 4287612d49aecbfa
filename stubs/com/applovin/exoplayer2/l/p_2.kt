// Stand-in for the ad SDK's bundled player's listener set under the short name the code uses:
// its event type, one call made on each listener of the set, b (deliver one event to every
// listener of a set), and b_2, told when an iteration over the set is done.
package com.applovin.exoplayer2.l

class p_2 {
    fun interface a<T> {
        fun invoke(listener: T)
    }

    /** Told once an iteration over the set is done, with each listener and the flags raised. */
    fun interface b_2 {
        fun invoke(listener: Any?, flags: m_2?)
    }

    companion object {
        /** Hands [event] to each listener in [listeners] ([eventFlag] is the event's kind). */
        @JvmStatic
        fun b(listeners: java.util.concurrent.CopyOnWriteArraySet<*>, eventFlag: Int, event: a<Any?>) {
            for (listener in listeners) {
                event.invoke(listener)
            }
        }
    }
}
