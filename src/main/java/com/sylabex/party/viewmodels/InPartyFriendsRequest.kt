/*
 * Wraps partyService.getInPartyFriends as a parameterless suspend function; unlike
 * ChatListHeaderData, it does not check the room setting.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult

internal class InPartyFriendsRequest(private val model: PartyUserModel) :
    suspend () -> IResult<List<UserInfo>> {

    override suspend fun invoke(): IResult<List<UserInfo>> {
        return model.partyService.getInPartyFriends()
    }
}
