// Stand-in for the ad SDK's bundled player's DRM session event listener under the short name the
// code uses: a session acquired and three key events; a is the per-window dispatcher that tells
// its listeners of one, and c delivers a session-acquired event to one listener (no DRM session
// runs here).
package com.applovin.exoplayer2.d

import java.util.concurrent.CopyOnWriteArrayList

interface g_2 {
    fun onDrmSessionAcquired(windowIndex: Int, state: Int) {}
    fun onKeysLoaded() {}
    fun onKeysRestored() {}
    fun onKeysRemoved() {}

    /** Tells each added listener of an event; a listener added during a dispatch waits for the next. */
    class a(@JvmField val windowIndex: Int = 0) {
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
            /** Tells [listener] that a session of [dispatcher]'s window was acquired in [state]. */
            @JvmStatic
            fun c(dispatcher: a, listener: g_2, state: Int) {
                listener.onDrmSessionAcquired(dispatcher.windowIndex, state)
            }
        }
    }
}
