/*
 * Suspending request for the recommended party invite, tagged with the fixed scene
 * party_home_popular and the current TimeUtils.getNow() value. Its result type is the one
 * InviteResponseHandler consumes.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import app.thread.TimeUtils

internal suspend fun PartyHomeFragment.fetchToprizzRecPartyInvite(): IResult<ToprizzRecPartyInviteResponse> {
    return RequestHelper.api.create(PartyApi::class.java)
        .getToprizzRecPartyInvite(
            scene = "party_home_popular",
            clientTs = TimeUtils.getNow()
        )
}
