/*
 * Requests one page of the main party list from the model's repository, always 20 entries a page.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyListResult

class LoadListSuspend(
    private val model: PartyHomeModel,
    private val page: Int,
) {
    suspend operator fun invoke(): IResult<PartyListResult> {
        return model.repository.getPartyList(
            page,
            20
        )
    }
}
