/*
 * Reacts to PartyLockDialog buttons by action code: 0 changes the room's lock status on confirm,
 * and any other code follows the party on confirm and dismisses the dialog on cancel.
 */
package com.sylabex.party.actions

import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.components.DialogCallback

class PartyLockActionCallback(
    private val dialog: PartyLockDialog,
    private val action: Int
) : DialogCallback {
    override fun onConfirm() {
        if (action == 0) {
            dialog.roomViewModel.changeLockStatus(dialog.roomId)
            val event = A_2.g("lock_room", "unlock", "party")
            event.put("party_id", dialog.roomId)
            event.track()
        } else {
            // A null partyRoom sends an empty id.
            dialog.chatViewModel.followParty(
                dialog.partyRoom?.id ?: "", "password_input", false
            )
            dialog.showLoading()
        }
    }

    override fun onCancel() {
        if (action != 0) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
