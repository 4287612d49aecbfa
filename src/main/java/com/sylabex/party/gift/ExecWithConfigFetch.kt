/*
 * Fetches the gift dialog configuration through PartyApi.getGiftTableExt and returns the network
 * result as is.
 */
package com.sylabex.party.gift

import com.sylabex.bill.GiftDialogConfig
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi

internal suspend fun execWithConfigFetch(): IResult<GiftDialogConfig> {
    return RequestHelper.api.create(PartyApi::class.java).getGiftTableExt()
}
