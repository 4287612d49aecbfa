/*
 * Failure callback for the home recommendation list. It publishes to recommendData a ListResult
 * carrying the loadMore flag, false, an empty list and the error.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

internal class OfoHomeListFailure constructor(
    private val model: OfoHomeModel,
    private val loadMore: Boolean
) : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        val result = ListResult(loadMore, false, listOf<Any>(), error)
        model.recommendData.value = result
    }
}
