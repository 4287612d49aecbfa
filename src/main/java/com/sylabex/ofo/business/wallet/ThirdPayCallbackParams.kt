/*
 * Holds the same three values that WalletApi.getThirdPayResult sends; only toprizzPay is required.
 */
package com.sylabex.ofo.business.wallet

data class ThirdPayCallbackParams(
    val toprizzPay: String,
    val payNumber: String?,
    val toprizzOrderNo: String?
)
