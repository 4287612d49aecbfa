/*
 * Holds the settings for one analytics reporter: ids, server URL, token, project name, tracking
 * and debug flags, extra JSON parameters, start and stop hooks and a callback. Only enabled and
 * sntpClockListener are fixed at construction; every other field stays mutable.
 */
package com.valdator.app.analyse

import android.app.Application
import android.content.Context
import clock.ChatItemModel
import org.json.JSONObject

class AnalyseConfig {

    var appId: String? = null
    var serverUrl: String? = null
    var token: String? = null


    var autoTrack = false
    /**
     * Read-only after construction: the short constructor always leaves it false, so only the full
     * constructor can turn reporting on.
     */
    val enabled: Boolean


    var projectName: String? = null
    var debugMode = false
    val sntpClockListener: ChatItemModel
    var extraParams: JSONObject? = null
    var callback: ((Context?, Map<*, *>?)->Unit)?=null
    var onStart: (()->Unit)? = null
    var onStop: (()->Unit)?= null
    /**
     * Apart from the listener, every field keeps its default of null or false.
     */
    constructor(application: Application, sntpClockListener: ChatItemModel) {
        enabled = false
        this.sntpClockListener = sntpClockListener
    }

    constructor(app: Application,enabled:Boolean, appId: String?, serverUrl: String?, token: String?, projectName:String?,onStart:(()->Unit)?,onStop:(()->Unit)?, autoTrack: Boolean,
                debugMode: Boolean, listener: ChatItemModel, extraParams: JSONObject?, callback: ((Context?, Map<*, *>?)->Unit)?) {
        this.enabled = enabled
        this.appId = appId
        this.serverUrl = serverUrl
        this.token = token
        this.projectName = projectName
        this.onStart = onStart
        this.onStop = onStop
        this.autoTrack = autoTrack
        this.debugMode = debugMode
        sntpClockListener = listener
        this.extraParams = extraParams
        this.callback = callback
    }
}
