/*
 * Sends the discounted payment report for the given purchase and returns the service's result.
 */
package com.sylabex.bill

import com.sylabex.ofo.network.IResult

internal suspend fun buyProductRequest(diamond: BuyDiamond): IResult<Any> {
    return service.reportPayDiscountInform(diamond)
}
