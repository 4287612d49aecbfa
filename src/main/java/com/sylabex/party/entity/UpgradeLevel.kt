/*
 * Immutable pair of integer cycle and level values, compared by value.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class UpgradeLevel(
    val cycle: Int,
    val level: Int
) : BaseBean
