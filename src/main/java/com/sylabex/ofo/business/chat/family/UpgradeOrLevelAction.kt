/*
 * Routes a CpInfo result to one of two dialogs depending on whether a next level exists.
 */
package com.sylabex.ofo.business.chat.family

import com.google.gson.internal.b_2
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.AvatarResultRouter
import com.sylabex.party.couple.CpInfo

internal class UpgradeOrLevelAction(private val dialog: FamilyMemberProfileDialog) : Function1<CpInfo, Unit> {
    override fun invoke(it: CpInfo) {
        if (it.hasNextLevel) {
            // Both branches prefer LiveDataUtils' current activity over the dialog's.
            b_2.g(LiveDataUtils.currentActivity() ?: dialog.requireActivity(), it, "family")
        } else {
            // Without a next level, the ultimate-level dialog opens instead.
            AvatarResultRouter.showCpUltimateLevelDialog(LiveDataUtils.currentActivity() ?: dialog.requireActivity(), it)
        }
    }
}
