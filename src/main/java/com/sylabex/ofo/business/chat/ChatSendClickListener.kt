package com.sylabex.ofo.business.chat

import android.view.View
import android.widget.EditText
import app.thread.AppGlobals
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.LoginModel
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

/**
 * The send icon of a private chat, as UniClickListener is the family chat's: while fewer than
 * im_spam_word_threshold messages were counted, text with spam words is only stored locally as a
 * "dirty" message; any other text goes out through the input's own send action once the risk
 * check passes.
 */
class ChatSendClickListener(
    private val clickDelegate: View.OnClickListener?,
    private val editText: EditText?,
    private val targetId: String,
    private val fragment: OfoConversationFragment,
) : View.OnClickListener {

    /** Set while the risk check runs, so a second tap sends nothing. */
    private var sending = false

    override fun onClick(v: View) {
        if (sending) return
        val text = editText?.text.toString()
        if (fragment.messageCount < AppConfigManager.getAppConfig().im_spam_word_threshold) {
            val logParams = hashMapOf<String, Any>(
                "to" to targetId,
                "source" to "im",
                "from" to LoginModel.currentUser.gened_id,
            )
            if (SpamWordFilter.getInstance().filterSpamWord(text.lowercase(), logParams).second) {
                val content = TextMessage(text)
                content.setExtra("dirty")
                IMCenter.getInstance().insertOutgoingMessage(
                    Conversation.ConversationType.PRIVATE,
                    targetId,
                    Message.SentStatus.READ,
                    content,
                    AppGlobals.TimeUtils.currentTime(),
                    DirtyMessageCallback()
                )
                editText?.setText("")
                return
            }
        }
        sending = true
        RiskControlChecker.checkChatText(text, RiskControlManager.RiskScene.CHAT, targetId, callback = { passed ->
            sending = false
            if (passed) clickDelegate?.onClick(v)
        }, errorAction = {
            sending = false
            LitNetErrorHandler(it)
        })
    }
}
