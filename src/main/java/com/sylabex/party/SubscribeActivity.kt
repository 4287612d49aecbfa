/*
 * Sends a subscription request that flips an activity's current subscribed state.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.activity.ActivityBean
import com.sylabex.party.activity.CustomActivityApi
import com.sylabex.party.activity.SubscribeResult

suspend fun subscribeActivity(item: ActivityBean): IResult<SubscribeResult> {
    // The item is not changed here; the callback updates it from the server's reply.
    return RequestHelper.api.create(CustomActivityApi::class.java).subscribe(
        mapOf(
            "activity_id" to item.id, "subscribe" to !item.subscribed
        )
    )
}
