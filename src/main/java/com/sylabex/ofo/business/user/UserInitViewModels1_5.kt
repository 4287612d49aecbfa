/*
 * Handles the group id returned for chatting with another user. It fills the chat library's group,
 * group-member and user caches for three sets of people: the other user, the signed-in user and
 * any pets listed under that group id. It then either closes the screen or routes to the group
 * conversation. Every cache entry carries the person's profile as JSON in its extra field.
 */
package com.sylabex.ofo.business.user

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.sylabex.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.util.toJson
import app.context.AppHelper
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

internal class UserInitViewModels1_5(private val activity: UserInformationActivity) :
    (AiGroupIdBean) -> Unit {

    override fun invoke(bean: AiGroupIdBean) {
        // The system nickname string is used only when the flavor check passes and the other
        // gened_id equals the fixed id compared here. In every other case, nicknameShow is used.
        val name = if ((AppHelper.isVariantFlavor() || AppHelper.isIn()) && TextUtils.equals(
                "100001",
                bean.other_user_info.gened_id
            )
        ) {
            AppHelper.getAppContext()
                .getString(R.string.message_system_nickname)
        } else {
            bean.other_user_info.nicknameShow
        }
        val group = Group(
            bean.group_id, name,
            Uri.parse(bean.other_user_info.avatar ?: "")
        )
        group.extra = bean.other_user_info.toJson()
        RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
            GroupUserInfo(bean.group_id, bean.other_user_info.gened_id, name,
            bean.other_user_info.toJson())
        )
        // The user cache entry takes the plain nickname, not the possibly replaced display name
        // used for the group.
        RongUserInfoManager.getInstance().refreshUserInfoCache(
            UserInfo(bean.other_user_info.gened_id,
            bean.other_user_info.nickname, Uri.parse(bean.other_user_info.avatar ?: "")).apply {
                extra = bean.other_user_info.toJson()
            }
        )
        // The signed-in user is added to the same group's member cache, together with a user-cache
        // entry.
        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
            GroupUserInfo(bean.group_id, LoginModel.currentUser.gened_id,
            LoginModel.currentUser.nickname, LoginModel.currentUser.toJson())
        )
        RongUserInfoManager.getInstance().refreshUserInfoCache(
            UserInfo(LoginModel.currentUser.gened_id,
            LoginModel.currentUser.nickname,
            Uri.parse(LoginModel.currentUser.avatar ?: "")).apply {
                extra = LoginModel.currentUser.toJson()
            }
        )

        // Pets come from pet_infos under this group_id. A missing map, a missing key or an empty
        // list adds nothing.
        if (bean.pet_infos?.get(bean.group_id)?.isNotEmpty() == true) {
            bean.pet_infos?.get(bean.group_id)!!.forEach {
                RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                    GroupUserInfo(bean.group_id, it.gened_id,
                    it.nickname, it.toJson())
                )
                RongUserInfoManager.getInstance().refreshUserInfoCache(
                    UserInfo(it.gened_id,
                    it.nickname, Uri.parse(it.avatar?:"")).apply {
                        extra = it.toJson()
                    }
                )
            }
        }
        activity.hideLoading()
        // If the screen was opened from a chat and the user has not advanced to a next profile, it
        // finishes without routing.
        if (activity.fromChat && !activity.isNext) {
            activity.finish()
        } else {
            // pendingSource is a shared field, set before routing so that it is already in place
            // when the conversation starts.
            OfoConversationActivity.pendingSource = "view_picture"
            val bundle = Bundle()
            // The other user's profile goes to the conversation as a Serializable extra under
            // otherUserInfo.
            bundle.putSerializable("otherUserInfo", bean.other_user_info)
            RouteUtils.routeToConversationActivity(
                activity, Conversation.ConversationType.GROUP,
                bean.group_id, bundle
            )
        }
    }

}
