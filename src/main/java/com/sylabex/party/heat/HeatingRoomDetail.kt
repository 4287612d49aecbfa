/*
 * Bundles tasks, optional in-use cards and card counts; only left_card_num is mutable.
 */
package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean

data class HeatingRoomDetail(val tasks: HeatRoomTasks, val using_cards: UsingCards?, var left_card_num: Int, val get_card_num: Int): BaseBean
