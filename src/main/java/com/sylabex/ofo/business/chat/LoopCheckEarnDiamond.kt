/*
 * Polls the ad-completion check up to five times, one second apart, on the IO dispatcher, then
 * switches to the main dispatcher to reward the user or report failure. The first function serves
 * a conversation screen through showEarnDiamondResult and showLoopCheckFailure. The second serves
 * the conversation list and shows its own dialog and toast. Both keep the last server or
 * ApiException message for the failure toast.
 */
package com.sylabex.ofo.business.chat

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.work.n_2
import app.ad.AdConfigHolder
import com.sylabex.bill.PaymentManager
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.R
import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.ToastUtils
import com.valdator.app.ad.bean.AdConf
import com.valdator.app.ad.bean.CheckCompleteResp
import com.valdator.app.ad.dialog.ReceiveDiamondsDialog
import com.valdator.app.ad.events.EarnDiamondsSuccess
import events.CheckEarnEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import dialogs.DialogUtils

/**
 * Attempts run with i from 0 to 4. A thrown exception leaves result null and counts as a failure,
 * but only an ApiException updates lastFailMessage.
 */
internal suspend fun loopCheckEarnDiamond(event: CheckEarnEvent, activity: OfoConversationActivity) {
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
                lastFailMessage = e.message ?: lastFailMessage
            }
        }
        if (result != null) {
            if (!result.success || result.data == null) {
                failCount++
                lastFailMessage = result.message ?: lastFailMessage
            } else {
                withContext(Dispatchers.Main) {
                    showEarnDiamondResult(activity, result)
                }
                // Success breaks before the delay, and showLoopCheckFailure below still runs. For
                // example, two failures then a success gives failCount 2, so it only hides loading
                // and clears the pending event.
                break
            }
        } else {
            failCount++
        }
        // The delay also follows the fifth failure, so failure is reported about one second after
        // the last attempt.
        delay(1000)
    }
    withContext(Dispatchers.Main) {
        showLoopCheckFailure(activity, failCount, lastFailMessage)
    }
}

suspend fun loopCheckEarnDiamond(
    eventData: EarnDiamondsSuccess,
    activity: FragmentActivity,
    fragment: OfoConversationListFragment
) {
    val maxLoop = 5
    var currentLoop = 0
    var resData: CheckCompleteResp? = null

    var errorMsg : String? = null

    do {
        try {
            // Unlike the first function, this check passes an empty second argument; a non-2xx
            // response becomes null.
            val invoke: IResult<CheckCompleteResp>? = withContext(Dispatchers.IO) {
                RequestHelper
                    .getApiService()
                    .checkAdCompleted(eventData._id, "")
                    .execute()
                    .let {
                        if (it.isSuccessful) {
                            it.body()
                        } else null
                    }
            }
            if (invoke?.success == true && invoke.data != null) {
                resData = invoke.data
                break
            } else if (invoke?.message != null){
                errorMsg = invoke.message
            }

        } catch (e: Exception) {
            e.printStackTrace()
            if (e is ApiException) {
                errorMsg = e.message ?: errorMsg
            }
        }
        // Success breaks before this increment, so currentLoop stays below maxLoop; five misses
        // leave it at 5.
        currentLoop++
        delay(1000)
    } while (currentLoop < maxLoop)

    withContext(Dispatchers.Main) {
        // Copied into a val so the null check below smart-casts.
        val resData = resData
        if (resData != null) {
            //手动更新下
            (AdConfigHolder.getInstance().adConf as AdConf?)?.apply {
                times_left -= 1
            }
            PaymentManager.updateAccountInfo()
            n_2.e("ad_complete").apply {
                pageName = "recharge_coins"
                campaign = "ad"
                putString("mark_id", eventData._id)
            }.track()
            if (activity is BaseActivity) {
                activity.hideLoading()
            }

            // Show the received coins dialog
            val context: Context = fragment.requireContext()
            val dialog = ReceiveDiamondsDialog()
            dialog.arguments = Bundle().apply {
                putInt("key_coin_count", resData.coins)
            }
            DialogUtils.showDialog(context, dialog)
        } else {
            if(currentLoop == maxLoop) {
                if (activity is BaseActivity) {
                    activity.hideLoading()
                }
                val msgRes: String = errorMsg ?: fragment.getString(R.string.party_get_free_diamond_fail)
                ToastUtils.showToast(msgRes)
            }
        }
        // Cleared after either outcome.
        fragment.pendingEarnSuccess = null
    }
}
