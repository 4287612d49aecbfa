package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * Default, pinned and full lists may each be null; callers must check.
 */
data class CountryListInfo(
    @c_2("default")
    val defaultCountry: Country?,
    @c_2("pin")
    val pinCountries: MutableList<Country>?,
    @c_2("all")
    val allCountries: MutableList<Country>?
) : BaseBean
