/*
 * Click handler for the V2 room mode dialog. actionType 0 applies the adapter's selectedMode: it
 * closes at once if that equals the room's current mode, and otherwise asks for confirmation
 * through ChatActionCallback with code 8. Any other value just closes.
 */
package com.sylabex.party.dialog

import android.view.View
import com.sylabex.ofo.business.chat.ChatActionCallback
import app.context.AppHelper

class RoomModeV2ClickListener(private val dialog: PartyRoomModeBottomDialogV2, private val actionType: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                //弹框提示是否切换派对房模式
                val d = dialog
                // The choice is read from the adapter's selectedMode. Unlike the older dialog,
                // there is no privilege check before confirming.
                if (d.roomModeAdapter.selectedMode == d.partySession.room.room_mode) {
                    d.dismissAllowingStateLoss()
                } else {
                    d.context?.let {
                        AppHelper.showDialog(it, "",
                            d.getString(R.string.getting_ft_room_change_type),
                            it.getString(R.string.cancel), it.getString(R.string.confirm),
                            ChatActionCallback(d, 8)
                        )
                    }
                }
            }
            else -> {
                // This fallback is what the royal label in RoomModeAdapter triggers.
                dialog.dismissAllowingStateLoss()
            }
        }
    }

}
