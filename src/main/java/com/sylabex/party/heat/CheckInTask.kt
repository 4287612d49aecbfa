/*
 * Holds the check-in task's per-step details alongside an integer progress value.
 */
package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean

data class CheckInTask(val complete_info: List<HeatRoomTaskDetail>, val process: Int): BaseBean
