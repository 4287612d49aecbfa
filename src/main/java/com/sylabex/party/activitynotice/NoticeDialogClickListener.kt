/*
 * Handles two taps on the activity notice dialog: type 0 opens the history dialog over it, and any
 * other type opens the start-notice dialog from the clicked view's context before dismissing this
 * one.
 */
package com.sylabex.party.activitynotice

import android.view.View
import helpers.ViewFinderHelper

class NoticeDialogClickListener(
    val dialog: PartyActivityNoticeDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                ViewFinderHelper.show(dialog.context, PartyActivityNoticeHistoryDialog())
            }
            else -> {
                val mStartActivityNoticeDialog = PartyActivityStartNoticeDialog.Companion
                val context1 = v.context
                mStartActivityNoticeDialog.show(context1)
                // Dismissal allows state loss, so it does not throw if the dialog's state has
                // already been saved.
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
