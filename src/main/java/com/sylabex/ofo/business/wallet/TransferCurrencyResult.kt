/*
 * Holds the two post-transfer amounts read from the from_after_num and to_after_num JSON fields.
 */
package com.sylabex.ofo.business.wallet

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class TransferCurrencyResult(

    @field:JsonFieldName("from_after_num")
    val fromTypeValue: Int,
    @field:JsonFieldName("to_after_num")
    val toTypeValue: Int,
): BaseBean
