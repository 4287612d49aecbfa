package com.sylabex.party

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
