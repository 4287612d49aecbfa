package com.sylabex.party.message.handler

import android.content.Intent
import android.net.Uri
import app.context.AppHelper
import app.party.message.RtmMessageWrapper
import com.bumptech.glide.Glide
import com.sylabex.OfoApp
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.PartySession
import com.sylabex.party.actions.BeInvitedDialog
import com.sylabex.party.entity.ReplaceMicInfo
import tracker.ActivityTracker
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

/**
 * "party_chat_invite_member", sent by the host or an admin to one member: asks that member to
 * take a seat (or the seat in "replace"), in BeInvitedDialog over the current screen. With the app in the
 * background it comes as a notification with the inviter's avatar, whose tap opens the room and asks there.
 */
class PartyInviteHandler : AbstractUserMessageHandler() {

    override fun getSupportedTypes(): List<String> = listOf("party_chat_invite_member")

    override fun getDataType(): Type? = null

    override fun handleWrapper(session: PartySession, wrapper: RtmMessageWrapper) {
        val replaceJson = wrapper.clientParams["replace"]
        val replace = if (replaceJson.isNullOrEmpty()) null
        else JsonUtils.gson.fromJson(replaceJson, ReplaceMicInfo::class.java)
        if (!OfoApp.isForeground) {
            val invite = BeInvitedDialog.InviteMicBean(wrapper.clientParams["from"] ?: "", wrapper.member.userId, replace)
            val route = Uri.parse("ofo://ofoproject/party/room").buildUpon().appendQueryParameter("party_id", session.room.id)
                .appendQueryParameter("invite_to_mic", JsonUtils.toJson(invite)).build()
            val intent = Intent(AppHelper.getApplication(), MainActivity::class.java).putExtra("route", route.toString())
            val inviter = Ref.ObjectRef<UserInfo>().apply { element = wrapper.member.userInfo }
            Glide.with(AppHelper.getApplication()).asBitmap().load(inviter.element.avatar).into(MicInvitationNotifyTarget(inviter, intent))
            return
        }
        val context = ActivityTracker.getCurrentActivity() ?: return
        BeInvitedDialog.showDialog(
            context,
            wrapper.clientParams["from"] ?: "",
            wrapper.member.userId,
            replace,
            wrapper.clientParams["source"] ?: ""
        )
    }
}
