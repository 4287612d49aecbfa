/*
 * Mutable payload holding a jump URL and two order strings.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class CodaRequest(var jump_url: String, var order_ofo: String, var order_other: String) :
    BaseBean
