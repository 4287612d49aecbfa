/*
 * Fills the sender header of a user chat message and decides whether its badge is shown. bind2
 * forwards to convert, so a subclass overrides convert and calls it before binding its own
 * content. A resolved UserInfo drives the avatar, the nickname and the badge, and one click
 * listener is shared by the avatar and the nickname. When no UserInfo is resolved, only the badge
 * is hidden, and the avatar and name views are left as they were.
 */
package com.sylabex.party.message.custom

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.getTeamGeneId
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.manager.PartyNewUserTagRepo
import com.sylabex.party.util.CountFormatter
import image.loadImage
import app.party.message.ChatMessageRenderer
import app.util.ToastAndJsonUtils

abstract class AbstractUserMessageBinder : ChatMessageRenderer {
    override fun bind2(holder: BaseViewHolder, message: ChatMessage) = convert(holder, message)

    /** Binds the sender part every user message shares; subclasses add their content after it. */
    open fun convert(holder: BaseViewHolder, message: ChatMessage) {
        val imgPhoto = holder.getViewOrNull<ImageView>(R.id.img_photo)
        // Null is passed as the sender, and the result may be null; the two branches below handle
        // both cases.
        val userInfo = resolveUserInfo(message, null)
        if (userInfo != null) {
            PartyNewUserTagRepo.cacheUserTag(userInfo)
            // The avatar and the nickname share this one listener instance.
            val itempc = MessageItemClickListener(holder, userInfo)

            // apply returns the view itself, so the listener is attached whichever avatar type
            // matched; only a missing view skips it.
            holder.getViewOrNull<View>(R.id.img_avatar_meg)?.apply {
                when (this) {
                    is FrameAvatarView -> setUserInfo(userInfo, true)
                    is ImageView -> loadImage(userInfo.avatar)
                }
            }?.setOnClickListener(itempc)
            val textView = holder.getViewOrNull<TextView>(R.id.txt_user_name_msg)?.apply {
                text = CountFormatter.formatNickname(userInfo.nicknameVirtualShow ?: "", userInfo.wearing_suit?.nickname_discoloration)
            }

            // The badge is only shown on messages of other users.
            imgPhoto?.let {
                // Each branch below sets the badge visibility explicitly, so a reused holder does
                // not keep the state from an earlier message.
                val myselfUserId = LoginModel.currentUser.user_id
                val myselfUserIdV = LoginModel.currentUser.virtual_uid

                val msgUserId = message.senderId ?: ""

                // Any single match with the current user hides the badge. For example, a senderId
                // equal to the current virtual_uid hides it even when both userInfo ids differ.
                if (msgUserId != myselfUserId && msgUserId != myselfUserIdV && userInfo.user_id != myselfUserId && userInfo.virtual_uid != myselfUserIdV) {
                    val teamGeneId = userInfo.getTeamGeneId()
                    if (teamGeneId.isNullOrEmpty()) {
                        // Starts hidden. Only RenderNewUserTagLambda, which is handed this view, can
                        // change that after the fetch.
                        it.visibility = View.GONE
                        // Falls back from user_id to virtual_uid, then to senderId. If all three
                        // are empty, no fetch is made and the badge stays hidden.
                        val uid = userInfo.user_id.ifEmpty {
                            userInfo.virtual_uid
                        }.ifEmpty {
                            message.senderId ?: ""
                        }
                        if (uid.isNotEmpty()) {
                            PartyNewUserTagRepo.fetchIconByUserId(
                                uid,
                                RenderNewUserTagLambda(it)
                            )
                        }
                    } else {
                        it.visibility = View.VISIBLE
                        // A value starting with "http" is used as given. Any other value is
                        // appended to the fixed image path, so "abc" becomes that path ending in
                        // "/abc".
                        val url = teamGeneId.let { gen ->
                            if (gen.startsWith("http")) {
                                gen
                            } else {
                                "https://prod.chatapp.example/api/sns/v1/app/simage/${gen}"
                            }
                        }
                        Glide.with(it)
                            .load(url)
                            .into(it)
                    }
                } else {
                    it.visibility = View.GONE
                }
            }

            textView?.setOnClickListener(itempc)
        }
        // Runs when resolving failed, and hides a badge that a recycled holder may still show.
        if (userInfo == null) {
            imgPhoto?.visibility = View.GONE
        }
    }

    /**
     * Delegates to ToastAndJsonUtils and passes the sender argument through unchanged.
     */
    fun resolveUserInfo(message: ChatMessage, sender: UserInfo?): UserInfo? {
        return ToastAndJsonUtils.resolveUserInfo(message, sender)
    }
}
