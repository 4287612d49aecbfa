/*
 * Handles a failed family-group entry by hiding the host's loading state when it is a
 * BaseActivity, toasting any error message and logging the code and message.
 */
package com.sylabex.ofo.business.chat.family

import android.app.Activity
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ranking.ToastUtils

internal class EnterFamilyGroupErrorHandler(
    private val activity: Activity
) : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).hideLoading()
        }
        // 获取错误信息
        val errorMessage = error.message
        // A null message shows no toast, but the error is still logged below.
        errorMessage?.let {
            ToastUtils.showToast(it)
        }
        
        LogUtils.logError("FamilyConversationInterceptor", "enterFamilyGroup failed: ${error.code}, ${error.message}")
    }
}
