package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.login.entity.NewCountBean
import com.sylabex.ofo.network.IResult

/**
 * No exception handling here. A failing request throws to the caller.
 */
internal suspend fun fetchRequestCount(model: OfoHomeModel): IResult<NewCountBean> = model.userService3.getNewFriendApplications()
