/*
 * Suspend callable that loads shop dressup resources of one type through the model's service; the
 * result may be null.
 */
package com.sylabex.party.gift

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.Gift

internal class FramesFromShopRequest(
    private val model: PartyGiftModel,
    private val type: String
) {

    suspend operator fun invoke(): IResult<List<Gift>>? {
        return model.service.getDressupResources(type)
    }
}
