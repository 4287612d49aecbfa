/*
 * Holds a buff's duration, a Float ratio and a wealth flag.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class OpenTreasureBoxBuffInfo(
    val duration: Int,
    val ratio: Float,
    val is_wealth: Boolean,
) : BaseBean
