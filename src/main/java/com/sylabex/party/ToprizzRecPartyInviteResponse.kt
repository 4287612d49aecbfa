package com.sylabex.party

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * inviteInfo is null when no invite is present; the ids default to empty strings.
 */
data class ToprizzRecPartyInviteResponse(
    @c_2("country_code")
    val countryCode: String = "",
    @c_2("primary_party_id")
    val primaryPartyId: String = "",
    @c_2("secondary_party_id")
    val secondaryPartyId: String = "",
    @c_2("invite_info")
    val inviteInfo: ToprizzPartyInviteInfo? = null,
) : BaseBean
