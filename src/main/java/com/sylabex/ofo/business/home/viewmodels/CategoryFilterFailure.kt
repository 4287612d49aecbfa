/*
 * Failure callback for a category-filter request. It publishes to requestCountData a ListResult
 * holding the loadMore flag, false, an empty user list and the error.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.business.login.entity.UserInfo

internal class CategoryFilterFailure constructor(
    private val model: OfoHomeModel,
    private val loadMore: Boolean
) : Function1<LitNetError, Unit> {

    override fun invoke(error: LitNetError) {
        val result = ListResult(loadMore, false, listOf<UserInfo>(), error)
        model.requestCountData.value = result
    }
}
