/*
 * Base engine that receives method-channel calls and passes them, with itself as EngineDelegate,
 * to FlutterBridgeManager. A subclass must assign methodChannel, or native2Flutter does nothing.
 */
package com.sylabex.multiple.flutter.engine

import com.sylabex.multiple.flutter.bridge.FlutterBridgeManager
import com.sylabex.ofo.util.JsonUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class BaseEngine : MethodChannel.MethodCallHandler, EngineDelegate {

    companion object {
        const val TAG = "Flutter-BaseEngine"
    }

    var methodChannel: MethodChannel? = null

    /**
     * Replies with a JSON string of a map holding success "0" and the given data.
     */
    override fun jsonResp(result: MethodChannel.Result, data: Any?) {
        result.success(JsonUtils.toJson2(mapOf(
                "success" to "0",
                "data" to data
        )))
    }

    override fun native2Flutter(method: String, json: String?) {
        methodChannel?.invokeMethod(method, json)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        FlutterBridgeManager.handle(this, call, result)
    }
}
