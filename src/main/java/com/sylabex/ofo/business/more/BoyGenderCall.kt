/*
 * Asks the debug ChangeApi endpoint to set the logged-in user's gender to boy and returns its raw
 * result.
 */
package com.sylabex.ofo.business.more

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun boyGenderCall(): IResult<Any> {
    val api = RequestHelper.api.create(ChangeActivity.ChangeApi::class.java)
    return api.changeGender(LoginModel.currentUser.user_id, "boy")
}
