/*
 * Receives RTM channel events for one FamilyChatState and moves those that change state onto the
 * main thread. Member joins and leaves become MemberUpdateTask with kind 0 or 1. Incoming messages
 * are parsed and posted as MessageDispatchTask, and a server ban posts TaskRunner(9). Attribute
 * and member-count updates are only logged. This class only passes the shared state along to the
 * tasks and never changes it on the callback thread.
 */
package com.sylabex.ofo.business.chat.family

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import app.party.message.PartyMessageParser
import app.task.TaskRunner
import app.thread.ThreadUtil

class FamilyChannelListener(private val state: FamilyChatState) : RtmChannelListener {
    private val logTag = "FamilyChatManager"
    override fun onAttributesUpdated(attributes: MutableList<RtmChannelAttribute>) {
        LogUtils.log(3, 2, logTag, ("onAttributesUpdated: " + attributes.size))
    }

    override fun onBannedByServer() {
        LogUtils.log(3, 2, logTag, "onBannedByServer")
        ThreadUtil.runOnMainThread(TaskRunner(9))
    }

    override fun onMemberCountUpdated(memberCount: Int) {
        LogUtils.log(3, 2, logTag, ("onMemberCountUpdated: $memberCount"))
    }

    override fun onMemberJoined(rtmChannelMember: RtmChannelMember) {
        val userId = rtmChannelMember.userId
        // Members whose id is null or empty are dropped before any logging or task.
        if (TextUtils.isEmpty(userId)) return
        LogUtils.log(3, 2, logTag, ("onMemberJoined: " + userId))
        ThreadUtil.runOnMainThread(MemberUpdateTask(state, userId, rtmChannelMember, 0))
    }


    override fun onMemberLeft(rtmChannelMember: RtmChannelMember) {
        val userId = rtmChannelMember.userId
        if (TextUtils.isEmpty(userId)) return
        LogUtils.log(3, 2, logTag, ("onMemberLeft: " + userId))
        ThreadUtil.runOnMainThread(MemberUpdateTask(state, userId, rtmChannelMember, 1))
    }


    override fun onMessageReceived(rtmMessage: RtmMessage, rtmChannelMember: RtmChannelMember) {
        LogUtils.log(3, 2, logTag, ("onMessageReceived from: " + rtmChannelMember.userId))
        // Parsing runs on the callback thread; only the dispatch moves to the main thread.
        val parsed = PartyMessageParser.parseMessage(rtmMessage, rtmChannelMember)
        ThreadUtil.runOnMainThread(MessageDispatchTask(parsed, 0))
    }

}
