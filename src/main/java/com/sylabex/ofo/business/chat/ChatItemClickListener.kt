/*
 * Handles clicks for several chat views, picking the behavior by clickAction and casting target
 * and extra to what that branch needs. One branch toggles a conversation's pinned state through
 * IMCenter, and one cycles the pet shown in EditPetFragment. Another runs a series of checks
 * before forwarding the click to the wrapped listener. The default opens a recommended party room
 * from the chat list after tracking the tap. A clickAction paired with arguments of the wrong
 * types fails with ClassCastException on click.
 */
package com.sylabex.ofo.business.chat

import android.view.View
import android.widget.ImageView
import app.context.AppHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.config.PetSelection
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.ranking.ToastUtils
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import router.Router2
import image.isVisible
import image.loadImage

class ChatItemClickListener(
    private val clickAction: Int,
    private val target: Any?,
    private val extra: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val captured0 = target
        val captured1 = extra
        when (clickAction) {
            0 -> { // pin or unpin the conversation
                val conversation = captured0 as Conversation
                val owner = captured1 as UserProfileDialogFragment
                // The new top state is the negation of the current one; PinConversationCallback
                // later reads isTop() on this same Conversation object to choose its toast and
                // event.
                IMCenter.getInstance().setConversationToTop(
                    conversation.getConversationType(),
                    conversation.getTargetId(),
                    !conversation.isTop(),
                    false,
                    PinConversationCallback(conversation, owner),
                )
                // The dialog is dismissed at once, before the pin result arrives; the callback
                // keeps the dialog only to read targetUser.
                owner.dismiss()
            }
            1 -> { // switch to the next pet, wrapping around
                val dlg = captured0 as EditPetFragment
                val customs = captured1 as List<PetSelection>
                dlg.trackClick("change")
                // Advances with wrap-around: with three pets and selectedIndex 2, the index
                // becomes 3, fails the size check and resets to 0; an index still negative after
                // the increment also resets to 0.
                dlg.selectedIndex = dlg.selectedIndex + 1
                if (dlg.selectedIndex >= customs.size || dlg.selectedIndex < 0) {
                    dlg.selectedIndex = 0
                }
                // avatar keeps the pet's fileid, and the same value is what loadImage receives for
                // the preview.
                dlg.avatar = customs.get(dlg.selectedIndex).fileid
                (dlg.binding.ivPet as ImageView).loadImage(dlg.avatar)
            }
            2 -> { // checks before passing the click on
                val fragment = captured0 as OfoConversationFragment
                val originalClick = captured1 as View.OnClickListener?
                val accostBtn = fragment.accostButton
                // The checks run in order and the first that applies wins: a visible accost
                // button, then the chat limit, then the not-followed state; only when none applies
                // is the original listener called.
                if (accostBtn != null && accostBtn.isVisible()) {
                    ToastUtils.showToast(
                        AppHelper.getApplication().getString(R.string.can_reply_message_first),
                        0, 3
                    )
                    return
                }
                val activity = fragment.activity
                val ofocActivity = if (activity is OfoConversationActivity) activity else null
                // The limit check applies only when the hosting activity is an
                // OfoConversationActivity; isChatLimited itself is read from the companion, not
                // from the instance.
                if (ofocActivity != null && OfoConversationActivity.isChatLimited()) {
                    ToastUtils.showToast(
                        AppHelper.getApplication().getString(R.string.accost_limit),
                        0, 3
                    )
                    val groupActivity = fragment.activity
                    val chatTypeOfo = groupActivity as? OfoConversationActivity
                    // chat_type is real_chat for a love group or a private chat and virtual_chat
                    // otherwise, including when the activity is not an OfoConversationActivity.
                    val chatType = if (chatTypeOfo != null && chatTypeOfo.isLoveGroup()) {
                        "real_chat"
                    } else {
                        val act = fragment.activity
                        val oca = (act as? OfoConversationActivity)
                        if (oca != null && oca.isPrivateChat()) "real_chat" else "virtual_chat"
                    }
                    GAEvent("frequency_control").apply {
                        putString(
                            "action",
                            if (OfoConversationActivity.chatLimitState == 1) "accost_limit" else "accost_limit_hour"
                        )
                        putString("userid", LoginModel.currentUser.user_id)
                        putString("country", LoginModel.currentUser.country)
                        putString("chat_type", chatType)
                        track()
                    }
                } else if (fragment.isNotFollowed()) {
                    ToastUtils.showToast(
                        AppHelper.getApplication().getString(R.string.cannot_chat_message_if_not_followed),
                        0, 3
                    )
                } else {
                    // A null wrapped listener means the click does nothing, even after passing
                    // every check.
                    originalClick?.onClick(view)
                }
            }
            else -> { // chat list middle avatar: open the party room
                val room = captured0 as PartyRoom
                val vhCapture = captured1 as BaseViewHolder
                // The tracked record carries the room id, participant count, recommendation
                // reason, first mic user id and the item's absolute adapter position as order.
                com.applovin.exoplayer2.e.i.A_2.g("chat_list", "chat_list_middle_avatar", "party").apply {
                    putString("party_id", room.id)
                    putString("participants_num", room.affiliations_count.toString())
                    putString("reason", room.rec_reason)
                    putString("other_user_id", room.first_mic_user_info?.user_id)
                    putInt(vhCapture.absoluteAdapterPosition, "order")
                    track()
                }
                // Opens the room route with rec_reason sent as rec_tag, plus rec_source and a
                // fromParam equal to the tracked page element.
                Router2.build("/party/room")
                    .u("id", room.id)
                    .u("fromParam", "chat_list_middle_avatar")
                    .u("rec_tag", room.rec_reason)
                    .u("rec_source", room.rec_source)
                    .A(null)
            }
        }
    }
}
