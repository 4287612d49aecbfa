/*
 * Success callback for a category-filter request. It publishes the users with a true flag only
 * when exactly 5 arrived, then advances pageOffset, which the failure path leaves unchanged.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

internal class CategoryFilterSuccess  constructor(
    private val model: OfoHomeModel,
    private val loadMore: Boolean
) : Function1<List<UserInfo>, Unit> {

    override fun invoke(users: List<UserInfo>) {
        val result = ListResult(loadMore, users.size == 5, users)
        model.requestCountData.value = result
        model.pageOffset++
    }
}
