/*
 * Sends the unwear request through wearDressupResource, the same call that wearing uses.
 */
package com.sylabex.party.gift

import com.sylabex.ofo.network.IResult

suspend fun unWearResourcesRequest(model: PartyGiftModel, map: HashMap<String, String>): IResult<Any> {
    return model.service.wearDressupResource(map)
}
