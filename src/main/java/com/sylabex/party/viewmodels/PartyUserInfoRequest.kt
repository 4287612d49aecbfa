package com.sylabex.party.viewmodels

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult

class PartyUserInfoRequest(private val model: PartyChatModel, private val userId:String, private val partyId:String){
    suspend operator fun invoke(): IResult<UserInfo> {
        // The user's party profile in this room (the room-scoped source the mini profile sends too).
        return model.service.getUserInfo(userId, partyId, "party_mini_profile")

    }
}
