/*
 * Suspending helper that requests the logged-in user's profile from the server by user_id.
 */
package com.sylabex.party.message.handler

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

internal suspend fun fetchCurrentUserInfo(): IResult<UserInfo> {
    val apiService = RequestHelper.api.create(OfoApiService::class.java)
    // The result is returned as is, without updating LoginModel.
    return apiService.getUserInfo(LoginModel.getCurrentUser().user_id)
}
