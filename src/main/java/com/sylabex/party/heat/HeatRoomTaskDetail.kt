/*
 * Describes one task step: completion, card claim flag, card count and coins text.
 */
package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean

data class HeatRoomTaskDetail(val completed: Boolean, val get_card: Boolean, val card_nums: Int, val coins: String): BaseBean
