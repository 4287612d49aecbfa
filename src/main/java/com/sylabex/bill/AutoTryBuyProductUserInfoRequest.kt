/*
 * Fetches the current user's info by user_id through the user service, which is created on the
 * first call.
 */
package com.sylabex.bill

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult

internal suspend fun autoTryBuyProductUserInfoRequest(): IResult<UserInfo> {
    return userServiceLazy.value.getUserInfo(LoginModel.currentUser.user_id)
}
