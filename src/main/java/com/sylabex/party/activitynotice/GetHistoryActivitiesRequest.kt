/*
 * Request for getHistoryActivities: loads the party's history list from
 * service.getHistoryActivities, keyed by partyId.
 */
package com.sylabex.party.activitynotice

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ActivityNoticeInfo

suspend fun PartyActivityNoticeViewModel.getHistoryActivitiesRequest(partyId: String): IResult<List<ActivityNoticeInfo>> =
    service.getHistoryActivities(partyId)
