/*
 * Holds the DfpId state and fetches it from LitEye on a background thread. requestDfpId starts at
 * most one fetch at a time, guarded by fetching. nativeRequestDfp parses the result into EyeDfpId,
 * multiplies exp by 1000 into expireTime and stores the raw string in MMKV under liblit_df. A null
 * or unparsable result goes to retryFetch, which stops after three retries; login resets that
 * count. Nothing is fetched while logger is null, and context stays null until config is set.
 */
package com.daldetec.liteye

import android.app.Application
import app.context.AppHelper
import app.eye.Logger2
import app.thread.AppGlobals
import app.threads.NamedThread
import com.valdator.liteye.LitEye
import com.sylabex.StringWrapper
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.util.JsonUtils
import com.tencent.mmkv.MMKV

class EyeConnector {
    /**
     * 服务配置
     */
    var config: StringWrapper? = null
    var logger: Logger2? = null
    @JvmField
    var storage: MMKV? = null

    @JvmField
    var dfpId: String? = null
    /**
     * Zero until the first successful fetch; EyeInterceptor starts a refetch once TimeUtils.now()
     * is past it.
     */
    @JvmField
    var expireTime: Long = 0
    /**
     * Trace after a failure: retries run at counts 1, 2 and 3; at 4 retryFetch returns, so there
     * are three retries per reset.
     */
    @JvmField
    var retryCount = 0
    @JvmField
    @Volatile
    var fetching = false
    var defaultDfpId: String? = null


    val context: Application?
        get() = if (config == null) null else AppHelper.application

    /**
     * 刷新DfpId
     */
    @Synchronized
    fun requestDfpId() {
        if (logger == null) return
        if (fetching) return
        fetching = true
        val runnable = NamedThread("\u200bcom.construct.liteye.EyeConnector", Runnable { nativeRequestDfp(context) })
        AppGlobals.startThread(runnable, "\u200bcom.construct.liteye.EyeConnector")
    }

    private fun nativeRequestDfp(context: Application?) {
        val id = LitEye.dfp(context)
        // Cleared before parsing so that retryFetch, which calls the synchronized requestDfpId, is
        // not blocked by the flag.
        fetching = false
        if (id != null) {
            try {
                val json = JsonUtils.gson.fromJson(id, EyeDfpId::class.java)
                json.exp = json.exp * 1000
                dfpId = json.dfpId
                expireTime = json.exp
                storage!!.encode("liblit_df", id)
            } catch (e: Exception) {
                retryFetch()
            }
        } else retryFetch()
    }

    fun fetchSiua(): String? {
        if (logger == null) return null
        config!!
        if (AppConfigManager.getConfig().ofoEnableSIUA) {
            // The inner catch turns a LitEye.siua failure into an empty string, so the caller gets
            // "" rather than null in that case.
            return try {
                var siua: String
                try {
                    siua = LitEye.siua(LitEyeHolder.instance.context)
                } catch (e: Exception) {
                    LitEyeSupport.logger.k("EyeLocalApi", e.message ?: "")
                    siua = ""
                }
                siua
            } catch (e: Exception) {
                LitEyeSupport.logger.k("LitEye", "fetchSIUA error ==> ${e.message}")
                null
            }
        }
        return null
    }

    // A new login fetches the DfpId again with a fresh retry budget.
    fun login() {
        retryCount = 0
        requestDfpId()
    }

    fun retryFetch() {
        fetching = false
        if (++retryCount > 3) {
            return
        }
        requestDfpId()
    }
}
