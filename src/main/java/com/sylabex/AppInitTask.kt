package com.sylabex

import com.blankj.utilcode.util.ActivityUtils
import com.sylabex.abtest.AbTestForegroundChecker
import com.sylabex.config.FirebaseConfigModel
import com.sylabex.config.StatCounterTask
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.bill.ActionRunnable

/**
 * One of the deferred start-up steps that StartupDelayedTasks posts to the main thread, spread
 * out, once the ads SDK has started: 2 reloads the strategy configuration, 3 fetches the remote
 * configuration, 4 turns the H5 offline packages on and fetches their list, 5 warms up the Flutter engines, 6 starts
 * the AB-test polling on each return to the foreground.
 */
class AppInitTask(@JvmField val app: OfoApp, @JvmField val step: Int) : Runnable {

    override fun run() {
        when (step) {
            2 -> StatCounterTask(1).run()
            3 -> FirebaseConfigModel().fetchFirebaseConfig()
            4 -> ActionRunnable(app, 4).run()
            5 -> FlutterHelper.initWithGroupEngines(app)
            6 -> ActivityUtils.addActivityLifecycleCallbacks(AbTestForegroundChecker())
            else -> throw IllegalArgumentException("unknown start-up step $step")
        }
    }
}
