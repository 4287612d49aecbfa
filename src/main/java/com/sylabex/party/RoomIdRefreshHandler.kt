/*
 * Ignores the value; each call updates the online count, then requests real-time info for the
 * current room id.
 */
package com.sylabex.party

/**
 * 在线人数与实时信息刷新处理器。
 */
class RoomIdRefreshHandler(
    private val chatActivity: PartyChatActivity
) : (Int?) -> Unit {

    override fun invoke(value: Int?) {
        chatActivity.updateOnlineCount()
        chatActivity.partyChatModel.getPartyRealTimeInfo(chatActivity.partyRoom.getId())
    }
}
