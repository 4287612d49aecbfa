/*
 * Request for shareActivity: forwards the map of activity, recipient, content and source to
 * service.shareActivity.
 */
package com.sylabex.party.activitynotice

import com.sylabex.ofo.network.IResult

suspend fun PartyActivityNoticeViewModel.shareActivityRequest(params: HashMap<String, String>): IResult<Any> =
    service.shareActivity(params)
