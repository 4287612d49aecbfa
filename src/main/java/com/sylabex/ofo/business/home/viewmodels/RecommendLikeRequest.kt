/*
 * Calls receiveFollow for the recommended user's id, tagged with the daily recommendations tab.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import com.sylabex.ofo.network.IResult

suspend fun recommendLikeRequest(model: OfoHomeModel, bean: RecommendBean): IResult<Any> {
    try {
        return model.userService3.receiveFollow(bean.userInfo.user_id,"daily recommendations")
    } catch (e: Exception) {
        // Any exception is turned into a failed result with code -1.
        return IResult(-1,"",null,false)
    }
}
