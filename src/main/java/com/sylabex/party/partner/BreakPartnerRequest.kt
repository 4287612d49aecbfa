package com.sylabex.party.partner

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

/**
 * partner.userInfo must be set; a null throws before any request is made.
 */
internal suspend fun PartnerInfoPopup.breakPartnerRequest(): IResult<Any> {
    val partnerApi = RequestHelper.api.create(PartnerApi::class.java)
    return partnerApi.breakPartner(linkedMapOf("other_user_id" to partner.userInfo!!.user_id))
}

/** Breaks the partnership with this popup's partner: a toast and a partner refresh on success, the error's message otherwise. */
fun PartnerInfoPopup.breakPartner() {
    RequestHelper.request(
        kotlinx.coroutines.GlobalScope,
        { breakPartnerRequest() },
        PartnerActionOnSureSuccess(this),
        PartnerActionOnSureError
    )
}
