/*
 * Guards a send click. While the fragment's message count is under the configured threshold, text
 * flagged by the spam filter is stored locally as an outgoing group message marked dirty, and the
 * input is cleared. All other text goes to a risk check, and only a passing check forwards the
 * click to clickDelegate. The sending flag blocks repeat clicks until the check calls back.
 * fragment must be set before the first click.
 */
package com.sylabex.ofo.business.chat.family

import android.view.View
import android.widget.EditText
import app.thread.AppGlobals
import com.sylabex.family.Family
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.chat.RiskControlChecker
import com.sylabex.ofo.business.chat.RiskControlManager
import com.sylabex.ofo.business.chat.SpamWordFilter
import com.sylabex.ofo.business.login.LoginModel
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage

/**
 * a delegation of real Click listener to implement more functions
 */
internal class UniClickListener() :
    View.OnClickListener {
    lateinit var fragment: FamilyConversationFragment
    var clickDelegate: View.OnClickListener? = null
    var inputEditText: EditText? = null
    var peerId: String? = null
    var sending = false

    override fun onClick(v: View) {
        // Drops clicks while a risk check is in flight; the flag is cleared in both the pass and
        // the error callbacks.
        if (sending) {
            return
        }
        val logParams: MutableMap<String, Any> = HashMap()
        logParams["to"] = peerId ?: ""
        logParams["source"] = "im"
        logParams["from"] = LoginModel.currentUser.gened_id
        // 先判断是否脏词
        if (fragment.messageCount < AppConfigManager.getAppConfig().im_spam_word_threshold) {
            val filterSpamWord =
                SpamWordFilter.getInstance().filterSpamWord(inputEditText?.text.toString().lowercase(), HashMap(logParams))
            // A true second value from the filter blocks the message.
            if (filterSpamWord.second) {
                //屏蔽
                val content: MessageContent = TextMessage(inputEditText?.text.toString())
                content.setExtra("dirty")
                // Insert message to DB so it's displayed for the sender with the reason for the
                // the mute.
                IMCenter.getInstance()
                    .insertOutgoingMessage(
                        Conversation.ConversationType.GROUP,
                        peerId,
                        Message.SentStatus.READ,
                        content,
                        AppGlobals.TimeUtils.currentTime(),
                        MessageDirtyCallback()
                    )
                inputEditText?.setText("")
                return
            }
        }
        // Set only after the spam branch, so a blocked message never locks the button.
        sending = true
        // 临时约定，若已经加入音聊房就用房间绑定的默认家族ID，否则使用当前用户的家族ID
        var familyId = ""
        // Family ID priority is a non-empty ID from the live voice room, then the user's family,
        // then peerId. If all are missing, it stays empty.
        val roomFamilyId = FamilyVoiceHelper.instance!!.session?.room?.familyId?.takeIf {
            it.isNotEmpty()
        }
        if (roomFamilyId != null) {
            familyId = roomFamilyId
        } else {
            val family: Family? = LoginModel.currentUser.family
            if (family != null) {
                familyId = family.id
            } else {
                peerId?.let {
                    familyId = it
                }
            }
        }

        RiskControlChecker.checkChatText(inputEditText?.text.toString(),
            RiskControlManager.RiskScene.FAMILY, familyId, callback = { passed ->
                sending = false
                if (passed) clickDelegate?.onClick(v)
            }, errorAction = {
                sending = false
            })
    }
}
