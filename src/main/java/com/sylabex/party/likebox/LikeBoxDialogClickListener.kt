/*
 * Routes taps inside LikeBoxDialog by tag: 0 loads the buy options and opens the purchase sheet, 1
 * closes the dialog, and any other tag opens LikeBoxConfirmDialog. Every branch drops taps while
 * the view is unclickable and posts ClickableEnabler to run after 500 ms.
 */
package com.sylabex.party.likebox

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.couple.ClickableEnabler

class LikeBoxDialogClickListener(
    private val view: View,
    private val dialog: LikeBoxDialog,
    private val tag: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (tag) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // The dialog is dismissed only after a successful request (the purchase sheet
                    // then opens with the schemes on offer). On error it stays open.
                    RequestHelper.request(
                        scope = dialog.lifecycleScope,
                        block = fetchLikeBoxBuyOptions,
                        success = { options -> ShowPurchaseDialogCallback(dialog)(options); dialog.dismissAllowingStateLoss() },
                        error = LikeBoxErrorHandler
                    )
                    view.postDelayed(ClickableEnabler(view, 27), 500L)
                }
            }
            1 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // dismissAllowingStateLoss lets the dialog close even after its host has saved
                    // its state.
                    dialog.dismissAllowingStateLoss()
                    view.postDelayed(ClickableEnabler(view, 28), 500L)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // context is null once the dialog is detached from its host. In that case
                    // nothing is shown, but the enabler is still posted.
                    val context = dialog.context
                    if (context != null) {
                        LikeBoxConfirmDialog.show(context)
                    }
                    view.postDelayed(ClickableEnabler(view, 29), 500L)
                }
            }
        }
    }
}
