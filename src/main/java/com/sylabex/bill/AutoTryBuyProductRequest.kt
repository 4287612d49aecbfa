/*
 * Sends the discounted payment report again for the given purchase and returns the service's
 * result.
 */
package com.sylabex.bill

import com.sylabex.ofo.network.IResult

internal suspend fun autoTryBuyProductRequest(diamond: BuyDiamond): IResult<Any> {
    return service.reportPayDiscountInformAgain(diamond)
}
