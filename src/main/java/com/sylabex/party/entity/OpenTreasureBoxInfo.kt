/*
 * Pairs an optional resource result with an optional buff; either may be null.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class OpenTreasureBoxInfo(
    val resource: OpenTreasureBoxResInfo?, val buff: OpenTreasureBoxBuffInfo?
) : BaseBean
