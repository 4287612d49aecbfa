/*
 * Handles two room actions, chosen by mode. Mode 0 builds a report route for the room, carrying
 * the current session's room id and the messages that
 * PartyDialogHelper.getLast10NormalTextMessages returns for partyInfo. Any other mode opens the
 * announcement editor for managers and tracks that tap along with the user's admin and host flags.
 */
package com.sylabex.party.actions

import android.view.View
import androidx.core.os.bundleOf
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.dialog.AnnouncementEditDialog
import com.sylabex.party.dialog.PartyDialogHelper
import router.Router
import router.Router2

class PartyRoomActionClickListener(val partyInfo: PartySession, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val request = Router2.route("/report").u("userId", "")
                    .u("reportType", "party_room")
                // The party id comes from the global current session, not from partyInfo. It is
                // null when no session is active.
                val partyId = PartyModel.getInstance().currentSession?.room?.id
                val requestWithParty = request.u("partyId", partyId)
                requestWithParty.t(
                    "reportMessages",
                    PartyDialogHelper.getLast10NormalTextMessages(partyInfo)
                ).A(null)
            }
            else -> {
                // A tap from a non-manager does nothing and logs nothing.
                if (partyInfo.isManager()) {
                    val context = view.context
                    val dialog = AnnouncementEditDialog()
                    dialog.arguments = bundleOf("status" to 1, "source" to "public_screen")
                    Router.showDialog(context, dialog)
                    GAEvent.eventCount
                    val event = A_2.g("party_room", "public_screen_announcement_edit", "party")
                    event.putBoolean("is_admin", partyInfo.isSelfAdmin)
                    event.putBoolean("is_host", partyInfo.isSelfHost)
                    event.track()
                }
            }
        }
    }
}
