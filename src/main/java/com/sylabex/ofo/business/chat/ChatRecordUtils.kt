/*
 * Helpers for chat reporting: formatting number lists, naming a message's content type, finding
 * local midnight, and tracking for each conversation how far its history has been fetched.
 * reportSessionInfo reads and updates lastReportTimes, keyed by conversation target id. Each call
 * starts from the receivedTime saved by the last non-empty fetch, or from today's start when
 * nothing is stored.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ofo.business.analyse.GAEvent
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import java.util.Calendar

object ChatRecordUtils {

    /**
     * Maps a target id to the receivedTime of the last message in that conversation's last
     * non-empty fetch; it lives for as long as the process does.
     */
    private val lastReportTimes: HashMap<String, Long> = hashMapOf()

    /**
     * Truncates each value with toInt and joins the values in brackets: [1.9, 2, 3] gives
     * "[1,2,3]" and a single 5 gives "[5]". An empty list gives an empty string, not "[]".
     */
    fun List<Number>.formatIntList(): String {
        if (this.isEmpty()) {
            return ""
        } else {
            val sb = StringBuilder()
            forEachIndexed { index, i ->
                val int = i.toInt()

                if (index == 0) {
                    sb.append("[")
                }

                sb.append(int)
                sb.append(if (index != this.size - 1) "," else "")
                sb.append(if (index == this.size - 1) "]" else "")
            }
            return sb.toString()
        }
    }

    /**
     * Returns an empty string when the message or its content is null; any content other than
     * text, image or the two voice kinds maps to custom.
     */
    fun messageType(message: Message?): String {
        if (message == null || message.content == null) return ""
        val content = message.content
        return when (content) {
            is TextMessage -> {
                "text"
            }
            is ImageMessage -> {
                "picture"
            }

            is VoiceMessage, is HQVoiceMessage -> {
                "voice"
            }
            else -> {
                "custom"
            }
        }
    }

    /**
     * Midnight of the current day in the device's default time zone, in epoch milliseconds.
     */
    fun todayStartMillis(): Long {
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance().apply { timeInMillis = now }
        with (calendar) {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    val sessionCache: HashMap<String, Any> = hashMapOf()

    /**
     * Loads the conversation's messages since the last recorded time (or the start of today)
     * and hands them to the report callback.
     */
    fun reportSessionInfo(message: Message, gaEvent: GAEvent, markId: String) {
        val lastFind = if (lastReportTimes.containsKey(message.targetId)) {
            lastReportTimes[message.targetId] ?: todayStartMillis()
        } else {
            todayStartMillis()
        }

        val sendMessageCnt = arrayListOf<Int>()
        val receivedMessageCnt = arrayListOf<Int>()

        var sendFriends = 0
        var sendNonFriends = 0

        val callback: (List<Message>?) -> Unit = { historyMessages ->

            if (!historyMessages.isNullOrEmpty()) {
                lastReportTimes[message.targetId] = historyMessages.last().receivedTime
            }
        }

        // Any exception from the SDK call is handled as an empty result, so the stored time stays
        // unchanged.
        try {
            RongIMClient.getInstance().getHistoryMessages(
                message.conversationType, message.targetId, lastFind, 0, 360,
                ListResultCallback(callback)
            )
        } catch (e: Exception) {
            callback.invoke(null)
        }
    }

}
