/*
 * Routes Flutter method-channel calls to the one registered IFlutterBridge. The bridge can take a
 * call itself through onManualHandleMethodCall; otherwise the call's method name is looked up by
 * reflection among the bridge class's own declared methods. A method found this way must carry an
 * annotation named FlutterInterface and take at most one parameter, and its result becomes the
 * reply. Call register before handle, because until then every call is answered with
 * notImplemented.
 */
package com.sylabex.multiple.flutter.bridge

import com.sylabex.multiple.flutter.engine.EngineDelegate
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

@Suppress("WeakerAccess", "unused")
object FlutterBridgeManager {

    const val TAG = "FlutterBridgeManager"

    /**
     * Holds a single bridge, and each register call replaces the previous one.
     */
    private var flutterBridge: IFlutterBridge? = null

    fun register(bridge: IFlutterBridge) {
        flutterBridge = bridge
    }

    fun handle(engineDelegate: EngineDelegate?, call: MethodCall, result: MethodChannel.Result) {

        // Inside run, this is the bridge; the elvis branch fires only when no bridge is
        // registered, since both if branches yield Unit.
        flutterBridge?.run {
            if (shouldInterceptMethodCall(call)) {
                onManualHandleMethodCall(engineDelegate, call, result)
            } else {

                val clazz = this::class.java
                // Matching is by name only, so with overloads the first entry of declaredMethods
                // wins; inherited methods are not searched.
                val method = clazz.declaredMethods
                        .firstOrNull { m -> m.name == call.method }

                if (null != method) {

                    // 检测接口是否支持
                    var isValid = false
                    for (annotation in method.declaredAnnotations) {
                        // Only the simple name is compared, so a FlutterInterface annotation from
                        // any package passes; it must be retained at runtime to appear here.
                        if (annotation.annotationClass.simpleName == "FlutterInterface") {
                            isValid = true
                            break
                        }
                    }

                    // parameterAnnotations has one entry per parameter, so methods with zero or
                    // one parameter reach the invoke branch.
                    if (!isValid || method.parameterAnnotations.isNotEmpty() && method.parameterAnnotations.size > 1) {
                        log("${clazz.name}#${call.method}, ${method.parameterAnnotations.size} params, Currently does not support more then 2 parameters")
                        result.notImplemented()
                    } else {

                        val res = if (method.parameterAnnotations.isEmpty()) {
                            method.invoke(this)
                        } else {
                            // The single parameter gets the arguments as text, so a map argument
                            // such as {id=3} arrives as "{id=3}", and absent arguments arrive as
                            // null.
                            method.invoke(this, call.arguments?.toString())
                        }

                        // A String return is sent back unchanged, while any other return, Unit
                        // included, is answered with "success".
                        if (res is String) {
                            result.success(res)
                            log("${clazz.name}#${call.method}, ${method.returnType}, params: ${call.arguments}, data: $res")
                        } else {
                            log("${clazz.name}#${call.method}, ${method.returnType}, params: ${call.arguments}")
                            result.success("success")
                        }

                    }
                } else {
                    log("bridge: ${clazz.name}, '${call.method}' is undefine method. ")
                    result.notImplemented()
                }

            }
        } ?: result.notImplemented()

    }

    fun log(info: String) {
        // Intentionally a no-op.
    }
}
