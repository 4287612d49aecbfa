/*
 * Gson-mapped result of a subscribe request: the subscribed flag and a reason string.
 */
package com.sylabex.party.activity

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

data class SubscribeResult(

    @SerializedName("subscribed")
    val subscribed: Boolean,

    @SerializedName("reason")
    val reason: String,

    ) : BaseBean
