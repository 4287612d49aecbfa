package com.valdator.app.ad.impls

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

/** Screens waiting on RewardedAdLoader: each gets the loaded ad to show. */
interface RewardedAdListener {
    fun showRewardedAd(ad: RewardedAd)
}

/** Screens waiting on OfficialMsgRewardedAdLoader. */
interface OfficialMsgRewardedAdListener {
    fun showAd(rewardedAd: RewardedAd)
}

/** Screens waiting on PartyACRewardedAdLoader: the ad, or why there is none. */
interface PartyACRewardedAdListener {
    fun showAd(rewardedAd: RewardedAd)

    fun onRewardedAdFailed(error: LoadAdError)
}

/** Screens waiting on PartyDailyRewardedAdLoader. */
interface PartyDailyRewardedAdListener {
    fun showAd(rewardedAd: RewardedAd)
}
