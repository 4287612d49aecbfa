package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean
import e4.JsonFieldName

/**
 * Defaults cover omitted arguments only; an explicit null still passes, so check both lists for
 * null.
 */
data class PartyFilters(
    @JsonFieldName("main_lang")
    val languageList: List<RecType>? = arrayListOf(),
    @JsonFieldName("v_country")
    val countryList: List<RecType>? = arrayListOf()
) : BaseBean
