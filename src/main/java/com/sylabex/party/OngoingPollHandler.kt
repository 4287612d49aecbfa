/*
 * When any poll is ongoing, passes the first one to the function container as a vote action paired
 * with 0; an empty list does nothing.
 */
package com.sylabex.party

import com.sylabex.party.redpacket.OngoingPollInfo

/**
 * 进行中投票处理。
 */
class OngoingPollHandler(
    private val chatActivity: PartyChatActivity
) : (OngoingPollInfo) -> Unit {

    override fun invoke(value: OngoingPollInfo) {
        if (!value.ongoing_poll.isEmpty()) {
            val funcContainer = this.chatActivity.binding.funcContainer
            val intVoteInfoPair = IntVoteInfoPair(0, value.ongoing_poll.get(0))
            funcContainer.onPartyVoteActionEvent(intVoteInfoPair)
        }
    }
}
