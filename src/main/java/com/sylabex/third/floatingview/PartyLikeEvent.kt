/*
 * Immutable data class holding one LikePartyRTMModel, typed as a BaseBean.
 */
package com.sylabex.third.floatingview

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.likebox.LikePartyRTMModel

data class PartyLikeEvent(
    val likePartyRTMModel: LikePartyRTMModel
) : BaseBean
