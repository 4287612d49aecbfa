/*
 * Sends one subscribe call for an activity, asking the server for the opposite of the current
 * flag.
 */
package com.sylabex.party.activity

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import kotlin.jvm.internal.Ref

internal suspend fun subscribeRequest(bean: ActivityBean, subscribed: Ref.BooleanRef): IResult<SubscribeResult> {
    // Because the flag is negated, subscribed = true sends subscribe = false, which asks to
    // unsubscribe.
    return RequestHelper.api.create(CustomActivityApi::class.java).subscribe(
            mapOf("activity_id" to bean.id, "subscribe" to !subscribed.element)
    )
}
