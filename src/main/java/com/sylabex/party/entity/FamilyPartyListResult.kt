/*
 * One page of party rooms plus a has_next flag, false by default.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class FamilyPartyListResult(
    var parties_info: List<PartyRoom>,
    var has_next: Boolean = false
) : BaseBean
