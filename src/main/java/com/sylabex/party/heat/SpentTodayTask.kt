/*
 * Bean wrapping a mutable complete_info list of HeatRoomTaskDetail entries.
 */
package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean

data class SpentTodayTask(val complete_info: MutableList<HeatRoomTaskDetail>) : BaseBean
