/*
 * Sends pair info to one of two screens, on the tracked top activity or, when none is tracked, the
 * dialog's activity.
 */
package com.sylabex.party.dialog

import tracker.ActivityTracker
import com.google.gson.internal.b_2
import com.sylabex.party.AvatarResultRouter
import com.sylabex.party.couple.CpInfo

internal class CpUpgradeRouter(private val dialog: MemberProfileDialog) : (CpInfo) -> Unit {
    override fun invoke(it: CpInfo) {
        // hasNextLevel picks b_2.g; otherwise AvatarResultRouter.show gets the info.
        if (it.hasNextLevel) {
            b_2.g(ActivityTracker.getTopActivity() ?: dialog.requireActivity(), it, "")
        } else {
            AvatarResultRouter.show(ActivityTracker.getTopActivity() ?: dialog.requireActivity(), it)
        }
    }
}
