/*
 * Opens the chat screen for an accost response. It hides loading, then starts
 * OfoConversationActivity as a new task and passes the target id, the conversation type and the
 * bean as extras.
 */
package com.sylabex.ofo.business.user

import android.content.Intent
import app.context.AppHelper
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import io.rong.imlib.model.Conversation

internal class OpenAccostConversation(
    private val host: UserInformationDialogFragment,
) : Function1<AccostInfoBean?, Unit> {
    override fun invoke(bean: AccostInfoBean?) {
        (host.activity as? BaseActivity)?.hideLoading()
        // The bean must be non-null here, because every later step reads its fields.
        val accostBean = bean!!
        var type = Conversation.ConversationType.PRIVATE
        OfoConversationActivity.pendingSource = "accost_unfriend"
        val otherUserInfo = accostBean.other_user_info
        // For a private chat, the target is the other user's gened_id, or an empty string when
        // other_user_info is absent.
        var targetId: String? = if (otherUserInfo != null) otherUserInfo.gened_id else ""
        // A group conversation takes precedence over the private chat
        val groupInfo = accostBean.group_info
        if (groupInfo != null) {
            type = Conversation.ConversationType.GROUP
            targetId = groupInfo.group_id
        }
        val context = AppHelper.appContext()
        val intent = Intent(AppHelper.appContext(), OfoConversationActivity::class.java)
        intent.putExtra("targetId", targetId)
        // The type is sent as its enum name in lowercase, so PRIVATE becomes "private" and GROUP
        // becomes "group".
        intent.putExtra("ConversationType", type.name.lowercase())
        intent.putExtra("accostBean", accostBean)
        intent.putExtra("isFromAccost", true)
        // This flag is needed because the launch happens from the application context rather than
        // from an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
