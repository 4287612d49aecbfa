/*
 * Handles the two taps in FriendTipsDialog, chosen by action. Action 0 dismisses the dialog,
 * records "be_friend" as the conversation source, picks a private or group conversation with the
 * same checks MessageSender uses, and opens the conversation screen; every other action only
 * dismisses. It reads friendInfo from the dialog with !!, relying on onViewCreated having set it
 * before these listeners were attached.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group

class TipsClickListener(
    @JvmField val dialog: FriendTipsDialog,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // dismissAllowingStateLoss does not throw if the host's state is already saved.
                dialog.dismissAllowingStateLoss()
                // Set before routing so the conversation screen can pick up where it was opened
                // from.
                OfoConversationActivity.pendingSource = "be_friend"
                var conversationType = Conversation.ConversationType.PRIVATE
                var targetId = dialog.friendInfo!!.friend_gened_id
                val userGroup = dialog.friendInfo!!.user_group
                if (userGroup != null) {
                    val groupId = userGroup.group_id
                    // Group routing needs a non-empty group ID and a pets config; otherwise the
                    // private conversation with friend_gened_id is kept.
                    if (!groupId.isNullOrEmpty() && AppConfigManager.getAppConfig().pets != null) {
                        val pets = com.google.android.gms.measurement.internal.a.m() as List<*>?
                        if (!pets.isNullOrEmpty() && com.google.android.gms.measurement.internal.a.C()
                            && LoginModel.currentUser.pet_info != null
                        ) {
                            // Pet owners talk to the friend through the group conversation
                            conversationType = Conversation.ConversationType.GROUP
                            targetId = dialog.friendInfo!!.user_group!!.group_id!!
                            val nickname = dialog.friendInfo!!.friend_nickname
                            val photo = Uri.parse(dialog.friendInfo!!.friend_photo)
                            RongUserInfoManager.getInstance().refreshGroupInfoCache(Group(targetId, nickname, photo))
                        }
                    }
                }
                // Bundle.EMPTY passes no extras; the conversation type and target ID alone select
                // the conversation.
                RouteUtils.routeToConversationActivity(dialog.context, conversationType, targetId, Bundle.EMPTY)
            }
            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
