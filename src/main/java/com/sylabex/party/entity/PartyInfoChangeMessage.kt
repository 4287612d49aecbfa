/*
 * Wraps one required, immutable PartyRoom under the party_info property.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyInfoChangeMessage(
    val party_info: PartyRoom,
) : BaseBean
