/*
 * Handles "switch_calculator" RTM messages. It sets the room's show_calculator flag from the
 * message's switch value. When that leaves the counter hidden, rank_info has entries and
 * PartyChatActivity is on top, it shows a result dialog. It then adds an
 * "activate_charisma_counter" chat message and asks the event callback to refresh the counter time
 * and the mic layout.
 */
package com.sylabex.party.message.handler

import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.charmcount.CharismaCounterResultDialog
import com.sylabex.party.entity.ChatMessage
import tracker.ActivityTracker
import app.party.message.RtmMessageWrapper

class CharismaCounterMessageHandler : AbstractUserMessageHandler() {
    override fun getSupportedTypes() = listOf("switch_calculator")

    override fun getDataType() = CharismaCounterRTMModel::class.java

    override fun handleWrapper(session: PartySession, wrapper: RtmMessageWrapper) {
        val summary = wrapper.getRawData() as CharismaCounterRTMModel? ?: return
        // Switch 1 shows the counter, and 0 and 2 both hide it. Any other value leaves the flag as
        // it was.
        when (summary.switch) {
            0 -> session.room.ext_info.show_calculator = false
            1 -> session.room.ext_info.show_calculator = true
            2 -> session.room.ext_info.show_calculator = false
        } //开启/隐藏魅力计数器
        // Results appear only when the counter is now hidden and the rank list is non-empty, for
        // example switch 2 with a filled rank_info.
        if (!session.room.ext_info.show_calculator && !summary.rank_info.isNullOrEmpty()) {
            if (ActivityTracker.getTopActivity() != null && ActivityTracker.getTopActivity() is PartyChatActivity) {//关闭计数器弹窗
                CharismaCounterResultDialog.show(ActivityTracker.getTopActivity()!!, summary.rank_info)
            }
        }
        // The chat message and both refreshes run for every switch value, including values the
        // when above ignores.
        val message = ChatMessage("activate_charisma_counter")
        message.what = summary
        session.addChatMessage(message)
        PartyModel.getInstance().eventCallback?.run { dispatchMessage(summary.time_info,"refresh_charisma_counter") } //开启/关闭时刷新时间
        PartyModel.getInstance().eventCallback?.run { dispatchMessage(null,"refresh_mic_layout") } //开启/关闭时刷新位置
    }
}
