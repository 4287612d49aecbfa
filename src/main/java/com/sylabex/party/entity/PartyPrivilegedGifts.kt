/*
 * Immutable data class implementing BaseBean that holds a list of Gift values alongside the
 * user_suits strings.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyPrivilegedGifts(
    val res: List<Gift>,
    val user_suits: List<String>
) : BaseBean
