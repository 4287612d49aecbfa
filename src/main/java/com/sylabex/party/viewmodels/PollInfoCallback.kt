/*
 * Stamps the poll id and source given at construction onto the vote info, changing that object,
 * and only then passes it to rewardLive through k.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.party.entity.PartyVoteInfo

class PollInfoCallback(
    private val pollId: String,
    private val source: String,
    private val model: PartyChatModel
) {
    operator fun invoke(it: PartyVoteInfo){
        it.poll_id =pollId
        it.source = source
        model.rewardLive.k(it)
    }
}
