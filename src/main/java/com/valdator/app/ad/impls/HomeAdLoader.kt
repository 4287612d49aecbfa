/*
 * Holds the shared state for home native ads, with a single instance created lazily. That state is
 * a queue of at most 5 loaded NativeAds, a loading flag, the last load time, a context and a load
 * callback. canLoad decides eligibility. requestLoad starts the HomeAdHandler polling loop on the
 * main looper, and that loop reads and updates these fields. context must be set before
 * requestLoad, or the call does nothing.
 */
package com.valdator.app.ad.impls

import android.content.Context
import android.os.Looper
import android.os.Message
import app.ad.AdConfigHolder
import app.thread.TimeUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.sylabex.bill.PaymentManager
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.login.LoginModel
import java.util.concurrent.LinkedBlockingQueue

class HomeAdLoader {
    /**
     * The capacity of 5 matches the size < 5 checks here and in the handler, so a load starts only
     * while there is room for its result.
     */
    val pendingQueue = LinkedBlockingQueue<NativeAd>(5)
    var failCount = 0
    var lastLoadTime = 0L
    var isLoading = false
    var context: Context? = null

    var onLoaded: HomeAdLoadCallback? = null

    /**
     * Built on first use and bound to the main looper, so handleMessage and the state it touches
     * run on the main thread.
     */
    val handler: HomeAdHandler by lazy {
        HomeAdHandler(this, Looper.getMainLooper())
    }

    companion object {
        val instance: HomeAdLoader by lazy { HomeAdLoader() }
        val TAG = HomeAdLoader::class.simpleName

        /**
         * The depositor rule applies only when is_first_charge_diamonds is false and limit_day >
         * 0. Example: limit_day 3 allows 259200 s; a deposit 172800 s ago is inside that window,
         * so canLoad returns false if limit_ad_type contains "nativeAd".
         */
        fun canLoad(): Boolean {
            // Recent depositors are spared native ads for the configured number of days
            if (!PaymentManager.accountInfo.is_first_charge_diamonds
                && AppConfigManager.getAppConfig().subscriber_ad_rule != null
                && AppConfigManager.getAppConfig().subscriber_ad_rule.limit_day > 0
            ) {
                val limitAdType = AppConfigManager.getAppConfig().subscriber_ad_rule.limit_ad_type
                if (limitAdType != null
                    && limitAdType.contains("nativeAd")
                    && (TimeUtils.currentSeconds() - PaymentManager.accountInfo.last_deposit_time) < AppConfigManager.getAppConfig().subscriber_ad_rule.limit_day * 24 * 3600L
                ) {
                    return false
                }
            }
            // Every switch must be true. The remote enable_home_native_ad flag is read with false
            // as its fallback.
            return AppConfigManager.getAppConfig().enable_ad
                    && LoginModel.isLoggedIn()
                    && AppConfigManager.getAppConfig().ad_rule.enableHomeNativeAd &&
                    AdConfigHolder.getInstance().isVipHideAd() &&
                    ConfigValues.getBoolean("enable_home_native_ad", false)
        }

    }

    fun requestLoad() {
        if (canLoad() && !isLoading && pendingQueue.size < 5) {
            if (context != null) {
                // Pending reposts are cleared first, so only one polling chain runs at a time. The
                // failLoadInterval check is left to the handler.
                handler.removeCallbacksAndMessages(null)
                handler.sendMessage(Message.obtain().apply {
                    obj = context
                })
            }

        }
    }
}
