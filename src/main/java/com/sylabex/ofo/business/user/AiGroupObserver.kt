/*
 * Prepares and opens an AI group chat from an AiGroupIdBean. It fills RongUserInfoManager's caches
 * before routing, so the conversation screen finds names and avatars already cached. The group,
 * the other user, the logged-in user and every pet listed for this group are each cached. Other
 * users and the current user are cached both as group members and as plain users, while pets get
 * the same two caches. Only after that does it hide loading and route to the group conversation.
 */
package com.sylabex.ofo.business.user

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.context.AppHelper
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.util.JsonUtils
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

internal class AiGroupObserver(
    private val activity: NewUserInformationActivity
) : (AiGroupIdBean) -> Unit {

    override fun invoke(result: AiGroupIdBean) {
        // The bot_ai string replaces the nickname only on the primary or secondary flavor and only
        // when the other user's gened_id equals the fixed id compared here. Everywhere else
        // nicknameShow is used.
        val name = if ((AppHelper.isPrimaryFlavor() || AppHelper.isSecondaryFlavor()) && TextUtils.equals("100001", result.other_user_info.gened_id)) {
            AppHelper.getApplication().getString(R.string.bot_ai)
        } else {
            result.other_user_info.nicknameShow
        }
        // The group reuses the other user's display name and avatar. A null avatar is passed to
        // Uri.parse as an empty string.
        val group = Group(
            result.group_id,
            name,
            Uri.parse(result.other_user_info.avatar ?: "")
        )
        // The group extra holds the other user's JSON, matching the extra used for that user
        // below.
        group.extra = JsonUtils.toJson2(result.other_user_info)
        RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
        // The group-member entry uses the chosen display name, while the plain user entry below
        // keeps the raw nickname.
        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
            GroupUserInfo(result.group_id, result.other_user_info.gened_id, name, JsonUtils.toJson2(result.other_user_info))
        )
        RongUserInfoManager.getInstance().refreshUserInfoCache(
            UserInfo(
                result.other_user_info.gened_id,
                result.other_user_info.nickname,
                Uri.parse(result.other_user_info.avatar ?: "")
            ).apply { extra = JsonUtils.toJson2(result.other_user_info) }
        )
        // The logged-in user is cached as a member of this group as well, with
        // LoginModel.currentUser serialized as its extra.
        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
            GroupUserInfo(result.group_id, LoginModel.currentUser.gened_id, LoginModel.currentUser.nickname, JsonUtils.toJson2(LoginModel.currentUser))
        )
        RongUserInfoManager.getInstance().refreshUserInfoCache(
            UserInfo(
                LoginModel.currentUser.gened_id,
                LoginModel.currentUser.nickname,
                Uri.parse(LoginModel.currentUser.avatar ?: "")
            ).apply { extra = JsonUtils.toJson2(LoginModel.currentUser) }
        )

        // pet_infos is a map keyed by group id. A null map, a missing key or an empty list skips
        // the loop. Otherwise each pet gets a group-member entry and a user entry.
        result.pet_infos?.get(result.group_id)?.takeIf { it.isNotEmpty() }?.forEach {
            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(GroupUserInfo(result.group_id, it.gened_id, it.nickname, JsonUtils.toJson2(it)))
            RongUserInfoManager.getInstance().refreshUserInfoCache(
                UserInfo(
                    it.gened_id,
                    it.nickname,
                    Uri.parse(it.avatar ?: "")
                ).apply { extra = JsonUtils.toJson2(it) }
            )
        }

        // Loading is hidden only after all cache refreshes have run.
        activity.hideLoading()
        // The static pendingSource is set to "view_picture" just before routing.
        OfoConversationActivity.pendingSource = "view_picture"
        // The bundle passes the other user's info as a Serializable to the conversation screen.
        val bundle = Bundle().apply {
            putSerializable("otherUserInfo", result.other_user_info)
        }
        RouteUtils.routeToConversationActivity(activity, Conversation.ConversationType.GROUP, result.group_id, bundle)
    }
}
