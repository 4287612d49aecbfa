/*
 * Sends a fetched congratulation text to the open chat, then closes the dialog that asked for it.
 * A family voice session takes priority and gets a plain group text sent to its room through the
 * IM kit. Otherwise the party session gets the text prefixed with mentions of both partners. With
 * neither session, nothing is sent and the dialog stays open.
 */
package com.sylabex.party.couple

import com.sylabex.party.PartyModel

import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

class CongratulateTextHandler(
    private val dialog: CpCongratsDialog,
    private val model: PartyLoverLetterModel
) : (CongratulateText) -> Unit {

    override fun invoke(congratulateText: CongratulateText) {
        val msg = congratulateText.text
        val session = FamilyVoiceHelper.getInstance().session
        if (session != null) {
            val content = TextMessage.obtain(msg)
            val message = Message.obtain(session.room.rongId, Conversation.ConversationType.GROUP, content)
            IMCenter.getInstance().sendMessage(message, msg, msg, null)
            dialog.dismiss()
            return
        }
        val partySession = PartyModel.getInstance().currentSession
        partySession?.also {
            // Example: sender Ann with id 12, receiver Bo with id 34 and text Hi give
            // "@(name:Ann,id:12) @(name:Bo,id:34) Hi". A null nickname or id is appended as
            // "null".
            val nameId = StringBuilder().apply {
                append("@(name:")
                append(model.sender_info?.nickname)
                append(",id:")
                append(model.sender_info?.virtual_uid)
                append(")")
                append(" ")
                append("@(name:")
                append(model.receiver_info?.nickname)
                append(",id:")
                append(model.receiver_info?.virtual_uid)
                append(")")
                append(" ")
                append(msg)
            }.toString()
            it.sendNormalMessage(nameId, true)
            dialog.dismiss()
        }
    }
}
