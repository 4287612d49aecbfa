/*
 * Invoking it suspends while a PartnerApi from RequestHelper.api sends the given string map as a
 * reject request.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.partner.PartnerApi

class PartnerRequestRejectCall(private val params: Map<String, String>) {
    suspend operator fun invoke(): IResult<Any> =
        RequestHelper.api.create(PartnerApi::class.java).reject(params)
}
