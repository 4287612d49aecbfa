/*
 * Creates and runs a Flutter engine from the group at the given Dart entrypoint and route. It
 * binds the main channel to this object, so incoming calls flow through BaseEngine to the bridge
 * manager, and it caches the engine under a fixed key.
 */
package com.sylabex.multiple.flutter.engine.impl

import android.content.Context
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.engine.BaseEngine
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class CustomEngine(context: Context, engineGroup: FlutterEngineGroup, entrypoint: String, route: String) : BaseEngine() {

    var engine: FlutterEngine? = null

    init {
        val appBundlePath = FlutterInjector.instance().flutterLoader().findAppBundlePath()
        engine = engineGroup.createAndRunEngine(
                context,
                DartExecutor.DartEntrypoint(appBundlePath, entrypoint),
                route)

        methodChannel = MethodChannel(engine!!.dartExecutor.binaryMessenger, FlutterCons.Channel.MAIN.channelId)
        methodChannel?.setMethodCallHandler(this)

        // The key is fixed, so a later CustomEngine replaces the earlier engine in the cache.
        FlutterEngineCache.getInstance().put("ofo_flutter_engine", engine)
    }

    override fun onNext() {
    }

    /**
     * Destroys the engine, then unhooks this handler from the channel.
     */
    fun detach() {
        engine?.destroy()
        methodChannel?.setMethodCallHandler(null)
    }

}
