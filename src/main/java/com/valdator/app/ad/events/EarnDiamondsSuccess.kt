/*
 * Pairs an identifier string with a rewarded-ad reward item.
 */
package com.valdator.app.ad.events

import com.google.android.gms.ads.rewarded.RewardItem
import com.sylabex.core.platform.BaseBean

data class EarnDiamondsSuccess(val _id: String, val rewardItem: RewardItem) : BaseBean
