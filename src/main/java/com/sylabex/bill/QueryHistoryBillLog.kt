/*
 * Writes a debug log line under the PaymentManager tag after the purchase history report succeeds.
 * The line holds the number of reported entries and their product ids. For example, two entries
 * with ids a and b give "reportGooglePurchaseHistory success, 2, [a, b]".
 */
package com.sylabex.bill

import android.text.TextUtils
import android.util.Log
import com.sylabex.ofo.util.LogUtils

internal fun queryHistoryBillLog(data: MutableMap<String, ReportHistoryBean>, it: Any) {
    val message = "reportGooglePurchaseHistory success, ${data.size}, ${data.map { it.value.productId }}"
    if (!TextUtils.isEmpty("PaymentManager") && !TextUtils.isEmpty(message)) {
        LogUtils.writeLog(
            Log.DEBUG,
            2,
            "PaymentManager", message
        )
    }
}
