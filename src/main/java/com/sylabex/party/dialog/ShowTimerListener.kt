/*
 * Starts a countdown on one of two invite dialogs, with the type code choosing the dialog class.
 */
package com.sylabex.party.dialog

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import app.ui.CountDownTickTimer

// Starts the dialog's 10-second countdown once it is shown
class ShowTimerListener(
    private val dialog: MultiDismissDialog,
    private val type: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Type 0 requires a PartyInvitationDialog and any other value requires a
        // RejoinRoomInviteDialog; a mismatched dialog throws ClassCastException.
        when (type) {
            0 -> {
                val countDownDialog = dialog as PartyInvitationDialog
                val seconds = Ref.IntRef()
                seconds.element = 10
                // The timer is created only on the first show and is kept on the dialog, so later
                // shows restart that same timer and the new counter goes unused.
                if (countDownDialog.animator == null) {
                    countDownDialog.animator = CountDownTickTimer(countDownDialog, seconds, 2)
                }
                countDownDialog.animator!!.start()
            }
            else -> {
                val noticeDialog = dialog as RejoinRoomInviteDialog
                val seconds = Ref.IntRef()
                seconds.element = 10
                if (noticeDialog.countDownTimer == null) {
                    noticeDialog.countDownTimer = CountDownTickTimer(noticeDialog, seconds, 4)
                }
                noticeDialog.countDownTimer!!.start()
            }
        }
    }
}
