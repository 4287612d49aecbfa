/*
 * Renders the return-gift reminder item in the party chat. It finds the two views of the two-text
 * layout and wraps them in a binding. It then reads the ReturnGiftInfo carried by the message,
 * tracks a reminder event for the current room and attaches a click handler with that binding.
 * Last, it fills the title with the sender's nickname, shortened if long. The renderer reports
 * view type 27 and the payload "return_gift".
 */
package com.sylabex.party.message.custom

import analytics.Analytics
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TwoTextBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.PartyModel
import com.sylabex.party.R
import com.sylabex.party.activitynotice.PartyClickListener
import com.sylabex.party.entity.ChatMessage
import com.tencent.mmkv.MMKV
import app.party.message.ChatMessageRenderer
import util.ViewFinder

/**
 * Chat item reminding the user to return a gift in the party room.
 */
class ReturnGiftMessageProvider : ChatMessageRenderer {

    companion object {
        /**
         * Exposes the store as a plain static field to Java callers.
         */
        @JvmField
        val returnMessageCache: MMKV = MMKV.mmkvWithID("return_message")
    }

    override fun getLayoutRes(): Int =
        R.layout.layout_two_text

    override fun bind2(holder: BaseViewHolder, info: ChatMessage) {
        holder.itemView.run {
            // Both views are required: a layout lacking either id throws at once, naming the
            // missing resource.
            val tvTitle = ViewFinder.findChildViewById<TextView>(R.id.message_text_title, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.message_text_title))
            val tvContentLoud = ViewFinder.findChildViewById<TextView>(R.id.message_text_content_loud, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.message_text_content_loud))
            // The item root must be a ConstraintLayout, or this cast throws a ClassCastException.
            val binding = TwoTextBinding(this as ConstraintLayout, tvTitle, tvContentLoud, 3)
            // A message whose payload is not a ReturnGiftInfo is left half bound: no event, no
            // click handler, and the title keeps its earlier text.
            val giftInfo = info.what as? ReturnGiftInfo ?: return

            // This runs on every bind, so binding the same item again tracks the event again.
            val event = Analytics.buildEvent("party_room", "party_return_gift_reminder", "party")
            // With no session or room, the id falls back to an empty string.
            event.setRoomId(PartyModel.getInstance().currentSession?.room?.id.orEmpty())
            event.track()
            setOnClickListener(PartyClickListener(15, binding, giftInfo))

            tvTitle.text = context.getString(
                R.string.live_return_gift_tip,
                with(giftInfo.sendInfo.nicknameVirtualShow.orEmpty()) {
                    // Long nicknames are cut to 10 characters.
                    if (length > 10) {
                        // Exactly 10 characters is kept whole: "abcdefghij" stays
                        // "abcdefghij".
                        substring(0, 10) + "..."
                    } else {
                        // A null nickname becomes empty here. A 12-character name becomes its
                        // first 10 characters plus "...", 13 characters in all.
                        this
                    }
                }
            )
        }
    }

    override fun getPayloads() =
        listOf("return_gift")

    override fun getViewType(): Int =
        27
}
