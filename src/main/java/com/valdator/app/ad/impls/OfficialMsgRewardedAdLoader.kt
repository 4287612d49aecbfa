/*
 * Single shared loader for the rewarded ad shown in the im_push_rv scene. loadAd hands an already
 * held RewardedAd to every listener. Otherwise it starts one load, guarded by isLoading, and the
 * result goes to RewardedAdLoadHandler(this, 1). application must be set before loadAd does
 * anything. This loader applies no enable, login or VIP checks before loading.
 */
package com.valdator.app.ad.impls

import android.app.Application
import androidx.work.n_2
import com.google.android.ads.mediationtestsuite.utils.RewardedAdLoadHandler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import config.CurrentAdConfig

class OfficialMsgRewardedAdLoader {
    companion object {
        val TAG = OfficialMsgRewardedAdLoader::class.simpleName

        val instance: OfficialMsgRewardedAdLoader by lazy { OfficialMsgRewardedAdLoader() }

        /** The shared loader, under the names the ad screens ask for it. */
        @JvmStatic
        fun get(): OfficialMsgRewardedAdLoader = instance

        @JvmStatic
        fun getRewardedAdLoader(): OfficialMsgRewardedAdLoader = instance
    }

    var isLoading = false
    var application: Application? = null
    var rewardedAd: RewardedAd? = null

    val listeners = mutableListOf<OfficialMsgRewardedAdListener>()

    fun loadAd() {
        if (application == null) return
        // rewardedAd is not cleared here, so every listener receives the same instance.
        if (rewardedAd != null) {
            listeners.forEach {
                it.showAd(rewardedAd!!)
            }
        } else {
            if (isLoading) {
                return
            }
            // Set before the load, so repeated calls during a load return early. This method never
            // resets it.
            isLoading = true
            val adRequest = AdRequest.Builder().build()
            n_2.e("ad_request").apply {
                putString("ad_category", "rewarded_ad")
                putString("ad_unit", CurrentAdConfig.officialMsgRewardedAdUnitId())
                putString("ad_scene", "im_push_rv")
                track()
            }
            RewardedAd.load(application!!,
                CurrentAdConfig.officialMsgRewardedAdUnitId(),
                adRequest,
                RewardedAdLoadHandler(this, 1)
            )
        }
    }
}
