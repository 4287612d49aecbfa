/*
 * Fetches the profile for the given id through the home model's user service and returns the
 * wrapped result.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult

suspend fun loadUserInfoRequest(model: OfoHomeModel, id: String): IResult<UserInfo> {
    return model.userService3.getUserInfo(id)
}
