/*
 * Renders a lucky bag chat message as view type 35 with its own layout. bind2 finds the avatar,
 * badge, content container and two text views, then builds an AvatarCardBinding from them. When
 * the message payload is a LuckyBagMsg, it fills in the sender's name, avatar and badge and wires
 * the clicks. The avatar and the name open the member profile, and the content container starts a
 * LuckyBagMsgClickListener. A missing view throws an exception that names its resource.
 */
package com.sylabex.party.lucky

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.view.PartyMsgBadgeLayout
import app.ui.binding.AvatarCardBinding
import databinding.PartyMsgBadgeBinding
import app.party.message.ChatMessageRenderer
import androidx.viewbinding.ViewBindings

class LuckyBagMsgViewHolderBinder : ChatMessageRenderer {
    override fun getViewType(): Int {
        return 35
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_party_lucky_bag_msg
    }

    override fun bind2(holder: BaseViewHolder, message: ChatMessage) {
        val itemView = holder.itemView
        // Views are looked up one by one; missingId holds the id of the first one not found.
        var missingId = 2131362082
        val avatarView = ViewBindings.findChildViewById(itemView, 2131362082) as FrameAvatarView?
        if (avatarView != null) {
            missingId = 2131362115
            val badgeView = ViewBindings.findChildViewById(itemView, 2131362115) as android.view.View?
            if (badgeView != null) {
                val badgeBinding = PartyMsgBadgeBinding.bind(badgeView)
                missingId = 2131362356
                val clContent = ViewBindings.findChildViewById(itemView, 2131362356) as ConstraintLayout?
                if (clContent != null) {
                    missingId = 2131364387
                    val contentTv = ViewBindings.findChildViewById(itemView, 2131364387) as TextView?
                    if (contentTv != null) {
                        missingId = 2131365590
                        // This fifth view is only checked for presence; it is not passed to the
                        // binding.
                        if ((ViewBindings.findChildViewById(itemView, 2131365590) as TextView?) != null) {
                            val binding = AvatarCardBinding(
                                itemView as ConstraintLayout,
                                avatarView,
                                badgeBinding,
                                clContent,
                                contentTv,
                            )
                            // A payload that is not a LuckyBagMsg leaves the views as they were
                            // and returns normally.
                            val msg = message.what as? LuckyBagMsg
                            if (msg != null) {
                                // Without senderInfo, the name, avatar, badge and both profile
                                // listeners are left unset, but the content click is still wired.
                                msg.senderInfo?.let { info ->
                                    contentTv.text = info.nicknameVirtualShow
                                    avatarView.setUserInfo(info, true)
                                    // Modes 0 and 1 make the same profile call, so the avatar and
                                    // the name behave alike.
                                    avatarView.setOnClickListener(MemberAvatarClickListener(binding, info, 0))
                                    contentTv.setOnClickListener(MemberAvatarClickListener(binding, info, 1))
                                    badgeBinding.badgeLayout.bind(info)
                                }
                                // The session is read at bind time and kept by the listener, so a
                                // later click uses the session from bind time, which may be null.
                                val session = PartyModel.getInstance().currentSession
                                clContent.setOnClickListener(
                                    LuckyBagMsgClickListener(
                                        clContent,
                                        session,
                                        msg,
                                        binding,
                                    )
                                )
                            }
                            return
                        }
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getPayloads(): List<String> {
        return listOf("lucky_bag_party_msg")
    }
}
