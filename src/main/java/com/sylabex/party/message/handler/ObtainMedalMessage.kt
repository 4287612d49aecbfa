/*
 * SerializedName maps the JSON keys sender_id and medal_info onto the camelCase properties.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.Medal
import com.google.gson.annotations.SerializedName

/**
 * Both properties are non-null in Kotlin, yet Gson's reflective parsing can still leave them null
 * when a key is missing.
 */
data class ObtainMedalMessage(
    @SerializedName("sender_id")
    val userId: String,
    @SerializedName("medal_info")
    val medalInfo: Medal,
) : BaseBean
