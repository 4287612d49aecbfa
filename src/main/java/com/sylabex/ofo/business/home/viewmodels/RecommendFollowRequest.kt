/*
 * Follows a recommended user from the home tab and normalizes the outcome into an untyped result.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import com.sylabex.ofo.network.IResult

suspend fun recommendFollowRequest(model: OfoHomeModel, bean: RecommendBean): IResult<Any> {
    try {
        val result =
            model.userService3.follow(bean.userInfo.user_id, "", 0, 0, "home",)
        // Keeps the code, message and success flag but drops the response data.
        return IResult(result.result,result.message,null,result.success)
    } catch (e: Exception) {
        // Any exception becomes code -1, an empty message and success false, so the caller gets a
        // failed result instead.
        return IResult(-1,"",null,false)
    }
}
