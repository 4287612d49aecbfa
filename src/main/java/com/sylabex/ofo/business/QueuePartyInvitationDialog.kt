package com.sylabex.ofo.business

import com.sylabex.compat.DialogInfo
import com.sylabex.compat.DialogQueueManager
import com.sylabex.party.PartyInvitation
import com.sylabex.party.dialog.PartyInvitationDialog

class QueuePartyInvitationDialog(val activity: MainActivity) : (PartyInvitation) -> Unit {

    override fun invoke(it: PartyInvitation) {
        // The dialog goes through DialogQueueManager rather than being shown directly. The
        // invitation is set before it is queued.
        DialogQueueManager.instance!!.addDialog(DialogInfo("PartyInviteDialogNew", PartyInvitationDialog(activity).apply {
            partyInvitation = it
        }, 4))
    }
}
