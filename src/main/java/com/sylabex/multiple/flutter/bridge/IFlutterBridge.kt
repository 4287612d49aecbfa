package com.sylabex.multiple.flutter.bridge

import com.sylabex.multiple.flutter.engine.EngineDelegate
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The app side of the Flutter channel. Calls it does not intercept go by name to its own methods
 * annotated FlutterInterface (FlutterBridgeManager); the ones it intercepts it answers itself.
 */
interface IFlutterBridge {
    fun shouldInterceptMethodCall(call: MethodCall): Boolean

    fun onManualHandleMethodCall(engineDelegate: EngineDelegate?, call: MethodCall, result: MethodChannel.Result)
}
