/*
 * Immutable data class implementing BaseBean with five fields: gain, per_data and score as Ints,
 * limit as a Long, and name.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyRoomTaskInfo(
    val gain: Int,
    val limit: Long,
    val name: String,
    val per_data: Int,
    val score: Int)
    : BaseBean
