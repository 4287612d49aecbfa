/*
 * A handler that drives the home native ad loop on its looper. Each message carrying a Context may
 * start one native ad load, then the handler reposts a copy of that message every 5 seconds. It
 * reads and writes isLoading, pendingQueue and lastLoadTime on the HomeAdLoader it was built with.
 * Load results go to MultiDispatchCallback and HomeAdLoadFailListener.
 */
package com.valdator.app.ad.impls

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.work.n_2
import app.dispatch.MultiDispatchCallback
import app.thread.TimeUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.util.LogUtils
import config.CurrentAdConfig

class HomeAdHandler(val loader: HomeAdLoader, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.obj is Context) {
            loader.run {
                val context = msg.obj as Context
                // A load starts only if all four checks pass: canLoad holds, no load is running,
                // there is room in the 5-slot queue, and failLoadInterval seconds have passed
                // since lastLoadTime. Example: lastLoadTime 100, now 130 and interval 60 gives 30
                // < 60, so this tick is skipped and a later tick tries again.
                if (HomeAdLoader.canLoad() && !isLoading && pendingQueue.size < 5 && TimeUtils.currentSeconds() - lastLoadTime >= AppConfigManager.getAppConfig().ad_rule.failLoadInterval) {
                    // Logged only when both tag and message are non-empty
                    val logMessage = "开始加载广告"
                    if (!TextUtils.isEmpty(HomeAdLoader.TAG) && !TextUtils.isEmpty(logMessage)) {
                        LogUtils.printLog(3, 2, HomeAdLoader.TAG, logMessage)
                    }
                    // Set before the request is built, so later ticks and requestLoad skip while
                    // this load is in flight.
                    isLoading = true
                    AdLoader.Builder(context, CurrentAdConfig.homeNativeAdUnitId())
                        .forNativeAd(MultiDispatchCallback(this, 21))
                        .withAdListener(HomeAdLoadFailListener(this))
                        .build().apply {
                            loadAd(AdRequest.Builder().build())
                        }
                    n_2.e("ad_request").apply {
                        putString("ad_category", "native_ad")
                        putString("ad_scene", "swipe_card_page")
                        putString("ad_unit", CurrentAdConfig.homeNativeAdUnitId())
                        track()
                    }
                }
            }
        }

        // The repost happens whether or not a load started. A fresh Message is needed because the
        // delivered one is recycled after dispatch.
        val message = Message.obtain()
        message.obj = msg.obj
        sendMessageDelayed(message, 5 * 1000L)
    }
}
