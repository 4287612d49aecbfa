/*
 * Carries the same three payment identifiers as ThirdPayCallbackParams, with toprizzPay required.
 */
package com.sylabex.ofo.business.wallet

data class ThirdPayCloseEvent(
    val toprizzPay: String,
    val payNumber: String?,
    val toprizzOrderNo: String?
)
