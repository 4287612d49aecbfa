/*
 * Turns the banner's load, impression and click callbacks into log lines and tracked events, each
 * tagged with the banner's ad unit and scene. The owning BannerAdView2 supplies the log tag and
 * the identifiers. onResult runs after each load success and after each load failure, so the
 * caller continues either way.
 */
package com.valdator.app.ad.ui

import android.text.TextUtils
import androidx.work.n_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.sylabex.ofo.util.LogUtils

class BannerAdListener2(
    val adView: BannerAdView2,
    val onResult: () -> Unit,
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        val tag = adView.logTag
        val msg = adError.toString()
        // Logging is skipped when the view's tag or the message is empty.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            LogUtils.writeLog(3, 2, tag, msg)
        }
        val event = n_2.e("ad_load_fail")
        event.putString("ad_category", "banner_ad")
        event.putString("error_code", adError.code.toString())
        event.putString("error_message", adError.message)
        event.putString("ad_unit", adView.adUnitId)
        event.putString("ad_scene", adView.adScene)
        event.track()
        onResult()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        val tag = adView.logTag
        val msg = "onAdImpression"
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            LogUtils.writeLog(3, 2, tag, msg)
        }
        val event = n_2.e("show_success")
        event.putString("ad_category", "banner_ad")
        event.putString("ad_unit", adView.adUnitId)
        event.putString("ad_scene", adView.adScene)
        event.track()
    }

    override fun onAdClicked() {
        super.onAdClicked()

        // Scene 5 reports the click on the all_chat_list page, 6 on request_list, and any other
        // scene on chat_list.
        val pageName = when (adView.sceneType) {
            5 -> "all_chat_list"
            6 -> "request_list"
            else -> "chat_list"
        }

        // A click produces two events in order: a page-element click for ad_banner with an empty
        // campaign, then the click_ad event.
        val clickEvent = n_2.f()
        clickEvent.setPageName(pageName)
        clickEvent.setPageElement("ad_banner")
        clickEvent.setCampaign("")
        clickEvent.track()

        val adEvent = n_2.e("click_ad")
        adEvent.putString("ad_category", "banner_ad")
        adEvent.putString("ad_unit", adView.adUnitId)
        adEvent.putString("ad_scene", adView.adScene)
        adEvent.track()
    }

    override fun onAdLoaded() {
        val event = n_2.e("load_success")
        event.putString("ad_category", "banner_ad")
        event.putString("ad_unit", adView.adUnitId)
        event.putString("ad_scene", adView.adScene)
        event.track()
        onResult()
    }
}
