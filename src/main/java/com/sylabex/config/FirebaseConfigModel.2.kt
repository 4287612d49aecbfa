package com.sylabex.config

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.sylabex.ofo.util.LogUtils
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.launch

class FirebaseConfigModel {

    /**
     * Null when FirebaseApp is not initialised yet. Every use must check for null.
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
            // With these settings a fetch times out after 60 s, and a new fetch happens at most
            // once per 3600 s (one hour).
            paramsBuilder.setMinimumFetchIntervalInSeconds(3600L)
            val params = paramsBuilder.build()
            remoteConfig.setConfigSettingsAsync(params)
        }
    }

    fun fetchFirebaseConfig() {
        // Returns at once; the fetch runs in a coroutine.
        b0_2.c.launch(block = FirebaseConfigFetcher(this))
    }
}
