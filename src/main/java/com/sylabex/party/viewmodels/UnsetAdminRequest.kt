/*
 * Builds the party_id and admin_uid map and sends it through partyService.unsetAdmin, returning
 * that result.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult

internal suspend fun PartyUserModel.unsetAdminRequest(partyId: String, id: String): IResult<Any> {
    val param = mapOf(
        "party_id" to partyId,
        "admin_uid" to id
    )
    return partyService.unsetAdmin(param)
}
