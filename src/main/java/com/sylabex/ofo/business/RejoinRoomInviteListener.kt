/*
 * Turns a rejoin room invite into a queued dialog on the main activity, labelled with the page the
 * user is on. Null invites, invites with a null or empty id, and launches that carry a route extra
 * produce no dialog.
 */
package com.sylabex.ofo.business

import com.sylabex.compat.DialogInfo
import com.sylabex.compat.DialogQueueManager
import com.sylabex.party.dialog.RejoinRoomInviteDialog
import com.sylabex.party.entity.RejoinRoomInvite

internal class RejoinRoomInviteListener(
    private val mainActivity: MainActivity
) : (RejoinRoomInvite?) -> Unit {
    override fun invoke(invite: RejoinRoomInvite?) {
        if (invite != null) {
            val id = invite.id
            // Besides a non-empty id, the launching intent must carry no route extra; any route
            // value, even an empty string, suppresses the dialog.
            if (id != null && id.isNotEmpty() && mainActivity.intent.getStringExtra("route") == null) {
                // Page name reported with the dialog, derived from the current tab
                val source = when (MainActivity.currentTab) {
                    "home" -> "home"
                    "party" -> "party_list"
                    "im" -> "chat_list"
                    else -> "unknown"
                }
                // Requires the shared queue manager to exist; the source label is set on the
                // dialog before it is queued.
                DialogQueueManager.instance!!
                    .addDialog(
                        DialogInfo(
                            "RejoinRoomDialog",
                            RejoinRoomInviteDialog(mainActivity, invite).also { dialog ->
                                dialog.source = source
                            },
                            3
                        )
                    )
            }
        }
    }
}
