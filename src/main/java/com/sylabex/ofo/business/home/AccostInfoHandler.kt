/*
 * Opens a chat screen for an accost result. It hides any loading indicator on the hosting
 * activity, chooses a private or a group conversation from the bean, and launches
 * OfoConversationActivity from the application context with the bean attached. The shared static
 * pendingSource is set before the launch.
 */
package com.sylabex.ofo.business.home

import android.content.Intent
import app.context.AppHelper
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import io.rong.imlib.model.Conversation
import java.util.Locale

class AccostInfoHandler(
    private val fragment: HomeFragment
) : (AccostInfoBean) -> Unit {

    override fun invoke(bean: AccostInfoBean) {
        val activity = fragment.activity
        if (activity is BaseActivity) {
            activity.hideLoading()
        }
        var conversationType = Conversation.ConversationType.PRIVATE
        OfoConversationActivity.pendingSource = "accost_unfriend"
        val userInfo = bean.other_user_info
        // A missing other_user_info gives an empty target id, but group_info, when present,
        // replaces it with the group id and switches the type to GROUP.
        var groupId: String? = if (userInfo != null) userInfo.gened_id else ""
        val groupInfo = bean.group_info
        if (groupInfo != null) {
            conversationType = Conversation.ConversationType.GROUP
            groupId = groupInfo.group_id
        }
        val context = AppHelper.getApplication()
        val intent = Intent(AppHelper.getApplication(), OfoConversationActivity::class.java)
        intent.putExtra("targetId", groupId)
        // The enum name is lowercased, so GROUP is sent as "group" and PRIVATE as "private".
        intent.putExtra("ConversationType", conversationType.name.lowercase(Locale.getDefault()))
        intent.putExtra("accostBean", bean)
        intent.putExtra("isFromAccost", true)
        // Android requires NEW_TASK when an activity is started from a non-Activity context such
        // as the application.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
