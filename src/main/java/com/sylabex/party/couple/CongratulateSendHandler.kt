/*
 * Sends a chosen congratulation text, then closes the dialog. When a family voice session exists,
 * the text goes as a group message to that room's conversation. Otherwise it goes to the current
 * party session, prefixed with @-mentions of both CP members taken from the model.
 */
package com.sylabex.party.couple

import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.party.PartyModel
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

class CongratulateSendHandler(
    private val dialog: CpUpgradeCongratsDialog,
    private val model: PartyCpUpgradeModel
) : (CongratulateText) -> Unit {

    override fun invoke(it: CongratulateText) {
        // The `!!` throws a NullPointerException if no FamilyVoiceHelper instance exists, before
        // either branch runs.
        val helper = FamilyVoiceHelper.instance!!
        val session = helper.session
        if (session != null) {
            val mes = TextMessage.obtain(it.text)
            val obtain = Message.obtain(
                session.room.rongId,
                Conversation.ConversationType.GROUP,
                mes
            )
            IMCenter.getInstance().sendMessage(obtain, it.text, it.text, null)
            dialog.dismiss()
        } else {
            // With neither kind of session, this returns without sending anything and leaves the
            // dialog open.
            val partySession = PartyModel.getInstance().currentSession ?: return
            // The mention format is "@(name:<nickname>,id:<virtual_uid>) ", once for the sender
            // and once for the receiver, followed by the picked text.
            val text =
                    "@(name:${model.sender_info?.nickname},id:${model.sender_info?.virtual_uid}) " +
                    "@(name:${model.receiver_info?.nickname},id:${model.receiver_info?.virtual_uid}) " + it.text
            partySession.sendNormalMessage(text, true)
            dialog.dismiss()
        }
    }

}
