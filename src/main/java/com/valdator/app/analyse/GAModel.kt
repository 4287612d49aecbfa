package com.valdator.app.analyse

import app.context.AppHelper
import cn.thinkingdata.android.ThinkingAnalyticsSDK

/**
 * ga analyse
 */
class GAModel {
    lateinit var ssInstance: ThinkingAnalyticsSDK

    //上报配置
    var reporter: AnalyseConfig? = null

    //事件
    val events = ArrayList<Any?>()

    // The SDK instance for the reporter's app id; made on first use when nothing has set it.
    fun getSdk(): ThinkingAnalyticsSDK {
        if (!::ssInstance.isInitialized) {
            ssInstance = ThinkingAnalyticsSDK.sharedInstance(AppHelper.getApplication(), reporter?.appId ?: "", reporter?.serverUrl ?: "")
        }
        return ssInstance
    }

    /** Sends one event with its properties through the analytics SDK. */
    fun track(eventName: String, properties: org.json.JSONObject) = getSdk().track(eventName, properties)

    /** A copy of the SDK's super properties; null until the SDK is set up. */
    val superProperties: org.json.JSONObject?
        get() = if (::ssInstance.isInitialized) ssInstance.superProperties else null


    companion object {
        // One instance per process, created on first access under a lock so concurrent callers
        // share it.
        val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GAModel()
        }

        @JvmStatic
        fun getInstance(): GAModel = sInstance

    }
}
