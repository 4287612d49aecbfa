/*
 * Returns the raw hot list tags IResult, whose maps HotListTagsHandler flattens into pairs.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult

internal suspend fun PartyHomeModel.fetchHotListTags(): IResult<List<Map<String, Int>>> {
    return partyApi.getHotListTags()
}
