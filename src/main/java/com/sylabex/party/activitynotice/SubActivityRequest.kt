/*
 * Request for subActivity: sends the map, with subscribe as "true" or "false", to
 * service.subOrUnsubActivity.
 */
package com.sylabex.party.activitynotice

import com.sylabex.ofo.network.IResult

suspend fun PartyActivityNoticeViewModel.subActivityRequest(map: HashMap<String, String>): IResult<Any> =
    service.subOrUnsubActivity(map)
