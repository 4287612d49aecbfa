/*
 * Suspending call that builds the CpApi service from RequestHelper and sends params through
 * setProposeStatus.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.couple.CpApi

suspend fun requestProposeStatus(params: HashMap<String, String>): IResult<Any> {
    return RequestHelper.api.create(CpApi::class.java).setProposeStatus(params)
}
