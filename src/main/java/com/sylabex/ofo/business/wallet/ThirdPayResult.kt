/*
 * Holds a third-party payment outcome; Gson maps the snake_case status keys to these fields.
 */
package com.sylabex.ofo.business.wallet

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so JSON lacking a key keeps an empty string or false.
 */
data class ThirdPayResult(
    val toast: String = "",
    @SerializedName("pay_status")
    val payStatus: String = "",
    @SerializedName("fulfill_status")
    val fulfillStatus: String = "",
    val completed: Boolean = false
) : BaseBean
