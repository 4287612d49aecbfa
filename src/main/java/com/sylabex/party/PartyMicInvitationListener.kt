/*
 * Handles the answer to a mic invitation: both answers track an event with the room id, and only
 * confirming then takes the first empty mic through partySession.
 */
package com.sylabex.party

import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.components.DialogCallback

class PartyMicInvitationListener(val activity: PartyChatActivity) : DialogCallback {
    override fun onConfirm() {
        A_2.g("party_room", "take_mic_invitation_yes", "party").run {
            putString("party_id", activity.partyRoom.id)
            track()
        }
        // The "yes" event is tracked before this call, so it is logged whatever the outcome of
        // taking the mic.
        activity.partySession.takeFirstEmptyMic(activity)
    }

    override fun onCancel() {
        A_2.g("party_room", "take_mic_invitation_no", "party").run {
            putString("party_id", activity.partyRoom.id)
            track()
        }
    }
}
