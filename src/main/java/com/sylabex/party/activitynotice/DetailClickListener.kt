/*
 * Routes taps on the activity detail dialog by the type fixed at construction: a popup menu, the
 * activity's avatar view, or a subscribe request sent through the dialog's view model.
 */
package com.sylabex.party.activitynotice

import android.view.View
import android.widget.ImageView
import com.sylabex.party.AvatarLauncher
import com.sylabex.party.entity.ActivityDetailInfo
import com.sylabex.ofo.business.chat.views.ChatPopupWindow

/**
 * type 0 opens the more menu (its delete) anchored to the more button. type 1 opens the activity's avatar
 * view. Any other value toggles the subscription.
 */
class DetailClickListener(
    val dialog: PartyActivityNoticeDetailDialog, val info:
    ActivityDetailInfo, val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val context = v.context
                val params = DetailDialogParams(dialog, info)
                // The popup receives the dialog and activity info through DetailDialogParams and
                // is placed against the binding's avatarImage view.
                val chatInputWindow = ChatPopupWindow(context, params)
                val binding = dialog.binding
                chatInputWindow.showAtAnchor(
                    binding.avatarImage as ImageView,
                    2, 4, 0, 0, true
                )
            }
            1 -> {
                val context = dialog.context
                // context is null once the dialog is detached, and then the tap does nothing.
                if (context != null) {
                    AvatarLauncher.show(
                        context,
                        info.activity_info,
                        "activity_notice"
                    )
                }
            }
            else -> {
                val viewModel = dialog.viewModel
                // Requests the opposite of the current flag: subscribed true sends false. info
                // itself is not changed here.
                val isSub = !info.subscribed
                val activityId = info.activity_info.activity_id
                viewModel.subActivity(activityId, isSub, "activity_notice")
            }
        }
    }

}
