/*
 * Handles a failed network call given a LitNetError: code -156 opens the payment dialog on the
 * current top activity, and any other error that has a message is shown as a toast.
 */
package com.sylabex.party.couple

import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils
import app.context.AppHelper
import tracker.ActivityTracker

object SendRingError : Function1<LitNetError, Unit> {

    // 错误处理回调函数，接收 LitNetError 参数（包含错误码和消息）
    override fun invoke(it: LitNetError) {

        // 错误码为 -156 时弹出支付对话框
        if (it.code == -156) {
            // 获取当前 Activity
            val topActivity: BaseActivity? = ActivityTracker.topActivity()
            // When no activity is tracked, nothing is shown for this code.
            topActivity?.let {
                // 弹出支付对话框
                AppHelper.showPaymentDialog(it, "")
            }

        } else if (it.message != null) {
            // 处理其他错误，直接展示错误信息
            val errorMessage = it.message
            errorMessage?.let {
                ToastUtils.show(0, it, false)
            }
        }
    }
}
