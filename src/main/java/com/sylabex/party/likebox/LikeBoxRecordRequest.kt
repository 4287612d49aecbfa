/*
 * Fetches like box buy records for a list item through PartyApi, sending an empty id when
 * buyRecordId is null.
 */
package com.sylabex.party.likebox

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi

internal suspend fun requestBuyRecord(item: LikeBoxListItem): IResult<LikeBoxRecords> {
    return RequestHelper.api.create(PartyApi::class.java).getLikeBoxRecords(item.buyRecordId.orEmpty())
}
