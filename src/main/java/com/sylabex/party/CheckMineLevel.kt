package com.sylabex.party

import app.party.callbacks.MicController
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

/**
 * Looks up the current user by user_id, unlike the seat lookup's virtual_uid.
 */
private suspend fun checkMineLevel(): IResult<UserInfo> {
    return RequestHelper.api.create(OfoApiService::class.java)
        .getUserInfo(LoginModel.currentUser.user_id)
}

private val fetchMineLevel: suspend () -> IResult<UserInfo> = ::checkMineLevel

/**
 * Refreshes the signed-in user's party level from the server after a room is joined; a failed
 * lookup keeps the level already held.
 */
fun MicController.checkMineLevel() {
    RequestHelper.requestSingle(fetchMineLevel, { user ->
        user?.party_level_info?.let { LoginModel.currentUser.party_level_info = it }
    }, {})
}
