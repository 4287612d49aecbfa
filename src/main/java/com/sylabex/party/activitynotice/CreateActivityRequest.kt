/*
 * Request for createActivity: hands the params map unchanged to service.createActivity and returns
 * its IResult.
 */
package com.sylabex.party.activitynotice

import com.sylabex.ofo.network.IResult

suspend fun PartyActivityNoticeViewModel.createActivityRequest(params: HashMap<String, Any>): IResult<Any> {
    return service.createActivity(params)
}
