/*
 * Carries one purchase record as a mutable BaseBean; every field defaults to null or zero, so an
 * instance can be built empty.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class OfoPurchase(
    var product_id: String? = null,
    var purchaseToken: String? = null,
    var orderId: String? = null,
    var local_currency: String? = null,
    var currency_name: String? = null,
    var payload: BuyDiamond.Payload? = null,
    var times: Int = 0,
    var diamonds: Int = 0,
    var time: Long = 0
):BaseBean
