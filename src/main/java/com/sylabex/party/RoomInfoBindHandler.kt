/*
 * Binds the received room to the activity, shows the menu button only when menu items exist, and
 * refreshes the avatar layout.
 */
package com.sylabex.party

import com.sylabex.party.dialog.PartyMenuHelper
import com.sylabex.party.entity.PartyRoom

/**
 * 房间信息绑定处理。
 */
class RoomInfoBindHandler(
    private val chatActivity: PartyChatActivity
) : (PartyRoom?) -> Unit {

    override fun invoke(value: PartyRoom?) {
        val chatActivity = this.chatActivity
        // Requires a non-null room: the !! throws before the menu or avatars are touched.
        chatActivity.bindRoomInfo(value!!)
        val chatActivity2 = this.chatActivity
        val binding = chatActivity2.binding
        val button = binding.menuView
        val gone = if (PartyMenuHelper.buildMenuItems().isEmpty()) 8 else 0
        button.setVisibility(gone)
        val layout = this.chatActivity.binding.avatarLayout
        layout.refresh(false)
    }
}
