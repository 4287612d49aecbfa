/*
 * Fetches the activity product list from the virtual account service.
 */
package com.sylabex.bill

import com.sylabex.ofo.network.IResult

internal suspend fun refreshActivityProductsRequest(): IResult<List<DiamondProduct>> {
    return service.getActivityProducts()
}
