/*
 * Carries a single party id as a BaseBean data class.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RandomPartyInfo(
    val party_id: String
): BaseBean
