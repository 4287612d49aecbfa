/*
 * Suspend callable that fetches the "cp" tab gifts for "party" through the model's service; the
 * result may be null.
 */
package com.sylabex.party.gift

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.Gift

internal class CpGiftsRequest(private val model: PartyGiftModel) {

    suspend operator fun invoke(): IResult<List<Gift>>? {
        return model.service.getGiftsByTab("cp", "party")
    }
}
