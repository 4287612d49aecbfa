/*
 * After a successful sign-in, shows RewardCongratsDialog carrying the returned reward under
 * "reward", then dismisses the check-in dialog; it uses the host's context, or the tracked current
 * one when the host is detached.
 */
package com.sylabex.party.dailyreward

import androidx.core.os.bundleOf
import tracker.ActivityTracker
import util.ViewFinder

internal class SignResultHandler(
        private val host: DailyRewardDialog
) : (SignResult) -> Unit {

    override fun invoke(signResult: SignResult) {
        val ctx = host.context ?: ActivityTracker.currentContext()!!
        val dialog = RewardCongratsDialog().apply {
            val reward = signResult.reward
            arguments = bundleOf(
                    "reward" to reward
            )
        }
        ViewFinder.show(ctx, dialog)
        host.dismissAllowingStateLoss()
    }
}
