/*
 * Immutable data class implementing BaseBean that holds two Long daily limits and a list of
 * PartyRoomTaskInfo entries.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyRoomLevelDetail(
    val daily_limit_party: Long,
    val daily_limit_user: Long,
    val task_info: List<PartyRoomTaskInfo>)
    : BaseBean {
}
