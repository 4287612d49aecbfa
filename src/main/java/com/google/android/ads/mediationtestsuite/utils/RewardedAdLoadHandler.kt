/*
 * Takes the load result for one of four rewarded ad loaders and writes it back into that loader.
 * The loader arrives untyped, and kind picks its class. Any kind other than 1, 2 or 3, such as 0
 * or 5, is treated as a RewardedAdLoader. On both success and failure, the handler first clears
 * isLoading, then sets rewardedAd to the new ad or to null, and only then calls the listeners, so
 * a listener reading the loader sees its final state.
 */
package com.google.android.ads.mediationtestsuite.utils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sylabex.party.ranking.ToastUtils
import com.valdator.app.ad.impls.OfficialMsgRewardedAdLoader
import com.valdator.app.ad.impls.PartyACRewardedAdLoader
import com.valdator.app.ad.impls.PartyDailyRewardedAdLoader
import com.valdator.app.ad.impls.RewardedAdLoader
import com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity
import com.valdator.app.ad.ui.PartyDailyRewardedAdActivity
import com.valdator.app.ad.ui.RewardedAdActivityV2

/**
 * The load callback of the four rewarded ad loaders; [kind] picks the loader (1 official message,
 * 2 party AC, 3 party daily, 4 chat coins). A loaded ad is kept and handed to every listening
 * screen; a failed load clears the loading flag and tells the screens.
 */
class RewardedAdLoadHandler(private val loader: Any, private val kind: Int) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        // If kind does not match the loader's real class, the cast throws ClassCastException. For
        // example, kind 2 with an OfficialMsgRewardedAdLoader fails here.
        when (kind) {
            1 -> (loader as OfficialMsgRewardedAdLoader).run {
                isLoading = false
                rewardedAd = ad
                // toList() iterates over a copy of the listeners, so a listener that changes the
                // collection during its call does not disturb this loop.
                listeners.toList().forEach { it.showAd(ad) }
            }
            2 -> (loader as PartyACRewardedAdLoader).run {
                isLoading = false
                rewardedAd = ad
                listeners.toList().forEach { it.showAd(ad) }
            }
            3 -> (loader as PartyDailyRewardedAdLoader).run {
                isLoading = false
                rewardedAd = ad
                listeners.toList().forEach { it.showAd(ad) }
            }
            else -> (loader as RewardedAdLoader).run {
                isLoading = false
                rewardedAd = ad
                // Only this default branch calls showRewardedAd on its listeners; kinds 1 to 3
                // call showAd.
                listeners.toList().forEach { it.showRewardedAd(ad) }
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            1 -> (loader as OfficialMsgRewardedAdLoader).run {
                isLoading = false
                rewardedAd = null
                // Each listener must be an OfficialMsgRewardedAdActivity, or the cast throws and
                // the remaining listeners are not reached. The activity stops its spinner, shows a
                // retry message and closes itself.
                listeners.toList().forEach {
                    val activity = it as OfficialMsgRewardedAdActivity
                    activity.stopLoading()
                    activity.showRetryMessage()
                    activity.finish()
                }
            }
            2 -> (loader as PartyACRewardedAdLoader).run {
                isLoading = false
                rewardedAd = null
                // Only kind 2 passes the LoadAdError itself to its listeners and leaves closing
                // the screen to them.
                listeners.toList().forEach { it.onRewardedAdFailed(error) }
            }
            3 -> (loader as PartyDailyRewardedAdLoader).run {
                isLoading = false
                rewardedAd = null
                listeners.toList().forEach {
                    val activity = it as PartyDailyRewardedAdActivity
                    activity.hideLoading()
                    // Kinds 3 and 4 put the error's message in a toast, then finish the activity.
                    ToastUtils.showToast(error.message, 0, 3)
                    activity.finish()
                }
            }
            else -> (loader as RewardedAdLoader).run {
                isLoading = false
                rewardedAd = null
                listeners.toList().forEach {
                    val activity = it as RewardedAdActivityV2
                    activity.hideProgress()
                    ToastUtils.showToast(error.message, 0, 3)
                    activity.finish()
                }
            }
        }
    }
}
