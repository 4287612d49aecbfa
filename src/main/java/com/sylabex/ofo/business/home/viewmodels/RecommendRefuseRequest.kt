/*
 * Sends one removeFollowers call for a whole batch of recommended users, tagged with the daily
 * recommendations tab.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import com.sylabex.ofo.network.IResult

suspend fun recommendRefuseRequest(model: OfoHomeModel, requestRefuse: List<RecommendBean>): IResult<Any> {
    try {
        val requestRefuseList = requestRefuse.map {
            it.userInfo.user_id
        }
        // Two beans with ids a and b give follower_user_ids = [a, b], and an empty input still
        // sends an empty list.
        val refuseMap = mapOf("follower_user_ids" to requestRefuseList,"tab" to "daily recommendations")
        return model.userService3.removeFollowers(refuseMap)
    } catch (e: Exception) {
        return IResult(-1,"",null,false)
    }
}
