/*
 * Single shared loader for the party daily rewarded ad. Its checks match the activity-center
 * loader, but a failed check closes the listening screens instead of sending a failure callback. A
 * held ad goes to every listener. Otherwise one load starts, guarded by isLoading, and its result
 * goes to RewardedAdLoadHandler(this, 3). application must be set first.
 */
package com.valdator.app.ad.impls

import android.app.Application
import androidx.work.n_2
import app.context.AppHelper
import com.google.android.ads.mediationtestsuite.utils.RewardedAdLoadHandler
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.valdator.app.ad.ui.PartyDailyRewardedAdActivity
import com.sylabex.compat.BaseActivity
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.ranking.ToastUtils
import app.ad.AdConfigHolder
import config.CurrentAdConfig

class PartyDailyRewardedAdLoader {

    companion object {
        val TAG = PartyDailyRewardedAdLoader::class.simpleName

        val instance: PartyDailyRewardedAdLoader by lazy { PartyDailyRewardedAdLoader() }
    }

    var isLoading = false
    var application: Application? = null
    var rewardedAd: RewardedAd? = null

    val listeners = mutableListOf<PartyDailyRewardedAdListener>()

    fun loadAd() {
        if (application == null) return
        // Blocked when ads are off, the user is logged out, or isVipHideAd is false. Each listener
        // then has its loading view hidden, sees a toast with the error message, and is finished.
        if (!AppConfigManager.getAppConfig().enable_ad || !LoginModel.isLoggedIn() || !AdConfigHolder.getInstance().isVipHideAd()) {
            listeners.forEach {
                val error: AdError = LoadAdError(
                    50,
                    AppHelper.getContext().getString(2131887285),
                    "",
                    null,
                    null
                )
                // Listeners must be PartyDailyRewardedAdActivity instances, or this cast throws
                // ClassCastException.
                val activity: BaseActivity = it as PartyDailyRewardedAdActivity
                activity.hideLoading()
                ToastUtils.showToast(error.message, 0, 3)
                activity.finish()
            }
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
            isLoading = true
            val adRequest = AdRequest.Builder().build()
            // Unlike the other loaders, this request event carries no ad_scene field.
            n_2.e("ad_request").apply {
                putString("ad_category", "rewarded_ad")
                putString("ad_unit", CurrentAdConfig.partyDailyRewardedAdUnitId())
                track()
            }
            RewardedAd.load(application!!,
                CurrentAdConfig.partyDailyRewardedAdUnitId(),
                adRequest,
                RewardedAdLoadHandler(this, 3)
            )
        }
    }
}
