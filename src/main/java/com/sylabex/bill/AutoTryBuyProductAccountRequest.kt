/*
 * Suspends on the virtual account service's getAccountInfo call and returns its IResult as is.
 */
package com.sylabex.bill

import com.sylabex.ofo.network.IResult

internal suspend fun autoTryBuyProductAccountRequest(): IResult<AccountInfo> {
    return service.getAccountInfo()
}
