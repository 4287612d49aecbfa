/*
 * Suspend call object that sends poll's vote map to PartyApi votePoll.
 */
package com.sylabex.party.vote

import com.sylabex.party.PartyApi

internal class VotePollRequest(
    private val service: PartyApi,
    private val map: HashMap<String, Any>
) {

    suspend operator fun invoke() = service.votePoll(map)
}
