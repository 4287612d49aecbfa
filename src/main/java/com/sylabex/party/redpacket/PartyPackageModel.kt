/*
 * Immutable pairing of a coin count with a match-times count, both held as plain Ints.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class PartyPackageModel(
    val coin_num: Int,
    val match_times: Int
) : BaseBean
