package com.sylabex.bill

import com.sylabex.ofo.network.IResult

/**
 * Fetches the diamond products; products must be non-null.
 */
internal suspend fun refreshDiamondProductsRequest(): IResult<ProductList> {
    return service.getProductSettings()
}
