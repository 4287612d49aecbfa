/*
 * Sends the chosen location string with the logged-in user's id to the debug endpoint and returns
 * its raw result.
 */
package com.sylabex.ofo.business.more

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun locationCall(chooseLoc: String): IResult<Any>  {
    val api = RequestHelper.api.create(ChangeActivity.ChangeApi::class.java)
    return api.changeLocation(LoginModel.currentUser.user_id, chooseLoc)
}
