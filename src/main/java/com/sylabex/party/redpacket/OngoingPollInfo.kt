/*
 * Carries a read-only ongoing_poll list of VoteInfo entries as a BaseBean.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.message.handler.VoteInfo

data class OngoingPollInfo(val ongoing_poll: List<VoteInfo>) :
    BaseBean
