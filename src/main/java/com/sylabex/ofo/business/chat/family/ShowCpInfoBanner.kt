/*
 * Callback that shows the couple invitation dialog for a CpInfo, tagged with the dialog's source.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.BannerReporter
import com.sylabex.party.couple.CpInfo

internal class ShowCpInfoBanner(private val dialog: FamilyMemberProfileDialog) : Function1<CpInfo, Unit> {
    override fun invoke(it: CpInfo) {
        // The dialog's own activity is used only when LiveDataUtils reports none.
        BannerReporter.showCpInvitationDialog(
            LiveDataUtils.currentActivity() ?: dialog.requireActivity(),
            it,
            dialog.source
        )
    }
}
