/*
 * Holds the state of one poll as a BaseBean data class; every field is read-only except poll_id
 * and source, which can be set after construction.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyVoteInfo(
    val has_polled: Boolean,
    val end_status: String,
    val is_single: Boolean,
    val launch_v_uid: String,
    val poll_name: String,
    val poll_num: Int,
    val poll_type: String,
    val options: List<PartyVoteOption>,
    val end_ts: Long,
    val now: Long,
    val polled_indexes: List<Int>,
    var poll_id: String?,
    var source: String?
): BaseBean
