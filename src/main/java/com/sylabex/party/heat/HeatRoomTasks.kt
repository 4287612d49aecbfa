/*
 * Groups the check-in task with the consume task for one room.
 */
package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean

data class HeatRoomTasks(val check_in: CheckInTask, val consume: SpentTodayTask): BaseBean
