/*
 * Forwards a view-chat request for otherUserId to the party service, returning its result as is.
 */
package com.sylabex.ofo.business.chat.viewmodels

import com.sylabex.ofo.network.IResult

suspend fun ConversationModel.viewChat(otherUserId: String): IResult<Any> {
    return service.viewChat(otherUserId)
}
