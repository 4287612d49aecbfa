/*
 * Holds per-user visibility switches: five mutable show flags, plus two read-only receive flags
 * that default to true when omitted.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class UserSetting(
    var show_party_status_in_real_scene: Boolean,
    var show_party_status_in_virtual_scene: Boolean,
    var show_interests_in_virtual_scene: Boolean,
    var show_liked_total_num: Boolean,
    var show_new_liked_num: Boolean,
    val receive_room_invitation: Boolean = true,
    val receive_couple_online_notification: Boolean = true,
) : BaseBean
