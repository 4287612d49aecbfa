/*
 * Request for deleteActivity: forwards the map holding activity_id to service.deleteActivity.
 */
package com.sylabex.party.activitynotice

import com.sylabex.ofo.network.IResult

suspend fun PartyActivityNoticeViewModel.deleteActivityRequest(map: HashMap<String, String>): IResult<Any> =
    service.deleteActivity(map)
