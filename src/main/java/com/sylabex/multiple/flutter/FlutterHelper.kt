/*
 * Entry point for opening Flutter screens, holding the one FlutterEngineGroup that
 * CustomFlutterActivity and CustomFlutterDialogFragment build their engines from. jumpTo and
 * openDialogFragment pack the route and its params into one JSON string. They hand it over as the
 * "route" extra or argument, which those screens pass to CustomEngine.
 */
package com.sylabex.multiple.flutter

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.core.os.bundleOf
import app.context.AppHelper
import com.sylabex.OfoApp
import com.sylabex.multiple.flutter.bridge.FlutterBridgeManager
import com.sylabex.multiple.flutter.bridge.IFlutterBridge
import com.sylabex.multiple.flutter.engine.impl.CustomEngine
import com.sylabex.ofo.util.JsonUtils
import io.flutter.embedding.engine.FlutterEngineGroup
import ui.ViewFinder

object FlutterHelper {
    const val TAG = "OfoFlutter"
    const val ENGIN_ID = "ofo_flutter_engine"

    /**
     * Null until initWithGroupEngines runs, and the screens check it before making an engine.
     */
    var engineGroup: FlutterEngineGroup? = null

    /**
     * Each call replaces the group, and the CustomEngine made with the MAIN channel id is not
     * stored here.
     */
    fun initWithGroupEngines(context: Application) {
        val engineGroup = FlutterEngineGroup(context)
        this.engineGroup = engineGroup
        CustomEngine(context, engineGroup, "", FlutterCons.Channel.MAIN.channelId)
    }

    fun jumpTo(
        context: Activity?,
        route: FlutterCons.Route,
        params: Map<String, Any>? = null,
    ) {
        jumpTo(
            context = context,
            route = route.route,
            params = params
        )
    }

    fun jumpTo(
        context: Activity?,
        route: String,
        params: Map<String, Any>? = null
    ) {
        // Creates the group on first use and then checks again, since launching makes no sense
        // without a group. For Route.HOME with no params, the extra holds an object with route
        // "/home" and an empty params map.
        if (engineGroup == null) {
            OfoApp.instance
            initWithGroupEngines(AppHelper.getApplication())
        }
        if (engineGroup == null) return
        if (context == null || context.isDestroyed) return
        val intent = Intent(context, CustomFlutterActivity::class.java)
        intent.putExtra(
            "route",
            JsonUtils.toJson2(
                mapOf(
                    "route" to route,
                    "params" to (params ?: mutableMapOf())
                )
            )
        )
        context.startActivity(intent)
    }

    fun openDialogFragment(
        context: Activity?,
        route: String,
        params: Map<String, Any>? = null
    ) {
        // Unlike jumpTo, this does not create the group, so it does nothing until one exists.
        if (engineGroup == null || context == null || context.isDestroyed) return
        val fragment = CustomFlutterDialogFragment().also {
            it.arguments = bundleOf(
                "route" to JsonUtils.toJson2(
                    mapOf(
                        "route" to route,
                        "params" to (params ?: mutableMapOf())
                    )
                )
            )
        }
        ViewFinder.show(context, fragment)
    }

    /**
     * Returns this so registrations can be chained.
     */
    fun registerBridge(bridge: IFlutterBridge): FlutterHelper {
        FlutterBridgeManager.register(bridge = bridge)
        return this
    }
}
