package com.valdator.app.ad.ui

import config.CurrentAdConfig
import android.util.Log
import androidx.work.n_2
import com.bumptech.glide.load.resource.bitmap.I_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.valdator.app.ad.impls.RewardedAdLoader
import com.sylabex.party.ranking.ToastUtils

/**
 * Full-screen callback for one rewarded ad shown by the activity. Every exit path clears the
 * activity's rewardShown flag, resets the shared loader and finishes the activity.
 */
class RewardedAdCallback2(val activity: RewardedAdActivityV2, val ad: RewardedAd) :
    FullScreenContentCallback() {
    override fun onAdClicked() {
        // Called when a click is recorded for an ad.
        super.onAdClicked()
        n_2.e("click_ad").apply {
            putString("ad_category", "rewarded_ad")
            putString("ad_unit", CurrentAdConfig.adUnitId())
            putString("ad_scene", "chat_coin")
            track()
        }

    }
    override fun onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        super.onAdDismissedFullScreenContent()
        // Clears the used ad and the loader's loading flag before asking the loader for the next
        // ad.
        activity.rewardShown = false
        activity.stopLoading()
        val loader = I_2.r()
        // Set the ad reference to null so you don't show the ad a second time.
        loader.rewardedAd = null
        loader.isLoading = false
        loader.loadAd()
        // shown is set only in onAdShowedFullScreenContent, so this toast appears only when the ad
        // closed without ever being shown.
        if (!shown) {
            ToastUtils.showToast(activity.getString(com.valdator.app.ad.R.string.ad_replace), 0, 3)
        }
        n_2.e("ad_complete").apply {
            putString("ad_category", "rewarded_ad")
            putString("ad_unit", CurrentAdConfig.adUnitId())
            putString("ad_scene", "chat_coin")
            track()
        }

        activity.finish()
        Log.d(RewardedAdLoader.TAG, "onAdDismissedFullScreenContent")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when ad fails to show.
        super.onAdFailedToShowFullScreenContent(adError)
        activity.rewardShown = false
        activity.stopLoading()
        // The failure path shows the SDK error message and sends no ad_complete event.
        ToastUtils.showToast(adError.message, 0, 3)
        val loader = I_2.r()
        // Set the ad reference to null so you don't show the ad a second time.
        loader.rewardedAd = null
        loader.isLoading = false
        loader.loadAd()
        activity.finish()
        Log.d(RewardedAdLoader.TAG, "onAdFailedToShowFullScreenContent")

    }

    /**
     * Starts false for each callback instance and becomes true once the ad appears. Dismissal
     * reads it.
     */
    var shown = false
    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
        super.onAdShowedFullScreenContent()
        activity.rewardShown = true
        shown = true
        activity.stopLoading()

        n_2.e("show_success").apply {
            putString("ad_category", "rewarded_ad")
            putString("ad_unit", CurrentAdConfig.adUnitId())
            // Records which mediation adapter served this ad, taken from the ad's response info.
            putString("mediation adapter", ad.responseInfo.mediationAdapterClassName)
            putString("ad_scene", "chat_coin")
            track()
        }
        Log.d(RewardedAdLoader.TAG, "onAdShowedFullScreenContent")
    }
}
