/*
 * Describes one gift resource by name, price, probability and thumbnail.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyBenefitGiftItem(
    val name: String,
    val price: Int,
    val probability: Int,
    val thumbnail: String,
) : BaseBean
