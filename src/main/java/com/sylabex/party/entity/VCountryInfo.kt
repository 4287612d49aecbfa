/*
 * Immutable pair of a v_country string and its emoji string.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class VCountryInfo(val v_country: String, val v_country_emoji: String) : BaseBean
