/*
 * Handles clicks on the quick-match card. Action 0 opens the matched conversation from the current
 * activity; any other action dismisses the dialog, logging a failed dismiss instead of throwing.
 */
package app.quickmatch

import android.os.Bundle
import android.view.View
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

class QuickMatchClickListener(private val dialog: QuickMatchNotificationDialog, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // 进聊天
                OfoConversationActivity.pendingSource = "quick_match_card"
                // With no current activity the click does nothing, and the dialog stays open in
                // this branch either way.
                val currentActivity = LiveDataUtils.getCurrentActivity()
                if (null != currentActivity) {

                    // An empty or null group_id means a private chat keyed by gened_id; otherwise
                    // it is a group chat keyed by group_id. quickMatch must be set, or the !!
                    // throws.
                    val conversationType = if (dialog.quickMatch!!.group_id.isNullOrEmpty()) {
                        Conversation.ConversationType.PRIVATE
                    } else {
                        Conversation.ConversationType.GROUP
                    }
                    val  conversationId = if (dialog.quickMatch!!.group_id.isNullOrEmpty()) {
                        dialog.quickMatch!!.gened_id
                    } else {
                        dialog.quickMatch!!.group_id
                    }
                    RouteUtils.routeToConversationActivity(
                        currentActivity, conversationType,
                        conversationId, Bundle.EMPTY
                    )
                }
            }
            else -> {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    LogUtils.log(QuickMatchNotificationDialog.TAG, "initData close error,msg:${e.localizedMessage}")
                }
            }
        }

    }

}
