/*
 * Sends the given request map to the user service's dislike call and returns the wrapped dislike
 * result.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.login.entity.DislikeResult
import com.sylabex.ofo.network.IResult

suspend fun passUserRequest(model: OfoHomeModel, map: Map<String, Any>): IResult<DislikeResult> {
    return model.userService3.dislikeUser(map)
}
