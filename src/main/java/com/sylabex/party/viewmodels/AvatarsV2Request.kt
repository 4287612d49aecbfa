/*
 * Suspending extension that returns the partyApi avatars call's IResult unchanged, with no
 * unwrapping.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.business.login.entity.UserAvatars
import com.sylabex.ofo.network.IResult

internal suspend fun PartyHomeModel.fetchAvatarsV2(): IResult<UserAvatars> {
    return partyApi.getAvatars()
}
