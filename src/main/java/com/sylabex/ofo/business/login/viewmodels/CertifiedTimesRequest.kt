/*
 * Calls the user service to update the certified success times for the given user id.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult

internal suspend fun LoginViewModel.certifiedTimesRequest(id: String): IResult<UserInfo> = userService.updateCertifiedSuccessTimes(id)
