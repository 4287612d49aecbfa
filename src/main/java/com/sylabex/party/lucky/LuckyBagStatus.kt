/*
 * Gson-mapped status reply, where the JSON "code" field becomes statusCode, alongside a message.
 */
package com.sylabex.party.lucky

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class LuckyBagStatus(
    @SerializedName("code")
    val statusCode: Int,
    val message: String
) : BaseBean
