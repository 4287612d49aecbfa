/*
 * Suspend call object that fetches one poll by id for getPollInfo.
 */
package com.sylabex.party.vote

import com.sylabex.party.PartyApi

internal class PollInfoRequest(private val service: PartyApi, private val pollId: String) {

    suspend operator fun invoke() = service.getPollInfo(pollId)
}
