/*
 * Carries one required DailyReward; unlike its sibling beans, the field has no JSON name
 * annotation.
 */
package com.sylabex.party.dailyreward

import com.sylabex.core.platform.BaseBean

data class SignResult(
  val reward: DailyReward,
) : BaseBean
