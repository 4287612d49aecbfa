/*
 * Handles error events for the super-like dialog: while the fragment's requestId is 0 it does
 * nothing; otherwise it can show a toast with the error message, and for code -1 hides the
 * keyboard and posts SuperLikeDelayedTask(fragment, 1) to the main thread.
 */
package com.sylabex.ofo.business.home.superlike

import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils
import app.thread.ThreadUtil

internal class SuperLikeErrorCallback(
    private val fragment: SuperLikeBottomSheetDialogFragment
) : Function1<LitNetError, Unit> {

    companion object {

        @JvmStatic
        fun dismissDialog(fragment: SuperLikeBottomSheetDialogFragment) {
            fragment.dismissAllowingStateLoss()
        }

    }

    @Override
    override fun invoke(updateData: LitNetError) {
        if (fragment.requestId == 0L) {
            return
        }
        if (fragment.showErrorToast) {
            updateData.message?.let { msg ->
                val icon: Int = if (updateData.code == -9999) {
                    2131690911
                } else {
                    2131690912
                }
                ToastUtils.showToast(msg, icon, 2)
            }
        }
        // Checked whether or not a toast was shown.
        if (updateData.code == -1) {
            KeyboardUtils.hideSoftInput(fragment.binding.et)
            ThreadUtil.runOnMainThread(SuperLikeDelayedTask(fragment, 1))
        }
    }
}
