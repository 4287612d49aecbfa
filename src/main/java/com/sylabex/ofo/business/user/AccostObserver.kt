/*
 * Opens a chat after an accost request succeeds. It hides the screen's loading state, then picks a
 * private or group conversation target from the returned bean. Finally it launches
 * OfoConversationActivity with that bean attached.
 */
package com.sylabex.ofo.business.user

import android.content.Intent
import app.context.AppHelper
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import io.rong.imlib.model.Conversation

internal class AccostObserver(
    private val activity: NewUserInformationActivity
) : (AccostInfoBean) -> Unit {

    override fun invoke(accostInfoBean: AccostInfoBean) {
        activity.hideLoading()
        var type = Conversation.ConversationType.PRIVATE
        OfoConversationActivity.pendingSource = "accost_unfriend"
        val otherUserInfo = accostInfoBean.other_user_info
        // With no other_user_info the private target id falls back to an empty string.
        var target = if (otherUserInfo != null) otherUserInfo.gened_id else ""
        val groupInfo = accostInfoBean.group_info
        // group_info takes priority: when present, both the type and the target switch to the
        // group, whatever other_user_info held.
        if (groupInfo != null) {
            type = Conversation.ConversationType.GROUP
            target = groupInfo.group_id
        }
        val application = AppHelper.getApplication()
        val intent = Intent(application, OfoConversationActivity::class.java).apply {
            putExtra("targetId", target)
            // The extra is the enum name in lower case, so "private" or "group".
            putExtra("ConversationType", type.name.lowercase())
            putExtra("accostBean", accostInfoBean)
            putExtra("isFromAccost", true)
            // NEW_TASK is required because the start goes through the application context rather
            // than an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        application.startActivity(intent)
    }
}
