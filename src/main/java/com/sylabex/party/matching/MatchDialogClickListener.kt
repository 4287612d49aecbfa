/*
 * Handles a click on the match result dialog, picking the follow-up by the actionId fixed at
 * construction. Action 0 reads the dialog's matchStatus and opens either the search preference
 * dialog, seeded with the current matchInfo, or the purchase dialog. Any other action opens
 * StartPartyDialog or routes to the party room, depending on whether matchInfo.party_id is empty.
 * Every path except the purchase one sends a click event first, and every path ends by dismissing
 * the result dialog with dismissAllowingStateLoss.
 */
package com.sylabex.party.matching

import android.view.View
import androidx.core.os.bundleOf
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.dialog.StartPartyDialog
import common.AppRouter
import ui.UiUtils

class MatchDialogClickListener(private val dialog: PartyMatchResultFragment, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 is treated specially; any other actionId, such as 1, takes the room branch below.
        when (actionId) {
            0 -> {
                // A matchStatus other than 1 or 2 opens nothing, but the dialog is still dismissed
                // below.
                when (dialog.matchStatus) {
                    1 -> {
                        val event = GAEvent.clickEvent()
                        event.pageName("party_list")
                        event.pageElement("adjust_search_preference")
                        event.campaign("party")
                        event.send()
                        val context = dialog.requireContext()
                        val preferenceDialog = PartyMatchSearchPreferenceDialog()
                        // The preference dialog receives the current matchInfo and the source tag
                        // adjust_search_preference as its arguments.
                        preferenceDialog.arguments = bundleOf(
                            "matchInfo" to dialog.matchInfo,
                            "source" to "adjust_search_preference"
                        )
                        UiUtils.showDialog(context, preferenceDialog)
                    }
                    2 -> {
                        UiUtils.showDialog(dialog.requireContext(), PartyMatchPurchaseDialog())
                    }
                }
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                // With no party_id the user is offered to create a room; otherwise that id is
                // passed to the /party/room route.
                if (dialog.matchInfo.party_id.isEmpty()) {
                    val event = GAEvent.clickEvent()
                    event.pageName("party_list")
                    event.campaign("party")
                    event.pageElement("create_my_room")
                    event.send()
                    UiUtils.showDialog(dialog.requireContext(), StartPartyDialog())
                } else {
                    val event = GAEvent.clickEvent()
                    event.pageName("party_list")
                    event.pageElement("go_my_room")
                    event.campaign("party")
                    event.send()
                    AppRouter.route("/party/room")
                        .putExtra("id", dialog.matchInfo.party_id)
                        .start(null)
                }
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
