/*
 * Fetches the account info from the virtual account service and returns its IResult.
 */
package com.sylabex.bill

import com.sylabex.ofo.network.IResult

suspend fun updateAccountInfoRequest(): IResult<AccountInfo> {
    return service.getAccountInfo()
}
