/*
 * Single shared loader for the rewarded ad in the chat_coin scene. loadAd checks two things before
 * loading: a time limit for recent depositors and the global ad switches. If either blocks, each
 * listening RewardedAdActivityV2 is closed with a toast. If nothing blocks and an ad is held, it
 * is passed to every listener via showRewardedAd. Otherwise one load starts, guarded by isLoading,
 * and its result goes to RewardedAdLoadHandler(this, 4). application must be set first.
 */
package com.valdator.app.ad.impls

import android.app.Application
import androidx.work.n_2
import app.context.AppHelper
import app.thread.TimeUtils
import com.google.android.ads.mediationtestsuite.utils.RewardedAdLoadHandler
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.valdator.app.ad.ui.RewardedAdActivityV2
import com.sylabex.bill.PaymentManager
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.ranking.ToastUtils
import app.ad.AdConfigHolder
import config.CurrentAdConfig

class RewardedAdLoader {

    companion object {
        val TAG = RewardedAdLoader::class.simpleName
        val instance: RewardedAdLoader by lazy { RewardedAdLoader() }
    }

    var isLoading = false
    var application: Application? = null
    var rewardedAd: RewardedAd? = null

    val listeners = mutableListOf<RewardedAdListener>()

    fun loadAd() {
        if (application == null) return
        // Recent depositors are spared rewarded ads for the configured number of days
        if (
            !(PaymentManager.accountInfo.is_first_charge_diamonds
                    || AppConfigManager.getAppConfig().subscriber_ad_rule == null
                    || AppConfigManager.getAppConfig().subscriber_ad_rule.limit_day <= 0
                    || AppConfigManager.getAppConfig().subscriber_ad_rule.limit_ad_type == null
                    || !AppConfigManager.getAppConfig().subscriber_ad_rule.limit_ad_type!!.contains("rewardAd")
                    || (TimeUtils.currentSeconds() - PaymentManager.accountInfo.last_deposit_time) >= AppConfigManager.getAppConfig().subscriber_ad_rule.limit_day * 24 * 3600L)
            ||
            !AppConfigManager.getAppConfig().enable_ad || !LoginModel.isLoggedIn() || !AppConfigManager.getAppConfig().ad_rule.enablePaymentRewardAd || !AdConfigHolder.getInstance().isVipHideAd()
        ) {
            listeners.forEach {
                val error: AdError = LoadAdError(
                    50,
                    AppHelper.getContext().getString(2131887285),
                    "",
                    null,
                    null
                )
                // Listeners must be RewardedAdActivityV2 instances, or this cast throws
                // ClassCastException.
                val activity = it as RewardedAdActivityV2
                activity.hideProgress()
                ToastUtils.showToast(error.message, 0, 3)
                activity.finish()
            }
            return
        }

        // The same held instance goes to every listener, and it is not cleared here.
        if (rewardedAd != null) {
            listeners.forEach {
                it.showRewardedAd(rewardedAd!!)
            }
        } else {
            if (isLoading) {
                return
            }
            // Set before the request, so overlapping calls return early. This method never resets
            // it.
            isLoading = true
            val adRequest = AdRequest.Builder().build()
            n_2.e("ad_request").apply {
                putString("ad_category", "rewarded_ad")
                putString("ad_unit", CurrentAdConfig.rewardedAdUnitId())
                putString("ad_scene", "chat_coin")
                track()
            }

            RewardedAd.load(application!!,
                CurrentAdConfig.rewardedAdUnitId(),
                adRequest,
                RewardedAdLoadHandler(this, 4)
            )
        }
    }
}
