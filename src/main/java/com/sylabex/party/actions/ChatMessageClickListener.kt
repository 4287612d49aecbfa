/*
 * Handles a tap on one of the actions in a chat message's popup, chosen by the action code given
 * at construction. Code 0 schedules PartyMultiActionRunnable for the message's sender on the chat
 * activity's handler. Code 1 gathers the text messages around the tapped one and builds the
 * /report route for its sender. Any other code copies the message text to the clipboard. Each
 * branch reads the ChatMessage from the popup's payload.
 */
package com.sylabex.party.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.sylabex.ofo.business.chat.entity.ReportMessageEntity
import com.sylabex.ofo.business.chat.views.ChatPopupWindow
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyMultiActionRunnable
import com.sylabex.party.entity.ChatMessage
import app.util.ToastAndJsonUtils
import util.Router

/**
 * chatPopup must carry a ChatMessage as its payload, since every branch casts it without a check.
 */
class ChatMessageClickListener(val chatPopup: ChatPopupWindow, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (chatPopup.target is PartyChatActivity) {
                    // A message without a sender has nobody to act on, so the popup just closes.
                    val from = (chatPopup.payload as ChatMessage).from ?: run {
                        chatPopup.dismiss()
                        return
                    }
                    (chatPopup.target as PartyChatActivity).let {
                        // The runnable is posted 300 ms later rather than run at once, and only
                        // when the popup's target is a PartyChatActivity; any other target only
                        // gets the dismiss below.
                        it.messageHandler.postDelayed(PartyMultiActionRunnable(from,
                                it),
                                300)
                    }

                }
                chatPopup.dismiss()
            }
            1 -> {
                val currentSession = PartyModel.getInstance().currentSession
                // If the sender or the current session is missing, the branch returns before the
                // dismiss at its end is reached.
                val from = (chatPopup.payload as ChatMessage).from ?: return
                currentSession ?: return

                //上报消息组装
                val chatContents = arrayListOf<ReportMessageEntity>()
                val contentList = currentSession.chatManager.messages
                // indexOf gives -1 when the tapped message is not in the session's list; then
                // nothing is collected and chatContents stays empty. Otherwise the code walks back
                // from the tapped message and takes up to 7 normal text messages with a non-null
                // message, newest first. The tapped message is counted if it qualifies. It then
                // takes up to 6 qualifying messages after it, in order. Example: tapping index 10
                // of 20 plain text messages gives indices 10 down to 4, then 11 to 16, 13 entries
                // in all.
                contentList.indexOf(chatPopup.payload as ChatMessage).takeIf { it != -1 }?.let { index ->
                    (0..index).reversed().filter { contentList[it].isNormalTextMessage() && contentList[it].message != null }
                            .take(7).mapTo(chatContents,
                                    { position ->
                                        val chatMessage = contentList[position]
                                        ReportMessageEntity(chatMessage.textContent,
                                                chatMessage.id.toInt(),
                                                "",
                                                chatMessage.senderId,
                                                chatMessage.chatTime,
                                                "")
                                    })
                    contentList.slice(index + 1 until contentList.size)
                            .filter { it.isNormalTextMessage() && it.message != null }
                            .take(6).mapTo(chatContents,
                                    { chatMessage ->
                                        ReportMessageEntity(chatMessage.textContent,
                                                chatMessage.id.toInt(),
                                                "",
                                                chatMessage.senderId,
                                                chatMessage.chatTime,
                                                "")
                                    })
                }
                LogUtils.d("report chatContents size: ${chatContents.size}, report message: ${chatContents}",
                        "PartyActionDialog")

                Router.build("/report")
                        .u("userId", from.real_uid)
                        .t("reportMessages", chatContents)
                        .u("reportType", "party_msg")
                        .u("partyId", currentSession.room.id)
                        .A(null)
                chatPopup.dismiss()
            }
            else -> {
                val text = (chatPopup.payload as ChatMessage).textContent
                // Empty or null text copies nothing and just closes the popup.
                if (TextUtils.isEmpty(text)) {
                    chatPopup.dismiss()
                    return
                }
                val cmb = chatPopup.contentView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("ofo", text)
                // A SecurityException from setting the clip is only printed, so the success toast
                // below still shows.
                try {
                    cmb.setPrimaryClip(clipData)
                }
                catch (e: SecurityException) {
                    e.printStackTrace()
                }

                ToastAndJsonUtils.showToast(chatPopup.contentView.context, "copy success")
                chatPopup.dismiss()

            }
        }
    }
}
