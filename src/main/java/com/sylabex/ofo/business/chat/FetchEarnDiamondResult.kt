package com.sylabex.ofo.business.chat

import com.valdator.app.ad.bean.CheckCompleteResp
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import events.CheckEarnEvent

/**
 * Fetches the earn diamond result; null unless the request succeeded with a body
 */
internal fun fetchEarnDiamondResult(
    event: CheckEarnEvent
): IResult<CheckCompleteResp>? {
    // Blocking call; it must run off the main thread and lets exceptions propagate to the caller.
    val execute =
        RequestHelper.getApiService().checkAdCompleted(event.id, "im_push_rv").execute()
    val result = execute.body()
    // Non-2xx responses and empty bodies both give null.
    if (execute.isSuccessful && result != null) return result
    return null
}
