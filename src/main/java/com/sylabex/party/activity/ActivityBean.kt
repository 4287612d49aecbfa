/*
 * Describes one activity as parsed by Gson, mapping snake_case JSON keys such as activity_id and
 * subscrib_cnt onto readable property names; partyInfo and hostInfo may be null.
 */
package com.sylabex.party.activity

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * subscribed and host are the only properties that can change after parsing.
 */
data class ActivityBean(
    @SerializedName("activity_id") val id: String,
    val cover: String,
    val name: String,
    val desc: String,
    @SerializedName("subscrib_cnt") val subscriberCount: Int,
    @SerializedName("start_ts") val startTime: Long,
    @SerializedName("end_ts") val endTime: Long,
    var subscribed: Boolean,
    @SerializedName("party_id") val partyId: String,
    @SerializedName("show_id") val showId: String,
    @SerializedName("total_coins") val totalCoins: Long,
    @SerializedName("party_info") val partyInfo: ActivityHostParty?,
    @SerializedName("host_info") val hostInfo: ActivityHostInfo?
) : BaseBean {
    /** Set locally on the room's reminder card: whether this client hosts the room. */
    var host: Boolean = false
}
