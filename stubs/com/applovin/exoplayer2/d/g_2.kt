// Stand-in for the ad SDK's bundled player's DRM session event listener under the short name the
// code uses: three key events and a session acquired, and the dispatcher (a) that tells the
// listeners of one (no DRM session runs here).
package com.applovin.exoplayer2.d

import java.util.concurrent.CopyOnWriteArrayList

interface g_2 {
    fun onKeysLoaded() {}
    fun onKeysRestored() {}
    fun onKeysRemoved() {}
    fun onSessionAcquired(state: Int) {}

    /** Tells each added listener of an event; a listener added during a dispatch waits for the next. */
    class a {
        private val listeners = CopyOnWriteArrayList<g_2>()

        fun add(listener: g_2) {
            listeners.add(listener)
        }

        /** The keys were loaded. */
        fun a() = listeners.forEach { it.onKeysLoaded() }

        /** The keys were restored from an offline license. */
        fun b() = listeners.forEach { it.onKeysRestored() }

        /** The keys were removed. */
        fun c() = listeners.forEach { it.onKeysRemoved() }

        companion object {
            /** Tells one listener of [dispatcher]'s that a session was acquired in [state]. */
            @JvmStatic
            fun c(dispatcher: a, listener: g_2, state: Int) {
                listener.onSessionAcquired(state)
            }
        }
    }
}
