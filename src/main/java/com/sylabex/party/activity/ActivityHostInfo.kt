package com.sylabex.party.activity

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * Holds only the country emoji. ActivityBean.hostInfo may be null.
 */
data class ActivityHostInfo(
    @c_2("v_country_emoji") val countryEmoji: String
) : BaseBean
