/*
 * Holds one broadcast record with sender, receiver and gift details, and exposes its type through
 * BaseBroadcastInfo.
 */
package com.sylabex.party.entity

import com.sylabex.ofo.business.login.entity.UserInfo

data class BroadcastInfo(
    var type: String,
    var sender_info: UserInfo,
    var is_locked: Boolean,
    var from_party: String,
    var num: Int,
    var receiver_info: UserInfo,
    var resource_info: Gift?,
    var user_info: UserInfo,
    var broadcastDuration: Long = 4000,
    var is_clicked: Boolean = false,
    var gift_name: String,
    val jump_url: String?,
    val activity_name: String?,
    val party_name: String?,
    val level: Int,
    var icon: String,
    var reward_num: Float,
    var text: String? = "",
) : BaseBroadcastInfo {

    /**
     * Reads type on each access, so reassigning type changes this too.
     */
    override val broadcastType: String
        get() = type
}
