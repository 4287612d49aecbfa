/*
 * Success callback for loaded reward info. It passes the info with the currently tracked activity
 * to s_2.v, or shows a fixed toast when no activity is tracked.
 */
package com.sylabex.party.roomreward

import com.google.common.reflect.s_2
import com.sylabex.party.ranking.ToastUtils
import tracker.ActivityTracker

internal object ShowRewardInfoAction : (PartyRewardInfo) -> Unit {

    override fun invoke(rewardInfo: PartyRewardInfo) {
        val activity = ActivityTracker.currentActivity()
        if (activity != null) {
            s_2.v(activity, rewardInfo)
        } else {
            ToastUtils.showToast("activity is null")
        }
    }

}
