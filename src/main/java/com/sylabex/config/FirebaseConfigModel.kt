/*
 * Wraps Firebase Remote Config. Construction looks up the instance for the "firebase" namespace
 * from the default FirebaseApp, or leaves remoteConfig null when Firebase is not initialized, then
 * applies a 60-second fetch timeout and a one-hour minimum fetch interval. fetchFirebaseConfig
 * passes this model to FirebaseConfigFetcher inside a coroutine, and onFetchComplete logs the
 * outcome. An instance made before FirebaseApp is initialized stays without remote config for its
 * whole life.
 */
package com.sylabex.config

import android.text.TextUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.sylabex.ofo.util.LogUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FirebaseConfigModel {

    companion object {
        private const val TAG = "FirebaseConfigModel"

        /**
         * A result is only logged here, never applied.
         */
        fun onFetchComplete(task: Task<*>) {
            if (task.isSuccessful) {
                val message = "fetchFirebaseConfig success"
                if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
                    LogUtils.writeLog(4, 2, TAG, message)
                }
            } else {
                LogUtils.logError(TAG, "fetchFirebaseConfig error,msg:" + task.exception?.localizedMessage)
            }
        }
    }

    /**
     * FirebaseApp.getInstance throws IllegalStateException when no default app exists; catching it
     * keeps construction from failing.
     */
    val remoteConfig: FirebaseRemoteConfig? = try {
        val app = FirebaseApp.getInstance()
        app.get(RemoteConfigComponent::class.java)
            .get("firebase")
    } catch (e: IllegalStateException) {
        LogUtils.logError("FirebaseConfigModel", "FirebaseApp not initialized yet, FirebaseRemoteConfig unavailable")
        null
    }

    init {
        // Set up Remote Config
        if (remoteConfig != null) {
            val paramsBuilder = FirebaseRemoteConfigSettings.Builder()
            paramsBuilder.setFetchTimeoutInSeconds(60L)
            // With 3600 s, fetches within an hour of the last successful one are served from
            // cached values.
            paramsBuilder.setMinimumFetchIntervalInSeconds(3600L)
            val params = paramsBuilder.build()
            remoteConfig.setConfigSettingsAsync(params)
        }
    }

    /**
     * Returns at once; the fetch runs in a coroutine. Does nothing when remoteConfig or the
     * returned task is null.
     */
    fun fetchFirebaseConfig() {
        GlobalScope.launch(block = FirebaseConfigFetcher(this))
    }
}
