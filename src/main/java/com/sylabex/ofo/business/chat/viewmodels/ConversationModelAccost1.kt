/*
 * Builds the accost request body, mapping the user id to other_user_id and the message to
 * accost_msg, and returns the service result unchanged.
 */
package com.sylabex.ofo.business.chat.viewmodels

import com.sylabex.ofo.business.login.entity.AccostResultBean
import com.sylabex.ofo.network.IResult

suspend fun ConversationModel.accostRequest(
    userId: String,
    accost_msg: String
): IResult<AccostResultBean> {
    return userService.accost(
        mapOf(
            Pair("other_user_id", userId),
            Pair("accost_msg", accost_msg)
        )
    )
}
