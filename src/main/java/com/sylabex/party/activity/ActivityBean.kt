package com.sylabex.party.activity

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * subscribed is the only mutable field. partyInfo and hostInfo are nullable and must be checked
 * before use.
 */
data class ActivityBean(
    @c_2("activity_id") val id: String,
    val cover: String,
    val name: String,
    val desc: String,
    @c_2("subscrib_cnt") val subscriberCount: Int,
    @c_2("start_ts") val startTime: Long,
    @c_2("end_ts") val endTime: Long,
    var subscribed: Boolean,
    @c_2("party_id") val partyId: String,
    @c_2("show_id") val showId: String,
    @c_2("total_coins") val totalCoins: Long,
    @c_2("party_info") val partyInfo: ActivityHostParty?,
    @c_2("host_info") val hostInfo: ActivityHostInfo?
) : BaseBean {
    /** Set locally on the room's reminder card: whether this client hosts the room. */
    var host: Boolean = false
}
