/*
 * Single shared loader for the activity-center rewarded ad. loadAd first applies the global ad,
 * login and VIP checks. If any check fails, every listener is notified through onRewardedAdFailed.
 * If the checks pass and an ad is held, it is handed to each listener. Otherwise one load starts,
 * guarded by isLoading, and its result goes to RewardedAdLoadHandler(this, 2). application must be
 * set first.
 */
package com.valdator.app.ad.impls

import android.app.Application
import androidx.work.n_2
import app.context.AppHelper
import com.google.android.ads.mediationtestsuite.utils.RewardedAdLoadHandler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.LoginModel
import app.ad.AdConfigHolder
import config.CurrentAdConfig

class PartyACRewardedAdLoader {

    companion object {
        val TAG = PartyACRewardedAdLoader::class.simpleName

        val instance: PartyACRewardedAdLoader by lazy { PartyACRewardedAdLoader() }

        /** The shared loader, under the names the ad screens ask for it. */
        @JvmStatic
        fun get(): PartyACRewardedAdLoader = instance

        @JvmStatic
        fun getRewardedAdLoader(): PartyACRewardedAdLoader = instance
    }

    var isLoading = false
    var application: Application? = null
    var rewardedAd: RewardedAd? = null

    val listeners = mutableListOf<PartyACRewardedAdListener>()

    fun loadAd() {
        if (application == null) return
        // Blocked when ads are off globally, the user is logged out, or isVipHideAd is false. Each
        // listener then gets a LoadAdError with code 50, a string-resource message, an empty
        // domain and no cause, and nothing loads.
        if (!AppConfigManager.getAppConfig().enable_ad || !LoginModel.isLoggedIn() || !AdConfigHolder.getInstance().isVipHideAd()) {
            listeners.forEach {
                it.onRewardedAdFailed(
                    LoadAdError(
                        50,
                        AppHelper.getContext().getString(2131887285),
                        "",
                        null,
                        null
                    )
                )
            }
            // Returning here keeps a held rewardedAd from being shown and no request from
            // starting.
            return
        }

        if (rewardedAd != null) {
            listeners.forEach {
                it.showAd(rewardedAd!!)
            }
        } else {
            if (isLoading) {
                return
            }
            // Set before the request, so calls made during the load return at the isLoading check.
            // Nothing in this method clears it.
            isLoading = true
            val adRequest = AdRequest.Builder().build()
            n_2.e("ad_request").apply {
                putString("ad_category", "rewarded_ad")
                putString("ad_scene", "activity_center")
                putString("ad_unit", CurrentAdConfig.partyACRewardedAdUnitId())
                track()
            }
            RewardedAd.load(application!!,
                CurrentAdConfig.partyACRewardedAdUnitId(),
                adRequest,
                RewardedAdLoadHandler(this, 2)
            )
        }
    }
}
