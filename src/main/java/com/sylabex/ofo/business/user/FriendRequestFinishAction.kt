/*
 * Handles the step after a friend request is accepted on the user information screen. When that
 * screen was opened from a chat and isNext is false, it just finishes the activity. Otherwise it
 * routes to the friend's private chat, or to the message's group chat when a group id is present
 * and the pet checks pass, refreshing the group's cached info first.
 */
package com.sylabex.ofo.business.user

import android.net.Uri
import android.os.Bundle
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.util.ActionCallback
import com.sylabex.ofo.util.LiveDataUtils
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group

class FriendRequestFinishAction(private val activity: UserInformationActivity, private val firebaseMsg: FirebaseMsgBean) : ActionCallback {
    override fun onAction() {
        if (activity.fromChat && !activity.isNext) {
            activity.finish()
        } else {
            var targetType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE
            var targetId = firebaseMsg.friend_gened_id
            if (!firebaseMsg.user_group?.group_id.isNullOrEmpty() && AppConfigManager.getConfig().pets != null
                && !(com.google.android.gms.measurement.internal.a.m() as Collection<*>?).isNullOrEmpty()
                && com.google.android.gms.measurement.internal.a.C()
                && LoginModel.userInfo.pet_info != null
            ) {
                // The non-null assertions rely on the group_id check at the head of the condition.
                targetId = firebaseMsg.user_group!!.group_id!!
                targetType = Conversation.ConversationType.GROUP
                val group = Group(targetId, firebaseMsg.friend_nickname, Uri.parse(firebaseMsg.friend_photo))
                RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
            }
            OfoConversationActivity.pendingSource = "accept_request_be_friend"
            // The route starts from the current top activity, not from the captured activity.
            RouteUtils.routeToConversationActivity(LiveDataUtils.getTopActivity(), targetType, targetId, Bundle.EMPTY)
        }
    }
}
