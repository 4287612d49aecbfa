/*
 * Full-screen callback shared by three rewarded-ad activities, chosen by type: 0 for the
 * official-message activity, 1 for the party AC activity and any other value for the party daily
 * activity. Apart from clicks, each callback casts the stored activity to that type's class,
 * updates its showing flag and loading view and tracks an event. On dismissal or show failure it
 * also empties that type's loader, starts the next load and finishes the activity. rewardEarned is
 * set on a successful show and decides on dismissal whether the user gets a retry notice.
 */
package com.valdator.app.ad.ui

import android.text.TextUtils
import androidx.work.n_2
import com.bumptech.glide.load.resource.bitmap.o_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.valdator.app.ad.impls.PartyACRewardedAdLoader
import com.valdator.app.ad.impls.PartyDailyRewardedAdLoader
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ranking.ToastUtils
import config.CurrentAdConfig
import eventbus.EventCenter
import event.RewardEvent
import com.valdator.app.ad.impls.OfficialMsgRewardedAdLoader as OfficialMsgRewardManagerProvider
import com.valdator.app.ad.impls.PartyACRewardedAdLoader as PartyAcRewardManagerProvider

/**
 * The activity must be of the class that matches type, or the casts throw ClassCastException; for
 * example type 1 with an OfficialMsgRewardedAdActivity fails in onAdDismissedFullScreenContent.
 */
class RewardedAdCallback(val activity: BaseActivity, val type: Int) : FullScreenContentCallback() {
    /**
     * Starts false and becomes true only in onAdShowedFullScreenContent; the dismiss handler reads
     * it.
     */
    var rewardEarned = false

    override fun onAdClicked() {
        when (type) {
            // Click events differ only in unit and scene: type 0 tags im_push_rv, type 1 tags
            // activity_center, and the daily path sends no ad_scene.
            0 -> {
                super.onAdClicked()
                val event = n_2.e("click_ad")
                event.putString("ad_category", "rewarded_ad")
                event.putString("ad_unit", CurrentAdConfig.officialMsgRewardedUnitId())
                event.putString("ad_scene", "im_push_rv")
                event.track()
            }
            1 -> {
                super.onAdClicked()
                val event = n_2.e("click_ad")
                event.putString("ad_category", "rewarded_ad")
                event.putString("ad_scene", "activity_center")
                event.putString("ad_unit", CurrentAdConfig.partyAcRewardedUnitId())
                event.track()
            }
            else -> {
                // Any type other than 0 or 1, such as 2, lands here.
                super.onAdClicked()
                val event = n_2.e("click_ad")
                event.putString("ad_category", "rewarded_ad")
                event.putString("ad_unit", CurrentAdConfig.partyDailyRewardedUnitId())
                event.track()
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (type) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                val activity = activity as OfficialMsgRewardedAdActivity
                // Resets the flag that onAdShowedFullScreenContent set.
                activity.showing = false
                activity.stopLoading()
                // The used ad is dropped and isLoading is cleared before loadAd() is called, so
                // the next request starts from a loader with no cached ad.
                val loader = OfficialMsgRewardManagerProvider.get()
                loader.rewardedAd = null
                loader.isLoading = false
                loader.loadAd()
                // With no reward recorded, the official-message screen shows its retry message
                // instead of a toast.
                if (!rewardEarned) {
                    activity.showRetryMessage()
                }
                val event = n_2.e("ad_complete")
                event.putString("ad_category", "rewarded_ad")
                event.putString("ad_unit", CurrentAdConfig.officialMsgRewardedUnitId())
                event.putString("ad_scene", "im_push_rv")
                event.track()
                // finish() comes after the event is tracked; the AC and daily paths then also log
                // the dismissal under their loader's TAG.
                activity.finish()
            }
            1 -> {
                super.onAdDismissedFullScreenContent()
                val activity = activity as PartyACRewardedAdActivity
                activity.showing = false
                activity.stopLoading()
                val loader = PartyAcRewardManagerProvider.get()
                loader.rewardedAd = null
                loader.isLoading = false
                loader.loadAd()
                if (!rewardEarned) {
                    // The AC and daily paths report a missing reward with a toast built from the
                    // same string resource.
                    ToastUtils.showToast(activity.getString(2131886141), 0, 3)
                }

                val event = n_2.e("ad_complete")
                event.putString("ad_category", "rewarded_ad")
                event.putString("ad_scene", "activity_center")
                event.putString("ad_unit", CurrentAdConfig.partyAcRewardedUnitId())
                event.track()
                activity.finish()
                val tag = PartyACRewardedAdLoader.TAG
                val msg = "onAdDismissedFullScreenContent"
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                    LogUtils.writeLog(3, 2, tag, msg)
                }
            }
            else -> {
                super.onAdDismissedFullScreenContent()
                // The daily activity uses hideLoading where the other two use stopLoading.
                val activity = activity as PartyDailyRewardedAdActivity
                activity.showing = false
                activity.hideLoading()
                // The daily path gets its loader from o_2.r() rather than a get() call, but resets
                // it the same way.
                val loader = o_2.r()
                loader.rewardedAd = null
                loader.isLoading = false
                loader.loadAd()
                if (!rewardEarned) {
                    ToastUtils.showToast(activity.getString(2131886141), 0, 3)
                }

                val event = n_2.e("ad_complete")
                event.putString("ad_category", "rewarded_ad")
                event.putString("ad_unit", CurrentAdConfig.partyDailyRewardedUnitId())
                event.track()

                activity.finish()
                val tag = PartyDailyRewardedAdLoader.TAG
                val msg = "onAdDismissedFullScreenContent"
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                    LogUtils.writeLog(3, 2, tag, msg)
                }
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        when (type) {
            0 -> {
                // A show failure runs the same reset, reload and finish steps as a dismissal,
                // without tracking ad_complete, and the user is notified whatever rewardEarned
                // holds.
                super.onAdFailedToShowFullScreenContent(p0)
                val activity = activity as OfficialMsgRewardedAdActivity
                activity.showing = false
                activity.stopLoading()
                activity.showRetryMessage()
                val loader = OfficialMsgRewardManagerProvider.get()
                loader.rewardedAd = null
                loader.isLoading = false
                loader.loadAd()
                activity.finish()
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(p0)
                val activity = activity as PartyACRewardedAdActivity
                activity.showing = false
                activity.stopLoading()
                // Only the AC path posts a RewardEvent with false and an empty string on failure,
                // before its toast.
                EventCenter.getDefault().post(RewardEvent(false, ""))
                ToastUtils.showToast(activity.getString(2131887342), 0, 3)
                val loader = PartyAcRewardManagerProvider.get()
                loader.rewardedAd = null
                loader.isLoading = false
                loader.loadAd()
                activity.finish()
                val tag = PartyACRewardedAdLoader.TAG
                val msg = "onAdFailedToShowFullScreenContent"
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                    LogUtils.writeLog(3, 2, tag, msg)
                }
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(p0)
                val activity = activity as PartyDailyRewardedAdActivity
                activity.showing = false
                activity.hideLoading()
                // The daily path shows the SDK's own error message instead of a string resource.
                ToastUtils.showToast(p0.message, 0, 3)
                val loader = o_2.r()
                loader.rewardedAd = null
                loader.isLoading = false
                loader.loadAd()
                activity.finish()
                val tag = PartyDailyRewardedAdLoader.TAG
                val msg = "onAdFailedToShowFullScreenContent"
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                    LogUtils.writeLog(3, 2, tag, msg)
                }
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (type) {
            0 -> {
                super.onAdShowedFullScreenContent()
                val activity = activity as OfficialMsgRewardedAdActivity
                activity.showing = true
                // Set as soon as the ad is displayed, so any later dismissal skips the retry
                // notice.
                rewardEarned = true
                activity.stopLoading()
                val event = n_2.e("show_success")
                event.putString("ad_category", "rewarded_ad")
                event.putString("ad_unit", CurrentAdConfig.officialMsgRewardedUnitId())
                event.putString("ad_scene", "im_push_rv")
                event.track()
            }
            1 -> {
                super.onAdShowedFullScreenContent()
                val activity = activity as PartyACRewardedAdActivity
                activity.showing = true
                rewardEarned = true
                activity.stopLoading()
                val event = n_2.e("show_success")
                event.putString("ad_category", "rewarded_ad")
                event.putString("ad_scene", "activity_center")
                event.putString("ad_unit", CurrentAdConfig.partyAcRewardedUnitId())
                event.track()
                val tag = PartyACRewardedAdLoader.TAG
                val msg = "onAdShowedFullScreenContent"
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                    LogUtils.writeLog(3, 2, tag, msg)
                }
            }
            else -> {
                super.onAdShowedFullScreenContent()
                val activity = activity as PartyDailyRewardedAdActivity
                activity.showing = true
                rewardEarned = true
                val event = n_2.e("show_success")
                event.putString("ad_category", "rewarded_ad")
                event.putString("ad_unit", CurrentAdConfig.partyDailyRewardedUnitId())
                event.track()
                // The daily path hides its loading view after tracking, where the other two paths
                // stop it before tracking.
                activity.hideLoading()
                val tag = PartyDailyRewardedAdLoader.TAG
                val msg = "onAdShowedFullScreenContent"
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                    LogUtils.writeLog(3, 2, tag, msg)
                }
            }
        }
    }
}
