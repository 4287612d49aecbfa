/*
 * Wraps a single required show_red_dot flag in an immutable value.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyHomeRedDot(
    val show_red_dot: Boolean,
) : BaseBean
