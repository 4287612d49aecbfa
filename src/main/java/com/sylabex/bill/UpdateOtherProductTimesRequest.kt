/*
 * Fetches the current user's info by user_id through the lazily created user service.
 */
package com.sylabex.bill

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult

suspend fun updateOtherProductTimesRequest(): IResult<UserInfo> {
    return userServiceLazy.value.getUserInfo(LoginModel.currentUser.user_id)
}
