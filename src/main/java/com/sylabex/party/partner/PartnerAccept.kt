/*
 * Sends a partner accept request through the PartnerApi built by RequestHelper, returning its
 * result.
 */
package com.sylabex.party.partner

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun partnerAccept(params: Map<String, String>): IResult<Any> {
	return RequestHelper.api.create(PartnerApi::class.java).accept(params)
}
