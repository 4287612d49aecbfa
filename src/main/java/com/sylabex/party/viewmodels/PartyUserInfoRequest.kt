package com.sylabex.party.viewmodels

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.util.LiveDataUtils

class PartyUserInfoRequest(private val model: PartyChatModel, private val userId:String, private val partyId:String){
    suspend operator fun invoke(): IResult<UserInfo> {
        // This model's service is passed to LiveDataUtils, and its result is returned as is.
        return LiveDataUtils.getPartyUserInfo(model.service,userId,partyId)

    }
}
