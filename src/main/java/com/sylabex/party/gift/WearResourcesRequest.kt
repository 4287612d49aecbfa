/*
 * Sends the wear request with the given map through wearDressupResource.
 */
package com.sylabex.party.gift

import com.sylabex.ofo.network.IResult

suspend fun wearResourcesRequest(model: PartyGiftModel, map: HashMap<String, String>): IResult<Any> {
    return model.service.wearDressupResource(map)
}
