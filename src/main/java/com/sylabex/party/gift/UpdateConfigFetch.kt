/*
 * Requests the gift dialog configuration from PartyApi.getGiftTableExt and passes the raw result
 * back to the caller.
 */
package com.sylabex.party.gift

import com.sylabex.bill.GiftDialogConfig
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi

internal suspend fun updateConfigFetch(): IResult<GiftDialogConfig> {
    return RequestHelper.api.create(PartyApi::class.java).getGiftTableExt()
}
