package com.sylabex

import android.os.Handler
import android.os.Looper
import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.D_2
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import app.browser.WebHostFilter
import app.router.safety.RouteFilter
import app.state.GlobalState
import app.web.bridge.ScriptPusher
import com.sylabex.config.AppConfigManager
import com.sylabex.config.Refreshable
import com.sylabex.multiple.OfoBridge
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.multiple.web.SimpleProtocolModule
import com.sylabex.multiple.web.WebErrorLogger
import com.valdator.app.browser.bridge.protocol.LitProtocolBridge
import com.sylabex.config.StatCounterTask
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.TaskRunnable
import com.tencent.mmkv.MMKV
import com.valdator.app.ad.impls.OfficialMsgRewardedAdLoader
import com.valdator.app.ad.impls.PartyACRewardedAdLoader
import com.valdator.app.ad.impls.PartyDailyRewardedAdLoader
import com.valdator.app.ad.impls.RewardedAdLoader
import startup.AppInitializer
import tracker.ActivityTracker

/**
 * The Application. HiltBaseApplication creates the app's Hilt component in super.onCreate(); this
 * class then runs the start-up: the local stores and utilities, the API client that
 * RequestHelper.api hands out, the foreground tracker, attribution, and two idle tasks on the main
 * queue (StartupIdleTask mode 0 runs initMain() on IO; mode 1 starts the ads SDK, whose completion
 * posts the AppInitTask steps through StartupDelayedTasks).
 */
class OfoApp : HiltBaseApplication() {

    /** Set by StartupIdleTask mode 1 so the deferred start-up runs at most once. */
    var hasDeferredInit = false

    private val mainHandler = Handler(Looper.getMainLooper())

    fun getMainHandler(): Handler = mainHandler

    override fun onCreate() {
        instance = this
        super.onCreate()
        Utils.init(this)
        MMKV.initialize(this)
        // The log store opens before anything logs to it.
        TaskRunnable(0, this, null).run()
        ActivityTracker.init(this)
        RequestHelper.api = ApplicationModule.retrofit()
        // DRouter's route table and the application its pages start from (its AAR's LoadProvider does this where the
        // manifest merger adds that provider; this build's manifest has none).
        DRouter.init(this)
        // The routes that enter a room first (the party room, the family chat) go through the app's route filter.
        GlobalState.roomRef = RouteFilter { androidx.work.n_2.getInstance()!!.intercept(it) }
        // The rewarded ad loaders load with the application (each does nothing until it has one).
        RewardedAdLoader.instance.application = this
        OfficialMsgRewardedAdLoader.instance.application = this
        PartyACRewardedAdLoader.instance.application = this
        PartyDailyRewardedAdLoader.instance.application = this
        // The web pages' JS bridge and its protocol module; LitWebView attaches them on the trusted hosts the config names.
        WebHostFilter.registerBridge(LitProtocolBridge::class.java)
        ScriptPusher.registeredCallbacks.add(SimpleProtocolModule::class.java)
        // Every web page's load errors also go to the app's log (its reporters after the page's own).
        WebHostFilter.bridgeClasses.add(WebErrorLogger())
        // The Flutter pages' channel calls go to the app's bridge actions.
        FlutterHelper.registerBridge(OfoBridge)
        WebHostFilter.allowedHosts.addAll(AppConfigManager.getAppConfig().trust_host)
        AppConfigManager.addListener(Refreshable { WebHostFilter.allowedHosts.addAll(AppConfigManager.getAppConfig().trust_host) })
        D_2.i.d.add(AppLifecycleTracker())
        AppsFlyerLib.getInstance().init(APPSFLYER_DEV_KEY, AppsFlyerConversionHandler(this), this)
        AppsFlyerLib.getInstance().start(this)
        val queue = Looper.myQueue()
        queue.addIdleHandler(StartupIdleTask(this, 0))
        queue.addIdleHandler(StartupIdleTask(this, 1))
    }

    /**
     * The start-up work that needs no main thread: the app configuration and the IM client (set up once
     * per process through AppInitializer, which MainActivity also calls: a second set-up would register
     * a second receive listener, and each message would be notified twice).
     */
    fun initMain() {
        StatCounterTask(0).run()
        AppInitializer.init(this)
    }

    companion object {
        private const val APPSFLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

        /** The running application; set first thing in onCreate. */
        @get:JvmName("requireInstance")
        lateinit var instance: OfoApp

        @JvmStatic
        fun getInstance(): OfoApp = instance

        @get:JvmName("contextValue")
        val context: OfoApp
            get() = instance

        @JvmStatic
        fun getContext(): OfoApp = instance

        val app: OfoApp
            get() = instance

        val application: OfoApp
            get() = instance

        /** The build's source name (string 2131886242), as AppHelper.buildCommonParams sends it. */
        val APP_SOURCE: String
            get() = instance.getString(2131886242)

        /** True while the app is in the foreground; AppLifecycleTracker keeps it. */
        @JvmField
        var enabled = false

        /** The foreground state under the names the push and invite code read. */
        val locked: Boolean
            get() = enabled

        val isForeground: Boolean
            get() = enabled

        /** The first AppsFlyer conversion data (AppsFlyerConversionHandler keeps it). */
        @JvmField
        var sharedMap: MutableMap<String, Any?>? = null

        /** The same conversion data, as the after-register upload sends it. */
        @Suppress("UNCHECKED_CAST")
        val afData: MutableMap<String, Any>?
            get() = sharedMap as MutableMap<String, Any>?
    }
}
