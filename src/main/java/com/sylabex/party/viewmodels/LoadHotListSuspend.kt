package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.util.getHotPartyList
import com.sylabex.party.entity.PartyListResult

class LoadHotListSuspend(
    private val model: PartyHomeModel,
    private val page: Int,
) {
    /**
     * No page size is passed here, unlike the For You list and the party list.
     */
    suspend operator fun invoke(): IResult<PartyListResult> {
        return model.repository.getHotPartyList(
            page
        )
    }
}
