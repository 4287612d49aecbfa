/*
 * Routes clicks from several activity-notice views through one listener, picking the branch by an
 * integer action code. Each branch casts the stored target to the type it expects, so a mismatched
 * code and target fails with a ClassCastException. Codes 2, 4 and the fallback only dismiss a
 * dialog. Code 0 opens a delete confirmation, 1 opens the notice dialog, and 3 submits a share.
 */
package com.sylabex.party.activitynotice

import android.view.View
import android.widget.EditText
import AppRouter.ViewFinder
import app.context.AppHelper
import com.sylabex.ofo.business.chat.views.ChatPopupWindow
import androidx.core.os.bundleOf

/**
 * Action codes in use: 0 delete prompt, 1 open notice dialog, 2 close duration picker, 3 share, 4
 * close contact dialog; any other value closes the history dialog.
 */
class DialogActionListener(private val target: Any, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (target as ChatPopupWindow).let {
                    val deleteActivityListener: DeleteActivityListener =
                        DeleteActivityListener(it)
                    // The confirmation's confirm button goes to DeleteActivityListener, which
                    // performs the delete and dismisses this popup.
                    AppHelper.showCancelableDialog(
                        view.context,
                        "",
                        ViewFinder.getString(R.string.activity_delete_tips),
                        ViewFinder.getString(R.string.party_cancel),
                        ViewFinder.getString(R.string.party_sure),
                        true,
                        deleteActivityListener
                    )
                }
            }

            1 -> {
                (target as PartyANEntryView).let {
                    ViewFinder.showDialog(
                        it.context,
                        PartyActivityNoticeDialog().apply {
                            // The "source" argument tells the opened dialog it was launched from
                            // the room toolbar.
                            arguments = bundleOf("source" to "room_toolbar")
                        }
                    )
                }
            }

            2 -> {
                (target as DurationPickerDialog).let {
                    it.dismissAllowingStateLoss()
                }
            }

            3 -> {
                (target as PartyANShareDialog).let {
                    val viewModel: PartyActivityNoticeViewModel = it.viewModel
                    // Sends the notice's activity id, the recipient uid, the message typed into
                    // the share dialog's EditText and the share source; noticeInfo must be
                    // non-null or the `!!` throws.
                    viewModel.shareActivity(
                        it.noticeInfo!!.activity_id,
                        it.otherUid,
                        (it.binding.iconView as EditText).text.toString(),
                        it.source
                    )
                }
            }

            4 -> {
                (target as PartyActivityNoticeContactDialog).let {
                    it.dismissAllowingStateLoss()
                }
            }

            else -> {
                (target as PartyActivityNoticeHistoryDialog).let {
                    it.dismissAllowingStateLoss()
                }
            }
        }
    }
}
