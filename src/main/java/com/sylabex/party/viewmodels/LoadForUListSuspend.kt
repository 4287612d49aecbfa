/*
 * Requests one page of the for-you list from the model's repository, always with a fixed size of
 * 20 entries.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyListResult

class LoadForUListSuspend(
    private val model: PartyHomeModel,
    private val page: Int,
) {
    suspend operator fun invoke(): IResult<PartyListResult> {
        return model.repository.getForuList(
            page,
            20
        )
    }

}
