/*
 * Holds two optional RecType lists that Gson reads from the main_lang and v_country keys.
 */
package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Both lists are nullable, so readers must handle null despite the empty-list defaults.
 */
data class PartyFilters(
    @SerializedName("main_lang")
    val languageList: List<RecType>? = arrayListOf(),
    @SerializedName("v_country")
    val countryList: List<RecType>? = arrayListOf()
) : BaseBean
