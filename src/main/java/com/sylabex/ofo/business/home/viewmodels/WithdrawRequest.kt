package com.sylabex.ofo.business.home.viewmodels

import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult

/**
 * Only the other user's id is sent. Exceptions propagate uncaught.
 */
internal suspend fun withdrawRequest(
    model: OfoHomeModel,
    user: UserInfo
): IResult<Any> = model.userService3.withdraw(
    A_2.q("other_user_id", user.user_id)
)
