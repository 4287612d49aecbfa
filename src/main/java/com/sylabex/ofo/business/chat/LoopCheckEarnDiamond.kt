package com.sylabex.ofo.business.chat

import com.valdator.app.ad.bean.CheckCompleteResp
import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.IResult
import events.CheckEarnEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun loopCheckEarnDiamond(event: CheckEarnEvent, activity: OfoConversationActivity) {
    // At most five attempts, one second apart; a thrown exception or null result counts as a
    // failure.
    var failCount = 0
    var lastFailMessage: String? = null
    // 轮询接口
    for (i in 0..4) {
        var result: IResult<CheckCompleteResp>? = null
        try {
            result = withContext(Dispatchers.IO) {
                fetchEarnDiamondResult(event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is ApiException) {
                // An ApiException message replaces the earlier one only when it is non-null.
                lastFailMessage = e.message ?: lastFailMessage
            }
        }
        if (result != null) {
            if (!result.success || result.data == null) {
                failCount++
                lastFailMessage = result.message ?: lastFailMessage
            } else {
                withContext(Dispatchers.Main) {
                    // Shows a dialog, so it runs on Main.
                    showEarnDiamondResult(activity, result)
                }
                break
            }
        } else {
            failCount++
        }
        // Also runs after the fifth failure, delaying the report by one second.
        delay(1000)
    }
    // Runs after success as well; it hides loading and clears the pending event.
    withContext(Dispatchers.Main) {
        showLoopCheckFailure(activity, failCount, lastFailMessage)
    }
}
