package com.sylabex.ofo.business.wallet

import com.sylabex.core.platform.BaseBean
import e4.JsonFieldName

/**
 * Every field has a default, so this can be built with no arguments.
 */
data class ThirdPayResult(
    val toast: String = "",
    @JsonFieldName("pay_status")
    val payStatus: String = "",
    @JsonFieldName("fulfill_status")
    val fulfillStatus: String = "",
    val completed: Boolean = false
) : BaseBean
