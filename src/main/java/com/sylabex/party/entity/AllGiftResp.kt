/*
 * Carries received gift items, and the list is empty when none are supplied.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class AllGiftResp(
    val all_gifts: List<ReceivedGiftItem> = mutableListOf()
) : BaseBean
