/*
 * Handles user info loaded for a conversation. Null info ends the screen. Otherwise the info is
 * cached, written into the RongIM user cache when it has changed, and stored on the activity and
 * its companion. It is then mapped to a chat-limit state and posted on EventBus before the avatar
 * and follow-back tip are refreshed.
 */
package com.sylabex.ofo.business.chat

import android.net.Uri
import android.text.TextUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.ActivityOfoConversationBinding
import events.UserInfoFromServerEvent
import io.rong.imkit.userinfo.RongUserInfoManager
import org.greenrobot.eventbus.EventBus

internal class InitViewModelsCallback(
    private val conversationActivity: OfoConversationActivity
) : Function1<UserInfo?, Unit> {

    override fun invoke(info: UserInfo?) {
        val limitedCode = 1
        val hourLimitedCode = 3
        // Null info shows a toast only while the activity is alive, but it is always logged and
        // the activity always finishes.
        if (info == null) {
            if (!this.conversationActivity.isFinishing && !conversationActivity.isDestroyed) {
                ToastUtils.showToast(
                    conversationActivity.getString(
                        com.sylabex.ofo.R.string.conversation_invalid_conversation_tip,
                        conversationActivity.targetId
                    ), 0, 3
                )
            }
            LogUtils.logError(
                "OfoConversationActivity",
                "ofo/virtual_user/get_groups_party_info接口返回的userInfo为null,group_id：" + conversationActivity.targetId
            )
            conversationActivity.finish()
        } else {
            ChatInfoCache.cacheUserInfo(info, conversationActivity.targetId)
            val userInfo = RongUserInfoManager.getInstance().getUserInfo(info.gened_id)
            // One specific gened_id gets a fixed avatar URL; others use their avatar or an empty
            // string, so the comparison below never sees a null URL.
            val avatarUrl = if (info.gened_id == "100001") {
                "https://api.example/api/sns/v1/app/simage/official_account"
            } else {
                info.avatar ?: ""
            }
            // Only an existing RongIM entry whose name or portrait differs is rewritten and
            // refreshed; a missing entry is left alone.
            if (userInfo != null && (!TextUtils.equals(
                    userInfo.name,
                    info.nickname
                ) || !TextUtils.equals(userInfo.portraitUri.toString(), avatarUrl))
            ) {
                userInfo.name = info.nickname
                userInfo.portraitUri = Uri.parse(avatarUrl)
                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
            }
            // Private chats display user_id, other chats virtual_uid.
            conversationActivity.updateDisplayName(info.nickname ?: "", if (conversationActivity.isPrivateChat()) info.user_id else info.virtual_uid)
            conversationActivity.otherUserInfo = info
            OfoConversationActivity.lastUserInfo = info
            // limit_chat true gives 1 and false gives 2; hour_limit_chat then overrides with 3 or
            // 4, so limit_chat=true with hour_limit_chat=false ends at 4. A null flag leaves the
            // state unchanged.
            val limitChat = info.limit_chat
            if (limitChat != null) {
                OfoConversationActivity.chatLimitState = if (!limitChat) 2 else limitedCode
            }
            val hourLimitChat = info.hour_limit_chat
            if (hourLimitChat != null) {
                OfoConversationActivity.chatLimitState = if (!hourLimitChat) 4 else hourLimitedCode
            }
            EventBus.getDefault().post(UserInfoFromServerEvent(info))
            conversationActivity.refreshAvatar()
            conversationActivity.trackPartyAvatar()
            (conversationActivity.binding as ActivityOfoConversationBinding).toolbar.post {
                conversationActivity.showFollowBackTip(info)
            }
        }
    }
}
