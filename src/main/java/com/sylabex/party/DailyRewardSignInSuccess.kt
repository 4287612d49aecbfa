/*
 * Handles fetched SignInfo in three steps: it tracks an event tagged with the daily check-in page
 * and campaign, queues a DailyRewardDialog carrying the SignInfo, and then passes the current time
 * with the shown-dialog key to d_2.F.
 */
package com.sylabex.party

import androidx.core.os.bundleOf
import androidx.work.n_2
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.compat.DialogFragmentInfo
import com.sylabex.compat.DialogQueueManager
import com.sylabex.party.dailyreward.DailyRewardDialog
import com.sylabex.party.dailyreward.SignInfo

internal object DailyRewardSignInSuccess : (SignInfo) -> Unit {

    override fun invoke(signInfo: SignInfo) {
        n_2.m().apply {
            pageName = "daily_checkin_popup"
            campaign = "daily_rewards"
        }.track()

        // The double-bang throws if DialogQueueManager.instance is null, and the dialog goes
        // through the queue manager rather than being shown here.
        DialogQueueManager.instance!!.addDialog(
            DialogFragmentInfo(
                "DailyRewardDialog",
                DailyRewardDialog().apply {
                    // Passing SignInfo in the arguments keeps it across fragment re-creation, and
                    // bundleOf throws if SignInfo is not a type a Bundle accepts.
                    arguments = bundleOf("signInfo" to signInfo)
                },
                0,
                null
            )
        )

        d_2.F(System.currentTimeMillis(), "KEY_SHOWN_DAILY_REWARD_DIALOG_TS")
    }

}
