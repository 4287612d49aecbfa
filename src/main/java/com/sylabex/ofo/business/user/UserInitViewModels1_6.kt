/*
 * Handles an accost result by opening the conversation screen. If the profile was opened from a
 * chat and the user has not advanced to a next profile, the screen just closes instead. A
 * group_info in the bean switches the target from a private chat, keyed by the other user's
 * gened_id, to the group's id.
 */
package com.sylabex.ofo.business.user

import android.content.Intent
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import app.context.AppHelper
import io.rong.imlib.model.Conversation

internal class UserInitViewModels1_6(private val activity: UserInformationActivity) :
    (AccostInfoBean) -> Unit {

    override fun invoke(bean: AccostInfoBean) {
        activity.hideLoading()
        if (activity.fromChat && !activity.isNext) {
            activity.finish()
        } else {
            var type = Conversation.ConversationType.PRIVATE
            OfoConversationActivity.pendingSource = "accost_unfriend"
            // If other_user_info is missing and there is no group_info, the target id is an empty
            // string.
            var targetId = bean.other_user_info?.gened_id ?: ""
            bean.group_info?.run {
                type = Conversation.ConversationType.GROUP
                targetId = group_id
            }
            val context = AppHelper.getAppContext()
            val intent =
                Intent(AppHelper.getAppContext(), OfoConversationActivity::class.java).apply {
                    putExtra("targetId", targetId)
                    // The conversation type is passed as its lowercased name, for example GROUP
                    // becomes group.
                    putExtra("ConversationType", type.name.lowercase())
                    putExtra("accostBean", bean)
                    putExtra("isFromAccost", true)
                    // The activity is started from the application context, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK for that.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            context.startActivity(intent)
        }
    }
}
