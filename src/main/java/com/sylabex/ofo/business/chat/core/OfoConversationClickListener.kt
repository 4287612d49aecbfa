/*
 * Handles taps in the chat UI. A portrait tap in a group opens a family member profile dialog, and
 * in any other conversation it opens the user page from the cache. A long press on a portrait is
 * allowed only in certain private chats. Links with two app schemes go to DeepLinkRouter. The
 * message, long-press and read-receipt callbacks return false, and quick reply defers to the
 * interface default; each boolean goes back to the chat kit.
 */
package com.sylabex.ofo.business.chat.core

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.family.FamilyMemberProfileDialog
import com.sylabex.ofo.business.chat.message.DeepLinkRouter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import io.rong.imkit.config.ConversationClickListener
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import router.AppRouter
import tracker.ActivityTracker
import io.rong.imlib.model.UserInfo as RongUserInfo

/**
 * 会话点击监听器（实现 ConversationClickListener）
 */
class OfoConversationClickListener : ConversationClickListener {

    /**
     * Returns false only when the tapped portrait belongs to the current user. Every other path
     * returns true, including an exception caught below.
     */
    override fun onUserPortraitClick(context: Context, conversationType: Conversation.ConversationType?, userInfo: RongUserInfo?, targetId: String?): Boolean {
        return try {
            if (TextUtils.equals(userInfo?.userId, LoginModel.currentUser.gened_id)) return false
            // An empty target id or a whitelisted target ends here with true and no navigation.
            if (targetId.isNullOrEmpty() || EnvironmentUtils.isWhitelisted(targetId)) return true

            if (conversationType == Conversation.ConversationType.GROUP
                && userInfo != null && !userInfo.userId.isNullOrEmpty()) {
                // The isNullOrEmpty check in the condition above guarantees userId is non-null
                // here.
                val genId = userInfo.userId!!
                var picked = ChatInfoCache.getUserInfo(genId)
                // On a cache miss, the member's extra JSON from the group user info is parsed
                // instead. A parse failure or missing extra leaves picked null.
                if (picked == null) {
                    // 缓存没有时从群成员信息的 extra JSON 中解析
                    picked = RongUserInfoManager.getInstance().getGroupUserInfo(targetId, genId)
                        ?.extra?.let { extraJson ->
                            try {
                                JsonUtils.gson.fromJson(extraJson, UserInfo::class.java)
                            } catch (ex: Exception) {
                                null
                            }
                        }
                }
                // With no current activity, no dialog appears, yet the method still returns true.
                val act = ActivityTracker.currentActivity()
                if (act != null) {
                    // A null picked still opens the dialog, with an empty virtual_uid and family
                    // id.
                    FamilyMemberProfileDialog.show(
                        act,
                        picked?.virtual_uid ?: "",
                        picked?.family?.id ?: ""
                    )
                }
            } else {
                // In non-group chats, only a cached user opens the user page; a cache miss does
                // nothing.
                val other = ChatInfoCache.getUserInfo(targetId)
                other?.let {
                    AppRouter.build("/party/user")
                        .putExtra("id", it.virtual_uid)
                        .putExtra("source", "im")
                        .putExtra("fromChat", true)
                        .start(null)
                }
            }
            true
        } catch (ex: Exception) {
            LogUtils.logError("OfoConversationClickListener", ex.localizedMessage ?: "")
            true
        }
    }

    override fun onUserPortraitLongClick(context: Context?, conversationType: Conversation.ConversationType?, userInfo: RongUserInfo?, targetId: String?): Boolean {
        // True only for private chats whose targetId is non-null and does not start with "love". A
        // null targetId makes the comparison null == false, which is false.
        return conversationType == Conversation.ConversationType.PRIVATE
                && targetId?.startsWith("love") == false
    }

    override fun onMessageClick(context: Context?, view: View?, message: Message?): Boolean = false

    override fun onMessageLongClick(context: Context?, view: View?, message: Message?): Boolean = false

    override fun onReadReceiptStateClick(context: Context?, message: Message?): Boolean = false

    override fun onMessageLinkClick(context: Context?, url: String?, message: Message?): Boolean {
        if (url == null) return false
        // Only URLs starting with the two app schemes are routed. Any other URL, or an exception
        // while routing, returns false.
        return when {
            url.startsWith("toprizz://") || url.startsWith("ofo://ofoproject") -> {
                try {
                    DeepLinkRouter.route(url, "", "im")
                    true
                } catch (ex: Exception) {
                    androidx.core.app.k_2.x(ex, StringBuilder("onMessageLinkClick deeplink error: "), "OfoConversationClickListener")
                    false
                }
            }
            else -> false
        }
    }

    override fun onQuickReplyClick(context: Context?): Boolean {
        return super.onQuickReplyClick(context)
    }
}
