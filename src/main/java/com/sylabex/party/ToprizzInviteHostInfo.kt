/*
 * Holds the host details for an invite, mapped from JSON, with JsonFieldName naming the snake_case
 * keys; every field defaults to an empty string or zero.
 */
package com.sylabex.party

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

public data class ToprizzInviteHostInfo(
    @JsonFieldName("user_id")
    val userId: String = "",
    @JsonFieldName("virtual_uid")
    val virtualUid: String = "",
    val nickname: String = "",
    @JsonFieldName("nickname_virtual_show")
    val nicknameVirtualShow: String = "",
    val gender: String = "",
    val age: Int = 0,
    val avatar: String = "",
    @JsonFieldName("v_country_emoji")
    val vCountryEmoji: String = "",
) : BaseBean
