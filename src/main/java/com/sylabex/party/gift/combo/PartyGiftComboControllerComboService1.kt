/*
 * Sends one combo request, choosing the endpoint by PartyGiftComboController.source. Both branches
 * write combo = currentGift.combo + 1 into the shared comboParams map in place before the map is
 * sent. For example, combo 4 is sent as 5, and with no current gift 1 is sent.
 * EndComboSuccessHandler raises gift.combo after success, so the next request carries the next
 * number.
 */
package com.sylabex.party.gift.combo

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi

suspend fun comboService1(): IResult<*> {
    // "party" goes to sendPartyGifts, and any other source, including an empty one, goes to
    // sendFamilyResource.
    return if (PartyGiftComboController.source == "party") {
        RequestHelper.api
            .create(PartyApi::class.java)
            .sendPartyGifts(PartyGiftComboController.comboParams.apply {
                this["combo"] = (PartyGiftComboController.currentGift?.combo ?: 0) + 1
            })
    } else {
        RequestHelper.api
            .create(PartyApi::class.java)
            .sendFamilyResource(PartyGiftComboController.comboParams.apply {
                this["combo"] = (PartyGiftComboController.currentGift?.combo ?: 0) + 1
            })
    } }
