package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.IResult

internal suspend fun sendHomeRefuse(
    model: OfoHomeModel,
    dataBean: RecommendBean
): IResult<Any> {
    // Any exception, even a network one, becomes a failed result with code -1 and an empty message
    // instead of being thrown.
    return try {
        val it = model.userService3.dislikeUser(
            linkedMapOf(
                "other_user_id" to dataBean.userInfo.user_id,
                "user_id" to LoginModel.currentUser.user_id,
                "tab" to "home"
            )
        )
        IResult(it.result, it.message, null, it.success)
    } catch (e: Exception) {
        IResult(-1, "", null, false)
    }
}
