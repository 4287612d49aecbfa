/*
 * Suspends on model.service.getPollInfo for the poll id given at construction, returning the
 * IResult without handling failure.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyVoteInfo

class PollInfoRequest(
    private val model: PartyChatModel,
    private val pollId: String
) {
    suspend operator fun invoke(): IResult<PartyVoteInfo> {
        return model.service.getPollInfo(pollId)
    }
}
