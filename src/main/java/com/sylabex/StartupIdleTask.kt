/*
 * Runs startup work while the main thread is idle, with mode choosing the job. Mode 0 launches
 * app.initMain on the IO dispatcher. Mode 1 does deferred app setup once: it can warm up the
 * WebView provider by reflection, then starts Mobile Ads with a StartupDelayedTasks callback. Any
 * other mode does home-screen work for MainActivity: a permission analytics event, a once-a-day
 * location refresh or permission guide, and queued popups. Every branch returns false, so the idle
 * handler runs once and is then removed.
 */
package com.sylabex

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.MessageQueue
import androidx.core.content.ContextCompat
import app.ad.AdConfigHolder
import app.ad.AdInitListener
import app.callback.PageAuthCallback
import app.context.AppHelper
import app.location.LocationHelper
import analytics.Analytics
import tracker.ActivityTracker
import com.facebook.appevents.cloudbridge.d_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.GoogleApiAvailability
import com.sylabex.compat.BaseActivity
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.PopupQueue
import com.sylabex.ofo.util.RequestPermissionDialog
import com.sylabex.party.message.custom.ReturnGiftMessageProvider
import com.sylabex.party.ranking.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StartupIdleTask(
    @JvmField val context: ContextWrapper,
    @JvmField val mode: Int,
) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        when (mode) {
            0 -> {
                // Modes 0 and 1 require the context to be OfoApp, and any other mode requires
                // MainActivity; a different type throws ClassCastException.
                val app = context as OfoApp
                GlobalScope.launch(Dispatchers.IO) { app.initMain() }
                return false
            }
            1 -> {
                val app = context as OfoApp
                // hasDeferredInit makes this branch run at most once, even when several mode-1
                // handlers are queued.
                if (app.hasDeferredInit) return false
                app.hasDeferredInit = true

                // WebView warm-up happens only when the enable_preload_webview config is true; it
                // defaults to off.
                if (ConfigValues.getBoolean("enable_preload_webview", false)) {
                    // Warm up the WebView provider through its hidden framework classes
                    var provider: Any? = null
                    // Each reflective step has its own try block, so a failure is printed and the
                    // remaining steps still run.
                    try {
                        val webViewFactory = Class.forName("android.webkit.WebViewFactory")
                        val method = webViewFactory.getDeclaredMethod("getProvider")
                        method.isAccessible = true
                        provider = method.invoke(null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // If getProvider failed or returned null, the asset-path and statics calls are
                    // skipped.
                    if (provider != null) {
                        try {
                            val delegateClass = Class.forName("android.webkit.WebViewDelegate")
                            val delegate = ToastUtils.getInstance().newInstance(delegateClass)
                            val addWebViewMethod =
                                delegateClass.getMethod("addWebViewAssetPath", Context::class.java)
                            addWebViewMethod.isAccessible = true
                            // Adds WebView's asset path to the application context through a
                            // WebViewDelegate instance built by ToastUtils.
                            addWebViewMethod.invoke(delegate, app)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val staticsMethod = provider.javaClass.getMethod("getStatics")
                            staticsMethod.isAccessible = true
                            staticsMethod.invoke(provider)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                val adConfig = AdConfigHolder.getInstance()
                val app2 = context as OfoApp
                val callback = StartupDelayedTasks(app2)
                // Initialisation starts only from state 0. It is set to 1 before the call, and to
                // 3 if MobileAds.initialize throws.
                if (adConfig.initState == 0) {
                    // A non-zero result means Play services are not available, so ads are not
                    // started and only a log entry is written.
                    if (GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(app2) != 0
                    ) {
                        LogUtils.logObject(
                            "Admob start init failed due to GoogleApiAvailability",
                            "Ads",
                        )
                    } else {
                        adConfig.initState = 1
                        try {
                            // The listener gets the config holder and the StartupDelayedTasks
                            // callback.
                            MobileAds.initialize(
                                app2,
                                AdInitListener(adConfig, callback),
                            )
                        } catch (e: Exception) {
                            adConfig.initState = 3
                            e.printStackTrace()
                        }
                    }
                }
                return false
            }
            else -> {
                val main = context as MainActivity
                // The location permission event is sent only when the is_first_open flag read here
                // is false.
                if (!d_2.j("is_first_open", true)) {
                    // This is true when either fine or coarse location is granted; 0 is
                    // PERMISSION_GRANTED.
                    val hasLocation = ContextCompat.checkSelfPermission(
                        AppHelper.getApplication(),
                        "android.permission.ACCESS_FINE_LOCATION",
                    ) == 0 ||
                        ContextCompat.checkSelfPermission(
                            AppHelper.getApplication(),
                            "android.permission.ACCESS_COARSE_LOCATION",
                        ) == 0
                    // Reports whether location permission is held (hasLocation) as an
                    // authority_check event with action lbs_check.
                    val event = GAEvent("authority_check")
                    event.putString("action", "lbs_check")
                    event.putBoolean("status", hasLocation)
                    event.track()
                }
                val isKnockOrInpartyx = AppHelper.isKnokOrInpartyx()
                // At most one location check per day, comparing the stored
                // last_report_location_day with today. It is skipped entirely when
                // AppHelper.isKnokOrInpartyx is true.
                if (!isKnockOrInpartyx &&
                    d_2.r("last_report_location_day") != DateUtils.getToday()
                ) {
                    LocationHelper.locationListener = main
                    // Only when neither location permission is granted is the guide shown;
                    // otherwise the location is refreshed.
                    if (ContextCompat.checkSelfPermission(
                            AppHelper.getApplication(),
                            "android.permission.ACCESS_FINE_LOCATION",
                        ) != 0 &&
                        ContextCompat.checkSelfPermission(
                            AppHelper.getApplication(),
                            "android.permission.ACCESS_COARSE_LOCATION",
                        ) != 0
                    ) {
                        // With no tracked top activity the handler returns at once, which also
                        // skips the popups below.
                        val topActivity: BaseActivity = ActivityTracker.getTopActivity() ?: return false
                        val event2 = Analytics.event(
                            "impr",
                            "page_name", "home",
                            "page_element", "open_lbs_guide",
                        )
                        event2.putString("campaign", "lbs")
                        event2.track()
                        // Logs an impression of the lbs guide, then asks for LocationHelper's
                        // permissions from the top activity.
                        RequestPermissionDialog.show2(
                            topActivity,
                            LocationHelper.locationPermissions,
                            PageAuthCallback("home"),
                        )
                    } else {
                        LocationHelper.refreshLocation()
                    }
                }
                // Selects popup type 3 on API 33 and above, otherwise type 2.
                val popupType = if (Build.VERSION.SDK_INT >= 33) 3 else 2
                PopupQueue.showPopups(main, "home", "main", popupType)
                // Opens the return-gift reminder store while the main thread is idle.
                ReturnGiftMessageProvider.returnMessageCache
                return false
            }
        }
    }
}
