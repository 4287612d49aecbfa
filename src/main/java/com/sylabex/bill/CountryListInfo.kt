/*
 * Country list payload from Gson: default, pinned and full lists, each null when its key is
 * absent.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class CountryListInfo(
    @SerializedName("default")
    val defaultCountry: Country?,
    @SerializedName("pin")
    val pinCountries: MutableList<Country>?,
    @SerializedName("all")
    val allCountries: MutableList<Country>?
) : BaseBean
