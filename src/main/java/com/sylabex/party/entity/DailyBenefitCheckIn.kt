/*
 * Wraps the single reward item of a daily check-in.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyBenefitCheckIn(
    val reward: DailyBenefitItem
) : BaseBean
