/*
 * Sends a ring gift through sendRing when showPage is "party", and through sendFamilyRing for any
 * other page.
 */
package com.sylabex.party.gift

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.SendGiftResult

suspend fun sendRingRequest(model: PartyGiftModel, showPage: String, map: MutableMap<String, Any>): IResult<SendGiftResult> {
    if (showPage == "party") {
        return model.service.sendRing(map)
    } else {
        return model.service.sendFamilyRing(map)
    }
}
