/*
 * Forwards changed profile fields and photo source to the user service, returning its updated user
 * info.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult

internal suspend fun updateUserInfo(
    model: LoginViewModel,
    map: Map<String, Any>,
    photoSource: String
): IResult<UserInfo> {
    return model.userService.updateUserInfo(map, photoSource)
}
