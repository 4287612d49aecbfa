/*
 * Supplies IM avatar images by overriding the portrait loaders of GlideKitImageEngine. Inside a
 * conversation, the image chosen depends on message direction, conversation type, whether the
 * target id contains "love", cached group info, and the sender info carried in voice call and
 * party invite payloads. Conversation list rows use a family cover or group portrait for groups
 * and a circle-cropped url otherwise. Outside the group case, urls containing either library
 * default-portrait marker get a local default avatar instead.
 */
package com.sylabex.ofo.business.chat.core

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.sylabex.R
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.message.PartyInviteMessage
import com.sylabex.ofo.business.chat.message.VoiceCallMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import image.ImageKit
import io.rong.imkit.GlideKitImageEngine
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class ConversationPortraitLoader : GlideKitImageEngine() {
    override fun loadConversationPortrait(context: Context, url: String, imageView: ImageView, message: Message?)
    {
        if (!url.contains("rc_default_portrait") && !url.contains("rc_default_group_portrait")) {
            // The user's own messages in private chats whose target lacks "love" show the current
            // user's virtual avatar in place of the url.
            if (Message.MessageDirection.SEND == message!!.messageDirection && message.conversationType == Conversation.ConversationType.PRIVATE && !message.targetId.contains("love")) {
                if (message.conversationType == Conversation.ConversationType.PRIVATE) {
                    ImageKit.loadImage(imageView, LoginModel.currentUser.virtual_user_info.avatar)
                } else {
                    ImageKit.loadImage(imageView, LoginModel.currentUser.avatar)
                }
            } else if (message.conversationType == Conversation.ConversationType.PRIVATE && message.targetId.contains("love"))  {
                // For "love" private targets, in either direction, the url is appended to a fixed
                // image-service prefix and loaded with Glide directly.
                Glide.with(imageView).load("https://images.example/api/sns/v1/simage/" + url).into(imageView)
            } else {
                // private chats may still carry group info for the target
                val groupInfo = if (message.conversationType == Conversation.ConversationType.PRIVATE) RongUserInfoManager.getInstance().getGroupInfo(message.targetId) else null
                // Cached group info for the target takes priority over message content.
                // Non-private messages never take this branch, because groupInfo is null for them.
                if(groupInfo!==null){
                    Glide.with(imageView).load("https://images.example/api/sns/v1/simage/" + groupInfo.portraitUri).into(imageView)

                }else if (message.content is VoiceCallMessage) {
                    val voiceCallMessage: VoiceCallMessage = message.content as VoiceCallMessage
                    // senderUserInfoStr is parsed as UserInfo. A null result or an empty avatar
                    // falls back to the url.
                    val parse = JsonUtils.gson.fromJson<UserInfo>(voiceCallMessage.senderUserInfoStr, UserInfo::class.java)
                    if (parse != null&& !TextUtils.isEmpty(parse.avatar))
                        ImageKit.loadImage(imageView, parse.avatar)
                    else ImageKit.loadImage(imageView, url)
                }else  if (message.content is PartyInviteMessage) {
                    val partyInviteMessage: PartyInviteMessage = message.content as PartyInviteMessage
                    val sendInfo = JsonUtils.gson.fromJson(partyInviteMessage.sendUserInfo, UserInfo::class.java)
                    // In private chats the order of preference is the sender avatar, then the
                    // sender's virtual avatar, then the url. Non-private messages always use the
                    // url.
                    if(message.conversationType == Conversation.ConversationType.PRIVATE&&!TextUtils.isEmpty(sendInfo?.avatar)){
                        ImageKit.loadImage(imageView, sendInfo.avatar)
                    }else if(message.conversationType == Conversation.ConversationType.PRIVATE&&!TextUtils.isEmpty(sendInfo?.virtual_user_info?.avatar)) ImageKit.loadImage(imageView, sendInfo.virtual_user_info.avatar)
                    else ImageKit.loadImage(imageView, url)
                }else{
                    ImageKit.loadImage(imageView, url)
                }
            }
        } else {
            imageView.setImageResource(R.drawable.lg_arp_ic_default_avatar_female)
        }
    }

    /**
     * Groups prefer the cached family cover and then the group portrait Uri, converted to a string
     * for a rounded image. The default-portrait url check does not apply to them.
     */
    override fun loadConversationListPortrait(context: Context, url: String, imageView: ImageView, conversation: Conversation?) {
        if (conversation?.conversationType == Conversation.ConversationType.GROUP) {
            val family = ChatInfoCache.getFamily(conversation.targetId ?: "")
            val uri: Uri? = RongUserInfoManager.getInstance().getGroupInfo(conversation.targetId)?.portraitUri
            ImageKit.loadDefaultRoundedImage(
                imageView, (family?.cover ?: uri).toString()
            )
        }
        else if (!url.contains("rc_default_portrait") && !url.contains("rc_default_group_portrait")) {
            // CenterCrop followed by CircleCrop gives a round avatar that fills the view.
            ImageKit.loadImageWithTransforms(imageView, url, arrayOf(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.CircleCrop()))
        } else {
            imageView.setImageResource(R.drawable.lg_arp_ic_default_avatar_female)
        }
    }
}
