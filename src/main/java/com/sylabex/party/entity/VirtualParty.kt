/*
 * Holds a party id and token as read-only data-class values; toString prints both.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class VirtualParty(
    val party_id: String,
    val token: String
) : BaseBean {
    override fun toString(): String {
        return "VirtualParty(party_id=$party_id, token=$token)"
    }
}
