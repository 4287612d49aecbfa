package app.browser

import android.os.Bundle

/** A browser session's callback; its navigation events are handed on from the main thread. */
class SessionCallbackHolder(@JvmField val callback: NavigationCallback) {

    /** Receives the session's navigation events (started, finished, failed, ...) with their extras. */
    interface NavigationCallback {
        fun onNavigationEvent(navigationEvent: Int, extras: Bundle?)
    }
}
