/*
 * Immutable value whose only field is a single party identifier string.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class PartyMatchResultInfo(
    val party_id: String
) : BaseBean
