/*
 * Handles "party_public_words" board messages for a room session. A first when on data.type runs
 * side effects for whatever party the message names: admin changes reload party info into
 * session.room, wealth or charisma level-ups notify the current user, and member level-ups notify
 * session listeners. A message naming a different party stops after that. Other messages become
 * "board_message" chat entries and then update room fields by type: room mode, privilege level,
 * auto mic lock and sound-effect blocking. Mode and sound-effect changes also post EventBus
 * events.
 */
package com.sylabex.party.message.handler

import android.text.TextUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.MemberLevelUpgradeInfo
import com.sylabex.party.PartyLevelUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyRtmMember
import com.sylabex.party.PartySession
import com.sylabex.party.PartyStubF
import com.sylabex.party.PartyTagMarker
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.CompatViewMessage
import com.sylabex.party.net.getPartyInfo
import app.party.message.RtmMessageWrapper
import org.greenrobot.eventbus.EventBus

class CompatViewMessageHandler : AbstractUserMessageHandler() {
    override fun getSupportedTypes() = listOf("party_public_words")

    override fun getDataType() = CompatViewMessage::class.java

    override fun handleWrapper(session: PartySession, wrapper: RtmMessageWrapper) {
        val data: CompatViewMessage = wrapper.getRawData() as CompatViewMessage? ?: return
        when (data.type) {
            "unset_admin_by_host", "unset_admin_by_self", "set_admin" ->
                //设置管理员/移除管理员
                getPartyInfo(session.room.id) { session.room = it }
            "wealth_level_up", "charisma_level_up" ->
                if (LoginModel.isCurrentUser(data.user_info?.virtual_uid)) {
                    PartyLevelUtils.notifyLevelUp(data.user_info!!, data.type)
                }

            "member_level_up" -> run {
                // A missing user_info, level, origin_level or current session skips the
                // notification without error.
                val info = data.user_info ?: return@run
                val newLevel = data.level ?: return@run
                val originLevel = data.origin_level ?: return@run
                // This session comes from PartyModel rather than the method parameter, and it
                // shadows that parameter inside the run block.
                val session = PartyModel.getInstance().currentSession ?: return@run
                // Listeners fire only for a real increase, such as origin 3 to level 4. An equal
                // or lower level is ignored.
                if (LoginModel.isLoggedIn() && newLevel > originLevel) {
                    for (listener in session.listeners) {
                        listener.onMemberLevelUpgraded(MemberLevelUpgradeInfo(info, originLevel, newLevel))
                    }
                }
            }
        }
        // An empty party_id passes this check. A party_id naming another room ends handling here,
        // after the type-specific work above has already run.
        if (!TextUtils.isEmpty(data.party_id) && !TextUtils.equals(session.room.id, data.party_id)) return
        val message = ChatMessage("board_message")
        message.member = PartyRtmMember(3)
        message.what = data
        session.addChatMessage(message)
        // Group-task completion runs on the main thread, and only for the current user, matched on
        // real_uid rather than virtual_uid.
        if (data.type == "be_group_member" && LoginModel.isCurrentUser(data.user_info?.real_uid)) {
            RequestHelper.runOnMain({ CompleteGroupTaskAction(this) }, this)
        }

        val isModeChange = data.type == "change_room_mode"
        val room = session.room
        if (isModeChange) {
            // A missing room_mode falls back to 1. Mic slots are resized before the PartyStubF
            // event is posted.
            room.room_mode = data.room_mode ?: 1
            session.chatManager.resizeMicSlots()
            EventBus.getDefault().post(PartyStubF()) //房间模式变更通知
        }
        if (data.type == "upgrade_room") {
            room.privilege_level = data.privilege_level;
        }
        if (data.type == "change_auto_lock") {
            room.ext_info.auto_lock_mic = data.auto_lock_mic;
        }
        if (data.type == "block_sound_effects") {
            room.ext_info.block_sound_effects = data.block_status;
            EventBus.getDefault().post(PartyTagMarker())
        }
    }
}
