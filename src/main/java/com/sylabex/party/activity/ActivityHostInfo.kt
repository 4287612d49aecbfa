/*
 * Host details nested in an activity; JSON v_country_emoji maps to countryEmoji.
 */
package com.sylabex.party.activity

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class ActivityHostInfo(
    @SerializedName("v_country_emoji") val countryEmoji: String
) : BaseBean
