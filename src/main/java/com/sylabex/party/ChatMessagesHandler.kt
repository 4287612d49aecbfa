/*
 * Receives a batch of chat messages with an auto-scroll flag and appends it to the room's chat
 * list. Before appending, it tunes the item animator's move duration by how soon this batch
 * follows the previous one. It also expands gift messages of resource type 7 that list more than
 * one send result into one message per result. It stores the batch time in the activity's
 * pendingTimestamp, which the next call reads, then scrolls or shows the subtitle hint, and
 * finally queues party_gifts messages for animation.
 */
package com.sylabex.party

import android.text.TextUtils
import android.view.View
import app.ui.binding.PartyRoomBinding
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.gift.GiftAnimQueue

/**
 * Pair<List<ChatMessage>, autoScroll>. Splits multi-receiver gift messages, adds the
 * batch to the chat list, scrolls or shows the new-message hint, and queues the gift animations.
 */
internal class ChatMessagesHandler(
    private val activity: PartyChatActivity
) : (Pair<List<ChatMessage>, Boolean>) -> Unit {
    override fun invoke(event: Pair<List<ChatMessage>, Boolean>) {
        val sourceMessages = event.first
        val autoScroll = event.second
        // Read before the data is added, so it reflects where the user was before the list grows.
        val atBottom = (activity.binding as PartyRoomBinding).recyclerView.isScrolledToEnd()
        // Gap since the previous batch, whose time is written to pendingTimestamp further down.
        val timeFromLastNewMessage = System.currentTimeMillis() - activity.pendingTimestamp


        (activity.binding as PartyRoomBinding).recyclerView.getItemAnimator()?.let { animator ->
            animator.moveDuration = when {
                // Example: batches 100 ms apart fail this check, match the next one and get 50 ms
                // moves, while bursts under 80 ms move instantly.
                timeFromLastNewMessage < 80L -> 0L
                timeFromLastNewMessage < 150L -> 50L
                timeFromLastNewMessage < 300L -> 100L
                else -> 250L
            }
        }


        val postMessages = ArrayList<ChatMessage>()
        for (message in sourceMessages) {
            val giftData = message.formatContent["data"] as? Gift
            if (giftData != null && giftData.giftResourceType == 7) {
                @Suppress("UNCHECKED_CAST")
                val sendResults = message.formatContent["send_results"] as? List<SendGiftResult>
                // Only more than one result triggers the split; with zero or one result the
                // message passes through unchanged.
                if (sendResults != null && !sendResults.isEmpty() && sendResults.size > 1) {
                    for (sendResult in sendResults) {
                        val splitMsg = ChatMessage("party_gifts")
                        splitMsg.member = PartyRtmMember(0)
                        // Each copy keeps the original's data, from, to, all and send_id but
                        // carries a one-item result list, so a gift with three results becomes
                        // three messages.
                        splitMsg.formatContent.putAll(
                            mapOf(
                                "data" to message.formatContent["data"],
                                "from" to message.formatContent["from"],
                                "to" to message.formatContent["to"],
                                "send_results" to arrayListOf(sendResult),
                                "all" to message.formatContent["all"],
                                "send_id" to message.formatContent["send_id"]
                            )
                        )
                        postMessages += splitMsg
                    }
                } else {
                    postMessages += message
                }
            } else {
                postMessages += message
            }
        }


        activity.pendingTimestamp = System.currentTimeMillis()

        (activity.binding as PartyRoomBinding).chatLayout2.adapter.addData(postMessages)

        // autoScroll forces the jump; otherwise the list follows only if the user was already at
        // the end, else the subtitle hint becomes visible.
        if (autoScroll || atBottom) {

            activity.scrollToLatestMessage()
        } else {

            (activity.binding as PartyRoomBinding).subtitleText.setVisibility(View.VISIBLE)
        }

        // Iterates the original batch rather than postMessages, so split copies are never queued
        // and each original party_gifts message is queued once.
        event.first.filter { it.type == "party_gifts" }.forEach { message ->
            val logParts = arrayOf("enqueue gift message:${message.formatContent["data"]}")
            // Joins the non-empty parts into one log line and logs it under the GiftTrace tag only
            // when it is non-empty.
            val builder = StringBuilder()
            for (part in logParts) {
                if (!TextUtils.isEmpty(part)) {
                    builder.append(part)
                }
            }
            val logText = builder.toString()
            if (!TextUtils.isEmpty("GiftTrace") && !TextUtils.isEmpty(logText)) {
                LogUtils.log(3, 2, "GiftTrace", logText)
            }
            GiftAnimQueue.enqueueGift(message, "party")
        }
    }
}
