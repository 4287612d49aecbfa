package com.sylabex.experiment

import android.util.Log

/**
 * Starts the GrowthBook experiment client from a host screen (DelayedStartTask's default kind):
 * launches its initialization in the background and logs the diagnostics once it has run.
 */
object GrowthBookDemoLauncher {

    private const val TAG = "GrowthBookDemo"

    @JvmStatic
    fun start() {
        synchronized(GrowthBookDiagnostics.lock) {
            GrowthBookDiagnostics.pendingCallbacks.add { Log.d(TAG, GrowthBookDiagnostics.getDiagnostics()) }
        }
        if (GrowthBookDiagnostics.initialized) {
            GrowthBookDiagnostics.flushPendingCallbacks()
        } else {
            GrowthBookDiagnostics.launchInit()
        }
    }
}
