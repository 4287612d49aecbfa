package com.sylabex.ofo.business.home.report

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.manager.PartyRoomState

/**
 * The users fetched for a room's member count (ReportActionFunction kind 3, PartyApi
 * queryPartyUserInfo). Kind 1: each user goes into the room state's member map under its id,
 * next to the channel members already there, so the next count asks for it no more.
 */
class PartyUserInfoCallback(
    private val action: ReportActionFunction,
    private val kind: Int,
) : (Map<String, UserInfo>) -> Unit {

    override fun invoke(users: Map<String, UserInfo>) {
        if (kind != 1) return
        val roomState = action.target as? PartyRoomState ?: return
        for ((id, user) in users) {
            roomState.userInfoById[id] = user
        }
    }
}
