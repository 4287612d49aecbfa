/*
 * Immutable data class that carries one LikeBoxPurchaseRTMModel and is typed as a BaseBean.
 */
package com.sylabex.third.floatingview

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.likebox.LikeBoxPurchaseRTMModel

data class PartyLikeBoxPurchaseEvent(
    val likeBoxPurchaseRTMModel: LikeBoxPurchaseRTMModel
) : BaseBean
