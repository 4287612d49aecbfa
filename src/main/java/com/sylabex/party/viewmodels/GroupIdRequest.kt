/*
 * Wraps partyService.getGroupId for a fixed otherVirtualUid as a parameterless suspend function
 * that returns its IResult unchanged.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult

internal class GroupIdRequest(
    private val model: PartyUserModel,
    private val otherVirtualUid: String
) : suspend () -> IResult<String> {

    override suspend fun invoke(): IResult<String> {
        return model.partyService.getGroupId(otherVirtualUid)
    }
}
