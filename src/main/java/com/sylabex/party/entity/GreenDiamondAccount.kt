/*
 * Immutable data bean pairing an Int green_diamond_amount with a month string.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class GreenDiamondAccount(
    val green_diamond_amount: Int, val month: String
) : BaseBean
