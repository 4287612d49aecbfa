/*
 * Stamps the requested poll id and source onto the fetched PartyVoteInfo in place, then posts it
 * to pollInfo.
 */
package com.sylabex.party.vote

import com.sylabex.party.entity.PartyVoteInfo

internal class PollInfoCallback(
    private val pollId: String,
    private val source: String,
    private val model: PartyVoteModel
) : (PartyVoteInfo) -> Unit {
    override fun invoke(res: PartyVoteInfo) {
        res.poll_id = pollId
        res.source = source
        model.pollInfo.value = res
    }

}
