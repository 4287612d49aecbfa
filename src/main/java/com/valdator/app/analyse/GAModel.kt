package com.valdator.app.analyse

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

    fun getSdk(): ThinkingAnalyticsSDK = ssInstance

    /** Sends one event with its properties through the analytics SDK. */
    fun track(eventName: String, properties: org.json.JSONObject) = ssInstance.track(eventName, properties)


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
