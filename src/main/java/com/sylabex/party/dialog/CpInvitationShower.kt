/*
 * Shows the pair invitation banner for a CpInfo with the dialog's source, on the top activity or
 * else the dialog's own.
 */
package com.sylabex.party.dialog

import tracker.ActivityTracker
import com.sylabex.party.couple.CpInfo

internal class CpInvitationShower(private val dialog: MemberProfileDialog) : (CpInfo) -> Unit {
    override fun invoke(it: CpInfo) {
        com.sylabex.party.BannerReporter.show(
            ActivityTracker.getTopActivity() ?: dialog.requireActivity(),
            it,
            dialog.source
        )
    }
}
