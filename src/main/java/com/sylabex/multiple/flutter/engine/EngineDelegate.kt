package com.sylabex.multiple.flutter.engine

import io.flutter.plugin.common.MethodChannel

/** What a Flutter engine offers the bridge that answers its channel calls. */
interface EngineDelegate {
    /** Replies to a channel call with data in the app's JSON envelope. */
    fun jsonResp(result: MethodChannel.Result, data: Any?)

    /** Calls a Dart method of the engine's channel with a JSON argument. */
    fun native2Flutter(method: String, json: String?)

    /** The engine's next step once it is set up; nothing by default. */
    fun onNext() {}
}
