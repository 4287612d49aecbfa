/*
 * Handles the buttons of PartyLockDialog by action code. Code 0 submits the entered password, 1
 * asks to confirm unlocking, 2 asks to confirm a password change, and any other code closes the
 * dialog. The confirm dialogs pass the choice on to PartyLockActionCallback, with code 0 for
 * unlock and 1 for change. No confirm dialog is shown when the dialog has no context.
 */
package com.sylabex.party.actions

import android.view.View
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.R
import dialogs.DialogHelper

class PartyLockDialogClickListener(val dialog: PartyLockDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val pwdBuilder = StringBuilder()
                // The password is the boxes' texts joined in order, so boxes holding 1, 2, 3 and 4
                // give 1234. An empty box adds nothing and yields a shorter password.
                dialog.editTexts.forEach { pwdBuilder.append(it.text.toString()) }
                dialog.showLoading()
                // Stored before the request, whose answer may come at once and keeps it as the room's password.
                dialog.password = pwdBuilder.toString()
                dialog.roomViewModel.setPartyRoomPwd(dialog.roomId, pwdBuilder.toString())
                // A lock_room confirm event tagged with party_id is tracked after the request is
                // started.
                val event = A_2.g("lock_room", "confirm", "party")
                event.addParam("party_id", dialog.roomId)
                event.track()
            }
            1 -> {
                dialog.context?.let {
                    DialogHelper.showConfirmDialog(it,
                            dialog.getString(R.string.party_room_unlock),
                            dialog.getString(R.string.party_unlock_confirm_dialog_tips),
                            dialog.getString(R.string.cancel),
                            dialog.getString(R.string.party_unlock_confirm),
                            true,
                            PartyLockActionCallback(dialog, 0))
                }
            }
            2 -> {
                dialog.context?.let {
                    DialogHelper.showConfirmDialog(it,
                            dialog.getString(R.string.party_pwd_change_title),
                            "",
                            dialog.getString(R.string.cancel),
                            dialog.getString(R.string.dialog_btn_confirm),
                            true,
                            PartyLockActionCallback(dialog, 1))
                }
            }
            else -> {
                // dismissAllowingStateLoss lets the dialog close even after its state has been
                // saved.
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
