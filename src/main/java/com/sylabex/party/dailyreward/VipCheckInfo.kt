/*
 * Holds a mutable level defaulting to 0; RiskCheckResult keeps it as nullable vipInfo.
 */
package com.sylabex.party.dailyreward

import com.sylabex.core.platform.BaseBean

data class VipCheckInfo(
    var level: Int = 0,
) : BaseBean
