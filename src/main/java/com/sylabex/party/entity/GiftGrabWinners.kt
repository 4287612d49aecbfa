/*
 * Wraps the list of gift-grab winners. The list may be null.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class GiftGrabWinners(
    val members: List<GiftGrabWinner>?
) : BaseBean
