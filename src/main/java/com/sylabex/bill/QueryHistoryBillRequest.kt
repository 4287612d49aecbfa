/*
 * Sends the purchase history map to the service and returns its result.
 */
package com.sylabex.bill

import com.sylabex.ofo.network.IResult

internal suspend fun queryHistoryBillRequest(reportData: MutableMap<String, Any>): IResult<Any> {
    return service.reportGooglePurchaseHistory(reportData)
}
