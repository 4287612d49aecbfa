package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * One country entry; both the name and emoji are non-null strings.
 */
data class Country(
    @c_2("v_country")
    val country: String,
    @c_2("v_country_emoji")
    val emoji: String
) : BaseBean {
}
