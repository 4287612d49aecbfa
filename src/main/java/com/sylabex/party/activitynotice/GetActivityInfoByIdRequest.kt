/*
 * Request for getActivityInfoById: asks service.getActivityInfoById for one activity's details and
 * returns its IResult.
 */
package com.sylabex.party.activitynotice

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ActivityDetailInfo

suspend fun PartyActivityNoticeViewModel.getActivityInfoByIdRequest(activityId: String): IResult<ActivityDetailInfo> =
    service.getActivityInfoById(activityId)
