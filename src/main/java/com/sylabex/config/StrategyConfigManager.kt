/*
 * Holds two settings objects, strategy settings and variable configurations. Each is loaded at
 * first use from the shared ConfigCache or else parsed with Gson from its stored string, with
 * defaults when nothing is stored. The getters never return null, and refreshStrategy only
 * enqueues the variable-configurations request, so its callback handles the response.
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

object StrategyConfigManager {
    val listeners = CopyOnWriteArrayList<Refreshable>()

    @JvmField
    var strategySettings: StrategySettings? = null

    @JvmField
    var variableConfigurations: VariableConfigurationsBean? = null

    @JvmField
    var loadVersion = 0

    fun getStrategySettings(): StrategySettings {
        // The fields are public and mutable, so a caller may set them to null; the getter then
        // creates and keeps a fresh default instead of returning null.
        if (strategySettings == null) {
            strategySettings = StrategySettings()
        }
        return strategySettings!!
    }

    fun getVariableConfigurations(): VariableConfigurationsBean {
        if (variableConfigurations == null) {
            variableConfigurations = VariableConfigurationsBean()
        }
        return variableConfigurations!!
    }

    init {
        // Each object reads the cache first, then the stored JSON, and an empty string gives a
        // default. The result is written back to the cache slot so other readers reuse it.
        if (DialogUtils.strategySettings == null) {
            val raw = d_2.q("sp_app_strategy_settings", "")
            DialogUtils.strategySettings = if (TextUtils.isEmpty(raw)) {
                StrategySettings()
            } else {
                JsonUtils.gson.fromJson(raw, StrategySettings::class.java)
            }
        }
        // Gson can return null for input such as "null", so this check still leaves a default
        // object.
        strategySettings = if (DialogUtils.strategySettings == null) StrategySettings() else DialogUtils.strategySettings

        if (DialogUtils.variableConfigurations == null) {
            val raw = d_2.q("sp_variable_configurations", "")
            DialogUtils.variableConfigurations = if (TextUtils.isEmpty(raw)) {
                VariableConfigurationsBean()
            } else {
                JsonUtils.gson.fromJson(raw, VariableConfigurationsBean::class.java)
            }
        }
        variableConfigurations = if (DialogUtils.variableConfigurations == null) VariableConfigurationsBean() else DialogUtils.variableConfigurations
    }

    @JvmStatic
    fun refreshStrategy() {
        val service = RequestHelper.api.create(HomeApi::class.java)
        @Suppress("UNCHECKED_CAST")
        (service.getVariableConfigurations() as retrofit2.Call<Any?>).enqueue(n_2(3))
    }
}
