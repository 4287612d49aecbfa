package com.sylabex.party.message.handler

import app.party.message.RtmMessageWrapper
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.PartySession
import com.sylabex.party.actions.BeInvitedDialog
import com.sylabex.party.entity.ReplaceMicInfo
import tracker.ActivityTracker
import java.lang.reflect.Type

/**
 * "party_chat_invite_member", sent by the host or an admin to one member: asks that member to
 * take a seat (or the seat in "replace"), in BeInvitedDialog over the current screen.
 */
class PartyInviteHandler : AbstractUserMessageHandler() {

    override fun getSupportedTypes(): List<String> = listOf("party_chat_invite_member")

    override fun getDataType(): Type? = null

    override fun handleWrapper(session: PartySession, wrapper: RtmMessageWrapper) {
        val context = ActivityTracker.getCurrentActivity() ?: return
        val replaceJson = wrapper.clientParams["replace"]
        val replace = if (replaceJson.isNullOrEmpty()) null
        else JsonUtils.gson.fromJson(replaceJson, ReplaceMicInfo::class.java)
        BeInvitedDialog.showDialog(
            context,
            wrapper.clientParams["from"] ?: "",
            wrapper.member.userId,
            replace,
            wrapper.clientParams["source"] ?: ""
        )
    }
}
