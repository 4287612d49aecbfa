/*
 * Sends a party chat message only after it passes a length cap, a rate limit and a spam-word
 * filter, and, unless the filter settles it, an asynchronous risk check. The rate limit is a
 * sliding window over timestamps kept in PartyDataCache's pendingQueue; this code only trims and
 * counts that queue. The checks run on the text with @(name:…,id:…) mention markup reduced to
 * "@name", but the raw text, markup included, is what gets sent. isChecking is stored on the
 * PartyMessageSender handed to both risk-check callbacks, so further sends are dropped until one
 * of them answers.
 */
package com.sylabex.party.input

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.chat.RiskControlChecker
import com.sylabex.ofo.business.chat.RiskControlManager.RiskScene
import com.sylabex.ofo.business.chat.SpamWordFilter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyModel
import com.sylabex.party.manager.PartyDataCache
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import tracker.ActivityTracker
import app.util.ToastAndJsonUtils

/** 派对消息发送 */
class InputHelper(private val sender: PartyMessageSender) {

    // 风控校验进行中时不再发送
    var isChecking: Boolean
        get() = sender.sending
        set(value) { sender.sending = value }

    /**
     * 发送派对消息
     * @param inputText 输入的文本内容
     */
    fun sendMsg(inputText: String) {
        // Drops the call with no toast while a risk check is still pending.
        if (isChecking) return
        
        val partyData = PartyDataCache.instance
        val context = ActivityTracker.getAppContext()
        
        // 检查消息长度限制
        if (inputText.length > AppConfigManager.getAppConfig().party_frequency_control.frequency_control_chr_count) {
            ToastAndJsonUtils.showToast(context, context.getString(2131887541))
            return
        }

        val frequencyConfig = AppConfigManager.getAppConfig().party_frequency_control
        // The interval setting is multiplied into milliseconds, so an interval of 10 gives a 10000
        // ms window.
        val maxFreq = frequencyConfig.frequency_control_msg_interval * 1000L

        // 清理过期时间戳
        while (partyData.pendingQueue.isNotEmpty()) {
            // peek cannot be null because the loop checks that the queue is not empty. Trimming
            // stops at the first timestamp still inside the window, so entries behind it are not
            // examined; e.g. window 10000, now 50000, queue [38000, 45000] removes 38000 and keeps
            // 45000.
            val timestamp = partyData.pendingQueue.peek()!!
            if (System.currentTimeMillis() - timestamp > maxFreq) {
                partyData.pendingQueue.remove(timestamp)
            } else {
                break
            }
        }

        // 检查发送频率限制
        if (partyData.pendingQueue.size >= frequencyConfig.frequency_control_msg_count) {
            // Reached when the in-window count is at or above the limit; with a limit of 3 and
            // three recent timestamps, the fourth message is refused.
            ToastAndJsonUtils.showToast(context, context.getString(2131887540))
            return
        }

        // 发送消息
        val partySession = PartyModel.getInstance().currentSession ?: return
        val room = partySession.room
        // Source, sender id and party id go to the spam filter as a copied HashMap.
        val map = A_2.p("source", "party_im").apply {
            put("from", LoginModel.currentUser.user_id)
            put("party_id", room.id)
        }

        var content = inputText.toString()
        // 去除@标记后的文本用于敏感词及风控校验
        val messageToSend = extractCleanText(inputText)
        
        // 过滤垃圾词汇（使用清洁文本）
        val result = SpamWordFilter.getInstance().filterSpamWord(messageToSend, HashMap<String, Any>(map))
        content = inputText.toString()
        
        // When the filter's second value is true, the raw content goes straight to the session and
        // no risk check runs, so isChecking is never set.
        if (result.second) {
            partySession.sendNormalMessage(content, false)
            return
        }

        // Set before the async check and cleared by either answer: a passed check sends the raw
        // content to the room (RiskCheckResultSender), a flagged one or an error keeps it with the
        // sender (RiskCheckResultSender, RiskCheckErrorSender).
        isChecking = true
        // Both callbacks receive the same holder, so they see the same content.
        val ref = Ref.ObjectRef<String>().apply { element = content }
        RiskControlChecker.checkChatText(messageToSend, RiskScene.PARTY_CHAT, room.id, RiskCheckResultSender(sender, partySession, ref), RiskCheckErrorSender(sender, partySession, ref))
    }
    
    /**
     * 去除@标记后的纯文本
     */
    private fun extractCleanText(inputText: String?): String {
        // Null comes back as "" and an empty string comes back unchanged.
        if (inputText.isNullOrEmpty()) {
            return inputText ?: ""
        }
        
        // 处理多个@格式
        val spannableBuilder = SpannableStringBuilder(inputText)
        // The non-greedy name group runs up to the first ",id:" that is followed by letters or
        // digits and ")".
        val pattern: Pattern = Pattern.compile("@\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)")
        val matcher: Matcher = pattern.matcher(inputText)
        var removed = 0
        
        while (matcher.find()) {
            val name = matcher.group(1)
            val id = matcher.group(2)
            // The id group needs at least one character, so only an empty name reaches this skip;
            // that markup stays as it is and removed does not grow.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
                continue
            }
            val displayText = "@$name"
            // matcher offsets refer to the original input, so they are shifted by the characters
            // already removed. E.g. "hi @(name:Bo,id:a1)" matches [3,19), becomes "hi @Bo", and
            // removed grows by 16 − 3 = 13.
            spannableBuilder.replace(matcher.start() - removed, matcher.end() - removed, displayText)
            removed += (matcher.end() - matcher.start()) - displayText.length
        }
        
        return spannableBuilder.toString()
    }

    companion object {
        val cache = HashMap<Any, Any>()
    }
}
