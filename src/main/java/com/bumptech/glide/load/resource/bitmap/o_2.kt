package com.bumptech.glide.load.resource.bitmap

import com.valdator.app.ad.impls.PartyDailyRewardedAdLoader

/** The app's party daily rewarded ad loader under the name the ad screens call. */
object o_2 {
    /** The one party daily rewarded ad loader. */
    @JvmStatic
    fun r(): PartyDailyRewardedAdLoader = PartyDailyRewardedAdLoader.instance
}
