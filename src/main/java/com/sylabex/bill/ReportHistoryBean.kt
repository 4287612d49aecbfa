/*
 * Holds a product id, an optional purchase token and a purchase time.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class ReportHistoryBean(
    val productId: String,
    val purchaseToken: String?,
    val purchaseTime: Long
):BaseBean
