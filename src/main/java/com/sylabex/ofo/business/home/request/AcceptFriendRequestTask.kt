/*
 * Opens the chat that follows an accepted friend request when onAction runs. By default it routes
 * to a private conversation whose target is the friend's gened id from the message. It switches to
 * a group conversation only when all of these hold: the message has a user_group with a non-empty
 * group id, the app config has pets, a.m() gives a non-empty collection, a.C() returns true, and
 * the current user has pet_info.
 */
package com.sylabex.ofo.business.home.request

import android.net.Uri
import android.os.Bundle
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.util.ActionCallback
import com.sylabex.ofo.util.LiveDataUtils
import com.google.android.gms.measurement.internal.a
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group

class AcceptFriendRequestTask(val message: FirebaseMsgBean) : ActionCallback {

    override fun onAction() {
        var targetId = message.friend_gened_id
        var conversationType = Conversation.ConversationType.PRIVATE
        val userGroup = message.user_group
        if (userGroup != null) {
            val group_id = userGroup.group_id
            if (group_id?.length ?: 0 > 0 && AppConfigManager.getAppConfig().pets != null) {
                val types = a.m() as Collection<*>?
                if (types != null && !types.isEmpty() && a.C() && LoginModel.currentUser.pet_info != null) {
                    // In the group case the target becomes the group id. The friend's nickname and
                    // photo are stored in Rong's group info cache under that id before routing.
                    targetId = message.user_group!!.group_id!!
                    conversationType = Conversation.ConversationType.GROUP
                    RongUserInfoManager.getInstance().refreshGroupInfoCache(
                        Group(
                            targetId, message.friend_nickname,
                            Uri.parse(message.friend_photo)
                        )
                    )
                }
            }
        }
        // This static field is set before the route call, so the value is already in place when
        // the conversation screen is started.
        OfoConversationActivity.pendingSource = "accept_request_be_friend"
        RouteUtils.routeToConversationActivity(
            LiveDataUtils.getTopActivity(), conversationType,
            targetId, Bundle.EMPTY
        )
    }
}
