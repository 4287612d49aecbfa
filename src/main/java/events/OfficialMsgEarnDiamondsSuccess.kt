package events

import com.google.android.gms.ads.rewarded.RewardItem

/** A reward earned from the rewarded ad offered by an official message, with the ad request's id. */
data class OfficialMsgEarnDiamondsSuccess(val _id: String, val rewardItem: RewardItem)
