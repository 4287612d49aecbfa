/*
 * One dismiss listener class serves three dialogs, chosen by actionType. 0 replays the dismissal
 * to every listener collected by a MultiDismissDialog. 1 cancels and clears a
 * PartyInvitationDialog's animator. Any other value cancels and clears a RejoinRoomInviteDialog's
 * countdown timer.
 */
package com.sylabex.party.dialog

import android.content.DialogInterface

class DialogDismissListener(private val dialog: MultiDismissDialog, private val actionType: Int) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (actionType) {
            0 -> {
                // Each collected listener receives the dialog passed in by the platform, not this
                // wrapper.
                val dismissedDialog = dialog!!
                val iterator = this.dialog.dismissListeners.listeners.iterator()
                while (iterator.hasNext()) {
                    val onDismissListener = iterator.next() as DialogInterface.OnDismissListener
                    onDismissListener.onDismiss(dismissedDialog)
                }
            }
            1 -> {
                val d = this.dialog as PartyInvitationDialog
                d.animator?.cancel()
                // Setting the field to null after cancelling means a later dismiss has nothing
                // left to cancel.
                d.animator = null
            }
            else -> {
                val d = this.dialog as RejoinRoomInviteDialog
                d.countDownTimer?.cancel()
                d.countDownTimer = null
            }
        }
    }
}
