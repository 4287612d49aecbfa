/*
 * Runnable that sends an RTM message on: type 0 goes to PartyMessageSender.dispatchMessage, and
 * any other type goes to the handler found in WordGroups.wordIndex by the message's type.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.manager.PartyMessageSender
import app.words.CardBaseAdminMsgHandler
import app.words.WordGroups
import app.party.message.RtmMessageWrapper

class MessageDispatchTask(rtmMessageWrapper: RtmMessageWrapper, i: Int) :
    Runnable {

    val type: Int = i
    val message: RtmMessageWrapper = rtmMessageWrapper


    override fun run() {
        when (type) {
            0 -> PartyMessageSender.dispatchMessage(this.message)
            else -> try {
                (WordGroups.wordIndex.get(this.message.type) as CardBaseAdminMsgHandler?)?.handle(
                    this.message
                )
            } catch (e: Exception) {
                // A missing handler does nothing, and any exception, including a failed cast of
                // the lookup result, is logged rather than thrown.
                LogUtils.logError(
                    "PartyRoomCardHelper", "onMessageReceived: error: $e"
                )
            }
        }
    }
}
