package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyListResult

class LoadHotListSuspend(
    private val model: PartyHomeModel,
    private val page: Int,
) {
    /**
     * The unfiltered list: type "all" with no country or tag, 20 a page, as the home list's
     * sub-tab asks by default.
     */
    suspend operator fun invoke(): IResult<PartyListResult> {
        return model.repository.getHotPartyList(
            page,
            20,
            "all",
            null,
            null
        )
    }
}
