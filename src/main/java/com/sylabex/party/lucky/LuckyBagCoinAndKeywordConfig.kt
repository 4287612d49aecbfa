/*
 * Holds the allowed amount values and quantity values for a coin or keyword option, plus an
 * optional message.
 */
package com.sylabex.party.lucky

import app.common.JsonFieldName
import com.sylabex.core.platform.BaseBean

data class LuckyBagCoinAndKeywordConfig(
    @JsonFieldName("amount")
    val amountList: List<Int>,
    @JsonFieldName("quantity")
    val quantityList: List<Int>,
    val msg: String?
) : BaseBean
