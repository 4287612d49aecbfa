/*
 * Mutable bean holding a nullable PartyRoom and an in_party flag, so callers must handle a null
 * room.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class HostEntryInfo(
    var party_basic_info: PartyRoom?, var in_party: Boolean
) : BaseBean
