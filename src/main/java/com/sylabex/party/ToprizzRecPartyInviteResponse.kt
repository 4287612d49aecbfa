/*
 * Holds a recommended party invite: a country code, primary and secondary party ids, and optional
 * invite details that stay null if absent.
 */
package com.sylabex.party

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class ToprizzRecPartyInviteResponse(
    @SerializedName("country_code")
    val countryCode: String = "",
    @SerializedName("primary_party_id")
    val primaryPartyId: String = "",
    @SerializedName("secondary_party_id")
    val secondaryPartyId: String = "",
    @SerializedName("invite_info")
    val inviteInfo: ToprizzPartyInviteInfo? = null,
) : BaseBean
