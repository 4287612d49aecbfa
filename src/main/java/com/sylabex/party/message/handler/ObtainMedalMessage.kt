package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.Medal
import e4.c_2

/**
 * Both fields are non-null types, unlike the nullable fields of the other message models.
 */
data class ObtainMedalMessage(
    @c_2("sender_id")
    val userId: String,
    @c_2("medal_info")
    val medalInfo: Medal,
) : BaseBean
