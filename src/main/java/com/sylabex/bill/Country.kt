/*
 * Country name and emoji, read by Gson from the v_country and v_country_emoji JSON keys.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("v_country")
    val country: String,
    @SerializedName("v_country_emoji")
    val emoji: String
) : BaseBean {
}
