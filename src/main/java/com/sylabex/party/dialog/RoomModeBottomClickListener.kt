/*
 * Click handler for the room mode bottom dialog, chosen by actionType. Cases 1 to 4 select a mode:
 * they clear the other selections, mark the clicked view, store roomMode, set the action button
 * text and post a RoomModeSelectedEvent. Case 0 applies the choice. If it matches the room's
 * current mode, the dialog just closes. If it is mode 4 and privilege is low, the user is sent to
 * upgrade. Anything else asks for confirmation. Other values send the user to upgrade and close.
 */
package com.sylabex.party.dialog

import android.view.View
import android.widget.TextView
import com.sylabex.ofo.business.chat.ChatActionCallback
import com.sylabex.party.RoomModeSelectedEvent
import eventbus.AppEventBus
import app.context.AppHelper

class RoomModeBottomClickListener(private val dialog: PartyRoomModeBottomDialog, private val actionType: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val d = dialog
                // This check comes first, so choosing the current mode closes the dialog even when
                // it is 4 and privilege is low.
                if (d.roomMode == d.partySession.room.room_mode) {
                    d.dismissAllowingStateLoss()
                } else if (d.roomMode == 4 && d.isPrivilegeLow()) {//选择模式4但当前用户权限不足，则跳转房间升级
                    d.jumpToUpgradeRoom()
                    d.dismissAllowingStateLoss()
                } else {
                    //弹框提示是否切换派对房模式
                    d.context?.let {
                        // The dialog stays open; what confirming does is left to
                        // ChatActionCallback, which receives code 7.
                        AppHelper.showDialog(it, "",
                            d.getString(R.string.getting_ft_room_change_type),
                            it.getString(R.string.cancel), it.getString(R.string.confirm),
                            ChatActionCallback(d, 7)
                        )
                    }
                }
            }
            1 -> {
                val d = dialog
                // Other mode views are cleared before the clicked one is marked.
                d.clearModeSelection()
                v.isSelected = true
                d.roomMode = 1
                (d.binding.nameView as TextView).text = d.getString(R.string.confirm)
                AppEventBus.getDefault().post(RoomModeSelectedEvent(1))
            }
            2 -> {
                val d = dialog
                d.clearModeSelection()
                v.isSelected = true
                d.roomMode = 2
                (d.binding.nameView as TextView).text = d.getString(R.string.confirm)
                AppEventBus.getDefault().post(RoomModeSelectedEvent(2))
            }
            3 -> {
                val d = dialog
                d.clearModeSelection()
                v.isSelected = true
                d.roomMode = 3
                (d.binding.nameView as TextView).text = d.getString(R.string.confirm)
                AppEventBus.getDefault().post(RoomModeSelectedEvent(3))
            }
            4 -> {
                val d = dialog
                d.clearModeSelection()
                v.isSelected = true
                d.roomMode = 4
                // With low privilege the button reads upgrade. That matches case 0, which then
                // jumps to upgrade instead of asking to confirm.
                if (d.isPrivilegeLow()) {
                    (d.binding.nameView as TextView).text = d.getString(R.string.party_room_mode_upgrade)
                } else {
                    (d.binding.nameView as TextView).text = d.getString(R.string.confirm)
                }
                AppEventBus.getDefault().post(RoomModeSelectedEvent(4))
            }
            else -> dialog.jumpToUpgradeRoom().let { dialog.dismissAllowingStateLoss() }
        }
    }

}
