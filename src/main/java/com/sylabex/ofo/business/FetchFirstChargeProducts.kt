/*
 * Suspends while a virtual account service, created from the shared request helper, returns
 * product settings wrapped in IResult.
 */
package com.sylabex.ofo.business

import com.sylabex.bill.ProductList
import com.sylabex.bill.VirtualAccountApi
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun fetchFirstChargeProducts(): IResult<ProductList> = RequestHelper.api.create(VirtualAccountApi::class.java).getProductSettings()
