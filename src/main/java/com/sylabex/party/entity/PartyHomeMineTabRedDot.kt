/*
 * Pairs two required, immutable flags, following and joined, in one value.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyHomeMineTabRedDot(
    val following: Boolean,
    val joined: Boolean,
) : BaseBean
