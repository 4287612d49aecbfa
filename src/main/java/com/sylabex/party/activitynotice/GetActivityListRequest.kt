/*
 * Request for getActivityList: loads the party's activity notices from service.getActivityList,
 * keyed by partyId.
 */
package com.sylabex.party.activitynotice

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ActivityNoticeInfo

suspend fun PartyActivityNoticeViewModel.getActivityListRequest(partyId: String): IResult<List<ActivityNoticeInfo>> =
    service.getActivityList(partyId)
