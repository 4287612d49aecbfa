/*
 * Suspending request that asks getPartyMemberNum for the given id through the parent-package
 * PartyApi and returns a typed MemberNumber result.
 */
package com.sylabex.party.net

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.MemberNumber

class PartyMemberNumberRequest(val id: String) {
    suspend operator fun invoke(): IResult<MemberNumber> {
        return RequestHelper.api.create(PartyApi::class.java).getPartyMemberNum(id)
    }
}
