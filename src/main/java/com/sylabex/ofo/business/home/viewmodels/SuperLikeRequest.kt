package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.network.IResult

/**
 * The map is passed through as given. Exceptions are not caught here.
 */
internal suspend fun superLikeRequest(
    model: OfoHomeModel,
    map: Map<String, Any>
): IResult<FollowResult> = model.userService3.superLike(map)
