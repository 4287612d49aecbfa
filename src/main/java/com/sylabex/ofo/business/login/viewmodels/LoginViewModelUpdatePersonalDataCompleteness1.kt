/*
 * Sends total progress to the user service as the "completeness" field, returning the service
 * result.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.network.IResult

internal suspend fun updatePersonalDataCompleteness(model: LoginViewModel, totalProgress: Int): IResult<Any> {
    return model.userService
        .updatePersonalDataCompleteness(mapOf(Pair("completeness", totalProgress)))
}
