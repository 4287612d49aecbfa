/*
 * Gson model of a party theme, where SerializedName maps the JSON keys fileid and theme_id onto
 * the renamed properties.
 */
package com.sylabex.party.entity

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

data class PartyThemeInfo(
    @SerializedName("fileid")
    val partyListIconFileId: String,
    val name: String,
    @SerializedName("theme_id")
    val id: Int,
) : BaseBean
