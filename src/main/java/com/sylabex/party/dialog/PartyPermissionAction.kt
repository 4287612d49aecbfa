/*
 * Confirm handler for the admin permission dialog, chosen by actionType. 1 removes the user's
 * admin role in the current room. 0 and every other value invite the user as admin. The fallback
 * case also tracks a member_invitation confirm event carrying the user's virtual_uid. Each path
 * shows loading before calling the view model.
 */
package com.sylabex.party.dialog

import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.DialogCallback

class PartyPermissionAction(private val adminDialog: PartyPermissionAdminDialog, private val actionType: Int) :
    DialogCallback {

    override fun onConfirm() {
        when (actionType) {
            0 -> {
                adminDialog.showLoading()
                adminDialog.userViewModel.inviteAdmin(
                    adminDialog.partySession.room.id,
                    adminDialog.userInfo.virtual_uid
                )
            }
            1 -> {
                adminDialog.showLoading()
                adminDialog.userViewModel.unsetAdmin(
                    adminDialog.partySession.room.id,
                    adminDialog.userInfo.virtual_uid
                )
            }
            else -> {  //点击对话框确定按钮，邀请该用户成为管家
                adminDialog.showLoading()
                adminDialog.userViewModel.inviteAdmin(
                    adminDialog.partySession.room.id,
                    adminDialog.userInfo.virtual_uid
                )
                val analyticsCounter = GAEvent.analyticsCounter
                // Only this branch tracks an event; case 0 sends the same invite without one.
                val event = A_2.g("member_invitation", "confirm", "party")
                event.putString("other_virtual_uid", adminDialog.userInfo.virtual_uid)
                event.track()
            }
        }
    }

    /**
     * Cancelling sends no request and shows no loading.
     */
    override fun onCancel() {

    }

}
