/*
 * Immutable data class implementing BaseBean that pairs a title string with a list of PartyRoom
 * entries.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyRecListInfo(
    val title: String,
    val parties_info: List<PartyRoom>,
) : BaseBean
