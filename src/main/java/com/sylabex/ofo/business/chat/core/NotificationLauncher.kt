/*
 * A callback that opens the chat for a message the user acted on, after first passing the
 * message's category from MessageCategoryResolver to n_2.g. Group messages route to the family
 * chat screen using the user's family id. Other messages start OfoConversationActivity in a new
 * task with the source "im_notify".
 */
package com.sylabex.ofo.business.chat.core

import android.content.Intent
import androidx.work.n_2
import app.context.AppHelper
import tracker.ActivityTracker
import app.ui.binding.Router
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.notification.MessageCategoryResolver
import com.sylabex.ofo.util.ActionCallback
import com.sylabex.party.PartyChatActivity
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class NotificationLauncher(val message: Message, val userInfo: UserInfo) : ActionCallback {
    override fun onAction() {
        n_2.g(MessageCategoryResolver.classifyMessage(message, userInfo), true)
        if (message.conversationType == Conversation.ConversationType.GROUP) {
            Router.build("/chat/family").putExtra("targetId",
                message.targetId).putExtra("ConversationType", "GROUP")
                    .putExtra("family_id",
                    userInfo.family?.id).start(null)
            return
        }
        OfoConversationActivity.pendingSource = "im_notify"
        // Private chats use the message's target id. Other non-group types fall back to
        // userInfo.gened_id.
        var targetID: String? = userInfo.gened_id
        val conversationType =  message.conversationType
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            targetID= message.targetId
        }
        val context = AppHelper.getApplication()
        val intent = Intent(AppHelper.getApplication(), OfoConversationActivity::class.java)
        intent.putExtra("targetId", targetID)
        intent.putExtra("ConversationType", conversationType.name.lowercase())
        // showState is 2 when PartyChatActivity is the current activity, and 1 otherwise.
        intent.putExtra("showState",
            if (ActivityTracker.getCurrentActivity() is PartyChatActivity) 2 else 1)
        intent.putExtra("from", "im_notify")
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than an activity.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

}
