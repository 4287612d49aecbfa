/*
 * Keeps one app configuration for the process, loaded at first use from the shared ConfigCache or,
 * when that is empty, parsed with Gson from the string stored under sp_app_config. Refreshable
 * listeners are registered here, and fetchAppConfig only enqueues the settings request, so its
 * callback handles the response.
 */
package com.sylabex.config

import android.text.TextUtils
import androidx.work.n_2
import cache.ConfigCache as DialogUtils
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.home.HomeApi
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import java.util.concurrent.CopyOnWriteArrayList

object AppConfigManager {
    val listeners = CopyOnWriteArrayList<Refreshable>()

    @JvmField
    var loadVersion = 0

    /** The config in use; never null (a fresh AppConfig until one is loaded). */
    @JvmField
    var appConfig: AppConfig = AppConfig()

    init {
        // The parsed result is written back to the cache slot, so other readers of ConfigCache
        // reuse it; an empty stored string gives a default AppConfig without calling Gson.
        if (DialogUtils.appConfig == null) {
            val raw = d_2.q("sp_app_config", "")
            DialogUtils.appConfig = if (TextUtils.isEmpty(raw)) {
                AppConfig()
            } else {
                JsonUtils.gson.fromJson(raw, AppConfig::class.java)
            }
        }
        // Gson can return null for input such as "null", so this fallback keeps appConfig
        // non-null.
        appConfig = DialogUtils.appConfig ?: AppConfig()
    }

    @JvmStatic
    fun getAppConfig(): AppConfig = appConfig

    @JvmStatic
    fun getConfig(): AppConfig = getAppConfig()

    fun addListener(listener: Refreshable) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Refreshable) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun fetchAppConfig() {
        val service = RequestHelper.api.create(HomeApi::class.java)
        @Suppress("UNCHECKED_CAST")
        (service.getAppSettings() as retrofit2.Call<Any?>).enqueue(n_2(2))
    }
}
