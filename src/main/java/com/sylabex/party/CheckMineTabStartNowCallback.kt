/*
 * Handles a mine-tab red-dot result by logging the item under the RoomListRedHelper tag, then
 * shows the room list red point for source only when the item is following or joined.
 */
package com.sylabex.party

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.PartyHomeMineTabRedDot

class CheckMineTabStartNowCallback(private val source: String) : (PartyHomeMineTabRedDot) -> Unit {
    override fun invoke(item: PartyHomeMineTabRedDot) {
        val builder = StringBuilder()
        val message = "checkMineTabStartNow: $item"
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("RoomListRedHelper") && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, "RoomListRedHelper", text)
        }
        // Only show the red point when the user follows or has joined a room
        if (!item.following && !item.joined) {
            return
        }
        // Either flag alone is enough, so following false with joined true still shows the point.
        RoomListRedHelper.showRoomListRedPoint(source, true)
    }
}
