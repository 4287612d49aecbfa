/*
 * Dismisses the loading dialog first. Only when the result holds users does it replace
 * BatchSendActivity's shared pendingUsers with them, start that activity and store cur_diamonds as
 * the current user's balance. An empty list leaves pendingUsers and the balance unchanged.
 */
package com.sylabex.ofo.business.home.batch

import android.content.Context
import android.content.Intent
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.business.login.LoginModel

internal class BatchSendStartSuccess(
    private val loading: LoadingDialog,
    private val companion: BatchSendActivity.Companion,
    private val context: Context
) : (BatchResult) -> Unit {
    override fun invoke(result: BatchResult) {
        loading.dismissAllowingStateLoss()
        if (result.user_infos.isEmpty()) {
            return
        }
        companion.pendingUsers.clear()
        companion.pendingUsers.addAll(result.user_infos)
        context.startActivity(Intent(context, BatchSendActivity::class.java))
        LoginModel.currentUser.diamonds = result.cur_diamonds.toLong()
    }
}
