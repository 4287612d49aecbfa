/*
 * Renders the app's custom chat message kinds inside the IM kit's message list, with one provider
 * instance per kind, chosen by the integer messageType. Each instance accepts exactly one content
 * class in isMessageViewType, inflates the matching layout in onCreateMessageContentViewHolder and
 * fills it in bindMessageContentViewHolder. It also supplies a summary text and a click action.
 * All five overrides switch on the same values 0 to 9, and any other value is treated as the
 * photo-upload prompt. Most payloads arrive as JSON strings inside the content and are parsed with
 * the shared Gson instance at bind or click time. Impression analytics for two kinds are
 * deduplicated per message through a shared marker.
 */
package com.sylabex.ofo.business.chat.message

import app.context.AppHelper
import app.ui.binding.PartyCardBinding
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding.TitleIconItemBinding
import app.ui.binding.VariantViewBinding
import app.ui.binding.ViewHolderBinding
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.sylabex.bill.MenuClickListener
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ConversationFilter as ChatUtils
import com.sylabex.ofo.business.home.entity.BudEntity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.activity.ActivityBean
import com.sylabex.party.couple.LoverCertificateDialog
import com.sylabex.party.entity.ActivityNoticeInfo
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.SendGiftResult
import common.AppUtils
import common.RouterUtils
import app.image.ImageScaleTarget
import app.image.t
import app.image.n
import app.image.g
import image.applyAccessibilityDelegate
import image.loadImage
import image.loadImageSimple
import image.loadImageTransformed
import imagecache.SignatureKey
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valdator.app.widget.corner.LitCornerImageView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

/**
 * Message item provider for the app's custom message types, selected by [messageType].
 */
class CustomMessageItemProvider : ChatMessageProvider<MessageContent> {
    /**
     * Set once by the constructor and read by every override to pick its branch: 0 through 9
     * select a specific kind, and any other value falls to the UploadPhoto branches.
     */
    @JvmField
    val messageType: Int

    companion object{
        @JvmStatic
        fun reportSocialAccountClick(type:String){
            // Builds a click event with fixed page, element and campaign fields plus the caller's
            // type string, and sends it with track as the last step.
            val event = GAEvent("click")
            event.putString("page_name","im")
            event.putString("page_element","social_account")
            event.putString("type",type)
            event.putString("campaign","im")
            event.track()
        }
    }

    /**
     * The no-argument form is the type-0 system notice: it hides the portrait and the bubble and
     * centres the item horizontally. The typed constructor leaves these settings as the base class
     * sets them.
     */
    constructor() : super() {
        messageType = 0
        mConfig.apply {
            showPortrait = false
            centerInHorizontal = true
            showContentBubble = false
        }
    }

    constructor(type: Int) : super() {
        messageType = type
    }

    /**
     * Binds by messageType. The cast in each branch holds because isMessageViewType accepted only
     * that class for this instance. Every branch except 0 calls the base binding first and then
     * adjusts the parent container, so later lines override what the base set.
     */
    override fun bindMessageContentViewHolder(holder: ViewHolder, parentHolder: ViewHolder, content: MessageContent, message: UiMessage, position: Int, payloads: MutableList<UiMessage>?, listener: IViewProviderListener<UiMessage>?) {
        when (messageType) {
            0 -> {
                val sysUiMsg = content as OfoGroupSystemMessage
                // Type 0 skips the base binding and instead hides the bubble and clears the
                // container background itself, so the notice shows as bare centred text.
                parentHolder.itemView.findViewById<View>(R.id.message_bubble).visibility=View.GONE
                parentHolder.setBackgroundRes(R.id.message_container, R.color.transparent)
                val text: String?
                if (sysUiMsg.type == "LoveLetterRefuse") {
                    val receiver = JsonUtils.gson.fromJson(sysUiMsg.receiverInfo, UserInfo::class.java)
                    val sender = JsonUtils.gson.fromJson(sysUiMsg.senderInfo, UserInfo::class.java)
                    text = if (sysUiMsg.isReceiver) {
                        sysUiMsg.receiverText ?: AppUtils.getString(R.string.message_receiver_msg, sender.nickname)
                    } else {
                        sysUiMsg.senderText ?: AppUtils.getString(R.string.message_sender_msg, receiver.nickname)
                    }
                } else {
                    text = sysUiMsg.message
                }
                holder.getView<TextView>(R.id.tv_system_msg).text = text?:""
            }
            1 -> {
                val u = content as ActivityNoticeMessage
                super.bindMessageContentViewHolder(holder, parentHolder, u, message, position, payloads, listener)
                parentHolder.setBackgroundRes(R.id.message_container, R.color.transparent)
                val binding = ViewHolderBinding.bind(holder.itemView)
                binding.root.run {
                    // The root's layout params are cast to FrameLayout.LayoutParams, so this
                    // branch needs the item root to sit in a FrameLayout. The width is pinned to
                    // 250dp, converted to pixels for the current density.
                    val lp = layoutParams as FrameLayout.LayoutParams
                    lp.width = DensityUtils.dp2px(parentHolder.context, 250f)
                    layoutParams = lp
                }
                try {
                    val info = JsonUtils.gson.fromJson(u.activity_info, ActivityNoticeInfo::class.java)
                    // bindTagged keeps the poster in footerView and the text in bodyView.
                    loadImageSimple(info.background, binding.footerView as ImageView)
                    (binding.bodyView as TextView).text=u.msg
                } catch (e: Exception) {
                    // A parse or cast failure is only logged, and the views keep whatever they
                    // already held.
                    LogUtils.logError("ActivityNoticeMessageProvider", "bindMessageContentViewHolder: $e")
                }
            }
            2->{
                val msg=content as FriendGreeting
                super.bindMessageContentViewHolder(holder, parentHolder, msg, message, position, payloads, listener)
                try {
                    // Each of the four social rows below follows one rule. A row is hidden when
                    // the other party sent no account of that kind. If the logged-in user also has
                    // none, the row becomes a bold prompt with its input button shown and a click
                    // listener carrying the row index. If the user has one, the peer's account is
                    // shown in normal style.
                    holder.getView<TextView>(R.id.title).text=msg.info
                    val tiktok=holder.getView<TextView>(R.id.tiktok_account)
                    val showTiktokBt=holder.getView<View>(R.id.showTiktok_bt)
                    val toInputtiktok_bt=holder.getView<View>(R.id.toInputtiktok_bt)
                    if (msg.tiktok_account.isNullOrEmpty()){
                        showTiktokBt.visibility=View.GONE
                    }else{
                        showTiktokBt.visibility=View.VISIBLE
                        // The check reads LoginModel.userInfo at bind time, so the row changes
                        // after the user adds an account only when the item is bound again.
                        val myTiktokAccount = LoginModel.userInfo.tiktok_account
                        if (myTiktokAccount.isNullOrEmpty()){
                            tiktok.text=AppHelper.getApp().getString(R.string.send_tiktok_account)
                            tiktok.setTextColor(Color.parseColor("#14DA9F"))
                            tiktok.typeface=Typeface.defaultFromStyle(Typeface.BOLD)
                            toInputtiktok_bt.visibility=View.VISIBLE
                            // This row passes index 0; the following rows pass 1, 2 and 3 in bind
                            // order, so one listener class can tell them apart.
                            showTiktokBt.setOnClickListener(SocialAccountClickListener(this,msg,0))
                        }else {
                            tiktok.text=msg.tiktok_account
                            tiktok.setTextColor(Color.parseColor("#ff838995"))
                            tiktok.typeface=Typeface.defaultFromStyle(Typeface.NORMAL)
                            toInputtiktok_bt.visibility=View.GONE
                            // The listener is cleared because holders are reused; a row bound
                            // earlier as a prompt would otherwise keep its click action.
                            showTiktokBt.setOnClickListener(null)
                        }
                    }
                    val snapchat_account=holder.getView<TextView>(R.id.snapchat_account)
                    val showSnapchatBt=holder.getView<View>(R.id.showSnapchat_bt)
                    val toInputSnapchat_bt=holder.getView<View>(R.id.toInputSnapchat_bt)
                    // Same pattern as the row above, with index 1.
                    if (msg.snapchat_account.isNullOrEmpty()){
                        showSnapchatBt.visibility=View.GONE
                    }else{
                        showSnapchatBt.visibility=View.VISIBLE
                        val myAccount = LoginModel.userInfo.snapchat_account
                        if (myAccount.isNullOrEmpty()){
                            snapchat_account.text=AppHelper.getApp().getString(R.string.send_snapchat_account)
                            snapchat_account.setTextColor(Color.parseColor("#14DA9F"))
                            snapchat_account.typeface=Typeface.defaultFromStyle(Typeface.BOLD)
                            toInputSnapchat_bt.visibility=View.VISIBLE
                            showSnapchatBt.setOnClickListener(SocialAccountClickListener(this,msg,1))
                        }else {
                            snapchat_account.text=msg.snapchat_account
                            snapchat_account.setTextColor(Color.parseColor("#ff838995"))
                            snapchat_account.typeface=Typeface.defaultFromStyle(Typeface.NORMAL)
                            toInputSnapchat_bt.visibility=View.GONE
                            showSnapchatBt.setOnClickListener(null)
                        }
                    }

                    val facebook_account=holder.getView<TextView>(R.id.facebook_account)
                    val showFacebookBt=holder.getView<View>(R.id.showFacebook_bt)
                    val toInputFacebook_bt=holder.getView<View>(R.id.toInputFacebook_bt)
                    // Same pattern, with index 2.
                    if (msg.facebook_account.isNullOrEmpty()){
                        showFacebookBt.visibility=View.GONE
                    }else{
                        showFacebookBt.visibility=View.VISIBLE
                        val myAccount = LoginModel.userInfo.facebook_account
                        if (myAccount.isNullOrEmpty()){
                            facebook_account.text=AppHelper.getApp().getString(R.string.send_facebook_account)
                            facebook_account.setTextColor(Color.parseColor("#14DA9F"))
                            facebook_account.typeface=Typeface.defaultFromStyle(Typeface.BOLD)
                            toInputFacebook_bt.visibility=View.VISIBLE
                            showFacebookBt.setOnClickListener(SocialAccountClickListener(this,msg,2))
                        }else {
                            facebook_account.text=msg.facebook_account
                            facebook_account.setTextColor(Color.parseColor("#ff838995"))
                            facebook_account.typeface=Typeface.defaultFromStyle(Typeface.NORMAL)
                            toInputFacebook_bt.visibility=View.GONE
                            showFacebookBt.setOnClickListener(null)
                        }
                    }

                    val instagram_account=holder.getView<TextView>(R.id.instagram_account)
                    val showInstagram_bt=holder.getView<View>(R.id.showInstagram_bt)
                    val toInputInstagram_bt=holder.getView<View>(R.id.toInputInstagram_bt)
                    // Same pattern, with index 3.
                    if (msg.instagram_account.isNullOrEmpty()){
                        showInstagram_bt.visibility=View.GONE
                    }else{
                        showInstagram_bt.visibility=View.VISIBLE
                        val myAccount = LoginModel.userInfo.instagram_account
                        if (myAccount.isNullOrEmpty()){
                            instagram_account.text=AppHelper.getApp().getString(R.string.send_instagram_account)
                            instagram_account.setTextColor(Color.parseColor("#14DA9F"))
                            instagram_account.typeface=Typeface.defaultFromStyle(Typeface.BOLD)
                            toInputInstagram_bt.visibility=View.VISIBLE
                            showInstagram_bt.setOnClickListener(SocialAccountClickListener(this,msg,3))
                        }else {
                            instagram_account.text=msg.instagram_account
                            instagram_account.setTextColor(Color.parseColor("#ff838995"))
                            instagram_account.typeface=Typeface.defaultFromStyle(Typeface.NORMAL)
                            toInputInstagram_bt.visibility=View.GONE
                            showInstagram_bt.setOnClickListener(null)
                        }
                    }
                }catch (e:Exception){}
            }
            3 -> {
                val sysUiMsg = content as LikeAvatarMessage
                super.bindMessageContentViewHolder(holder, parentHolder, sysUiMsg, message, position, payloads, listener)
                val tvContent = holder.getView<TextView>(R.id.title)
                // Example: nickname Amy and msg liked you give Amy liked you, and the click span
                // covers characters 0 to 3, which is only the name.
                val originStr = "${sysUiMsg.nickname} ${sysUiMsg.msg}"
                val style = SpannableStringBuilder(originStr)
                try {
                    val foreStart = 0
                    // A null nickname gives an end of 1, so the span range stays non-empty.
                    val foreEnd = sysUiMsg.nickname?.length ?: 1
                    style.setSpan(MessageClickSpan(sysUiMsg,0), foreStart, foreEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvContent.text = style
                    // The movement method lets the clickable span receive taps; without it the
                    // span is drawn but does not react.
                    tvContent.movementMethod = LinkMovementMethod.getInstance()
                    tvContent.applyAccessibilityDelegate()
                } catch (e: Exception) {
                    // If setting the span throws, the plain string is shown without a link.
                    tvContent.text = originStr
                }
                // The impression event is tracked only when markIfAbsent returns false for the
                // target id concatenated with the message id; for example, target u42 and message
                // 7 give u427. The check runs on every bind, and the profile-improve branch keys
                // it the same way.
                if (!ChatUtils.markIfAbsent(message.targetId + message.messageId)) {
                    GAEvent("admin_im").apply {
                        setAction("impr_msg")
                        putBoolean("is_from_background", false)
                        track()
                    }
                }
            }
            4->{
                val sysUiMsg = content as LoveCertificateMessage
                super.bindMessageContentViewHolder(holder, parentHolder, sysUiMsg, message, position, payloads, listener)
                parentHolder.setBackgroundRes(R.id.message_container, R.color.transparent)
                val binding = VariantViewBinding.bind(holder.itemView)
                binding.root.run {
                    val lp = layoutParams as FrameLayout.LayoutParams
                    // Same FrameLayout cast as type 1, with the certificate pinned to 204dp.
                    lp.width = DensityUtils.dp2px(parentHolder.context, 204f)
                    layoutParams = lp
                }
                // All three JSON payloads are parsed outside any try block, so malformed JSON here
                // throws out of the bind.
                val receiver = JsonUtils.gson.fromJson(sysUiMsg.receiverInfo, UserInfo::class.java)
                val sender = JsonUtils.gson.fromJson(sysUiMsg.senderInfo, UserInfo::class.java)
                val gift = JsonUtils.gson.fromJson(sysUiMsg.giftInfo, Gift::class.java)

                // The certificate (bind's variant 16): the two avatars, the ring and the names.
                (binding.llRatio as LitCornerImageView).loadImage(sender.avatar)
                (binding.tvRatio as TextView).text = sender.nickname
                loadImageSimple(gift.thumbnail, binding.llContent as ImageView)
                (binding.llAvatar as LitCornerImageView).loadImage(receiver.avatar)
                binding.headerView.text = receiver.nickname
                (binding.tvRatio as TextView).textSize=10f
                // The name and date texts are shrunk to fit the narrow certificate.
                binding.headerView.textSize=10f
                binding.titleText.textSize=7f
                try {
                    // marriedTime is in seconds and is multiplied by 1000 for millis2String. A
                    // value that does not parse as a number throws NumberFormatException, which
                    // the empty catch swallows, leaving titleText unchanged.
                    if (!sysUiMsg.marriedTime.isNullOrEmpty()) {
                        val full = holder.context.getString(R.string.lover_status, TimeUtils.millis2String(sysUiMsg.marriedTime!!.toLong() * 1000, "dd/MM/yyyy"))
                        binding.titleText.text=full
                    }
                } catch (e: Exception) {

                }
            }
            5 -> {
                val sysUiMsg = content as PartnerAcceptMessage
                super.bindMessageContentViewHolder(holder, parentHolder, sysUiMsg, message, position, payloads, listener)
                val binding = PartyCardBinding.bindPartyCard(holder.itemView)

                val receiver = JsonUtils.gson.fromJson(sysUiMsg.receiverInfo, UserInfo::class.java)
                val sender = JsonUtils.gson.fromJson(sysUiMsg.senderInfo, UserInfo::class.java)
                // Each side is null-checked because Gson returns null for null input, so a missing
                // side leaves its avatar untouched instead of crashing.
                sender?.also {
                    loadImageSimple(it.avatar, binding.subtitleView as ImageView)
                }
                receiver?.also {
                    loadImageSimple(it.avatar, binding.infoView as ImageView)
                }

                // The relationship type picks both the certificate background and its title. An
                // unknown type is only logged and sets neither.
                when (sysUiMsg.type) {
                    "bestie" -> {
                        binding.avatarView.setBackgroundResource(R.drawable.img_partner_certificate_2)
                        binding.titleView.setText(R.string.bestie_relationship)
                    }
                    "brother" -> {
                        binding.avatarView.setBackgroundResource(R.drawable.img_partner_certificate_1)
                        binding.titleView.setText(R.string.brother_relationship)
                    }
                    "sister" -> {
                        binding.avatarView.setBackgroundResource(R.drawable.img_partner_certificate_3)
                        binding.titleView.setText(R.string.sister_relationship)
                    }
                    else -> {
                        Log.d("PartnerAcceptMessage", "unknown relationship: " + sysUiMsg.type)
                    }
                }
                // The alpha is applied after the switch, so it holds for every type, whether known
                // or not.
                binding.avatarView.alpha = 0.55f
                parentHolder.setBackgroundRes(R.id.message_container, R.color.transparent)
            }
            6->{
                val sysUiMsg = content as ProfileImproveMessage
                super.bindMessageContentViewHolder(holder, parentHolder, sysUiMsg, message, position, payloads, listener)
                val title = holder.getView<TextView>(R.id.title)
                // The title and the button both fall back to the same string resource when the
                // message leaves them null.
                title.text = sysUiMsg.msg ?: AppHelper.getApp().getString(R.string.profile_improve_msg)
                val button = holder.getView<TextView>(R.id.button)
                button.text = sysUiMsg.btn_text ?: AppHelper.getApp().getString(R.string.profile_improve_msg)
                button.setOnClickListener(ProfileImproveClickListener(sysUiMsg))
                // A LinkedHashMap keeps insertion order, so its keys iterate as msg, btn_text,
                // router when serialized.
                val extra = LinkedHashMap<String,Any?>()
                extra["msg"] = sysUiMsg.msg
                extra["btn_text"] = sysUiMsg.btn_text
                extra["router"] = sysUiMsg.router

                // Same once-per-message rule as the like-avatar branch, with the content fields
                // attached to the event.
                if(!ChatUtils.markIfAbsent(message.targetId+message.messageId)){
                    GAEvent("admin_im").apply {
                        setAction("impr_msg")
                        putString("json",JsonUtils.toJson2(extra))
                        putString("msg_id",sysUiMsg.msg_id)
                        putString("label",sysUiMsg.label)
                        putBoolean("is_from_background", false)
                        track()
                    }
                }
            }
            7 -> {
                val sysUiMsg = content as RemindCustomActivityMessage
                super.bindMessageContentViewHolder(holder, parentHolder, sysUiMsg, message, position, payloads, listener)
                // Unlike the other card kinds, this one sets a drawn container background instead
                // of clearing it.
                parentHolder.setBackgroundRes(R.id.message_container, R.drawable.bg_activity_notice)
                val binding = TitleIconItemBinding.bind(holder.itemView)
                try {
                    val activity=JsonUtils.gson.fromJson(sysUiMsg.activityInfo, ActivityBean::class.java)
                    (binding.iconView as ImageView).loadImageTransformed(
                        activity.cover,
                        0f,
                        DensityUtils.dp2px(parentHolder.context, 8f).toFloat()
                    )
                    binding.subtitleText.text=sysUiMsg.text
                    // Tapping the card root passes the parsed activity to PartyRoomClickListener
                    // with index 0.
                    binding.rootView.setOnClickListener(PartyRoomClickListener(binding.rootView,activity,0))
                } catch (e: Exception) {
                    // Parse failures are only logged, as in type 1.
                    LogUtils.logError("ActivityNoticeMessageProvider", "bindMessageContentViewHolder: $e")
                }
            }
            8 -> {
                val sysUiMsg = content as ShareActivityMessage
                super.bindMessageContentViewHolder(holder, parentHolder, sysUiMsg, message, position, payloads, listener)
                parentHolder.setBackgroundRes(R.id.message_container, R.color.transparent)
                val binding = ProfileHeaderBinding.bind(holder.itemView)
                binding.root.run {
                    val lp = layoutParams as FrameLayout.LayoutParams
                    // Same FrameLayout cast as type 1, with a width of 225dp.
                    lp.width = DensityUtils.dp2px(parentHolder.context, 225f)
                    layoutParams = lp
                }
                // Parsed with no try block, so unlike type 1 a bad payload here throws out of the
                // bind.
                val info = JsonUtils.gson.fromJson(sysUiMsg.activityInfo, ActivityNoticeInfo::class.java)
                loadImageSimple(info.background, binding.coverImage)

                (binding.badgeImage as TextView).text = info.start_time
                binding.nameText.text = info.subscribe_num.toString()
                binding.statusText.text = "Room ID: ${sysUiMsg.showId}"

                binding.levelText.text = sysUiMsg.partyName
                (binding.avatarFrame as TextView).text = sysUiMsg.leaveWords
                // The leave-words line collapses when it is null or empty, so the card shrinks
                // instead of showing a blank row.
                binding.avatarFrame.visibility = if (sysUiMsg.leaveWords.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            9 -> {
                val sysUiMsg = content as UniShareMessage
                super.bindMessageContentViewHolder(holder, parentHolder, sysUiMsg, message, position, payloads, listener)
                // The whole block is skipped when bud is null or empty.
                sysUiMsg.bud?.takeIf { it.isNotEmpty() }?.run {
                    val budEntity = JsonUtils.gson.fromJson(this, BudEntity::class.java)
                    val icon = holder.getView<ImageView>(R.id.icon)
                    val id = budEntity.id
                    val scaleType = ImageView.ScaleType.CENTER_CROP
                    // A null or empty id skips only the image load; the title, subtitle and share
                    // button are still set.
                    if (!id.isNullOrEmpty()) {
                        // Ids that are not full URLs are resolved against the image endpoint
                        val url = if (id.startsWith("http")) id else "https://images.example/api/sns/v1/app/simage/$id.png"
                        // The load starts from the application context, so it is not tied to the
                        // hosting screen's lifecycle.
                        Glide.with(icon.context.applicationContext)
                            .load(url)
                            .centerCrop()
                            .t(SignatureKey(id))
                            .n(0)
                            .g(0)
                            .into(ImageScaleTarget(icon, scaleType))
                    }
                    holder.getView<TextView>(R.id.title).text = budEntity.name
                    holder.getView<TextView>(R.id.subtitle).text = budEntity.intro
                    holder.getView<View>(R.id.share_button).setOnClickListener(MenuClickListener(7))
                }
            }
            else -> {
                // Any messageType outside 0 to 9 lands here and expects UploadPhoto content.
                val u = content as UploadPhoto
                super.bindMessageContentViewHolder(holder, parentHolder, u, message, position, payloads, listener)
                holder.getView<TextView>(R.id.title).text = u.msg
                holder.getView<View>(R.id.upload_button).setOnClickListener(MenuClickListener(8))
            }
        }
    }

    /**
     * Builds the summary text by messageType. Content may be null, and most branches then fall
     * back to a fixed or empty string. Type 3 interpolates the nullable fields directly, so null
     * content prints the word null for each part.
     */
    override fun getSummarySpannable(context: Context, content: MessageContent?): Spannable {
        return when (messageType) {
            0 -> {
                SpannableString("Top Rizz System")
            }
            1 -> {
                val u = content as ActivityNoticeMessage?
                SpannableString(u?.msg ?: "")
            }
            2 -> {
                val u = content as FriendGreeting?
                SpannableString(u?.info ?: "Hello my new friend ~")
            }
            3 -> {
                val u = content as LikeAvatarMessage?
                SpannableString("${u?.nickname} ${u?.msg}")
            }
            4 -> {
                SpannableString("Love Certificate")
            }
            5 -> {
                SpannableString("New Partner")
            }
            6 -> {
                val u = content as ProfileImproveMessage?
                SpannableString(u?.msg ?: "Profile Improve")
            }
            7 -> {
                // The explicit return gives the same result as the expression form used by the
                // other branches.
                return SpannableString("Activity will start at 5 minutes")
            }
            8 -> {
                val u = content as ShareActivityMessage?
                SpannableString(u?.leaveWords ?: "")
            }
            9 -> {
                return SpannableString("[Uni world invite]")
            }
            else -> {
                val u = content as UploadPhoto?
                SpannableString(u?.msg ?: "Oops! Your front photo seems to be not really you. This will make it difficult to gain others' trust and right swipes. 🥺\nSparkle recommends you to upload a real and clear photo of yourself, so you can be more popular and make more friends.😄")
            }
        }
    }

    /**
     * Each instance accepts exactly one content class and rejects it when isDestruct is set. This
     * gate is what makes the unchecked casts in the bind path hold.
     */
    override fun isMessageViewType(messageContent: MessageContent): Boolean {
        return when (messageType) {
            0 -> messageContent is OfoGroupSystemMessage && !messageContent.isDestruct
            1 -> messageContent is ActivityNoticeMessage && !messageContent.isDestruct
            2 -> messageContent is FriendGreeting && !messageContent.isDestruct
            3 -> messageContent is LikeAvatarMessage && !messageContent.isDestruct
            4 -> messageContent is LoveCertificateMessage && !messageContent.isDestruct
            5 -> messageContent is PartnerAcceptMessage && !messageContent.isDestruct
            6 -> messageContent is ProfileImproveMessage && !messageContent.isDestruct
            7 -> messageContent is RemindCustomActivityMessage && !messageContent.isDestruct
            8 -> messageContent is ShareActivityMessage && !messageContent.isDestruct
            9 -> messageContent is UniShareMessage && !messageContent.isDestruct
            else -> messageContent is UploadPhoto && !messageContent.isDestruct
        }
    }

    /**
     * Inflates the layout for this messageType with no parent and wraps its root in a ViewHolder.
     * Binding classes are used as is; the other layouts are checked for every id the bind path
     * reads.
     */
    override fun onCreateMessageContentViewHolder(p0: ViewGroup, viewType: Int): ViewHolder {
        // Layouts without a binding class are checked for every view the item needs; the first missing one fails fast
        return when (messageType) {
            1->{
                ViewHolder(p0.context, ViewHolderBinding.bind(LayoutInflater.from(p0.context).inflate(R.layout.view_holder, null, false)).root)
            }
            3->{
                val view = LayoutInflater.from(p0.context).inflate(R.layout.item_like_avatar, null, false)
                if (AppUtils.findChildView(R.id.title, view) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
                }
                // The cast to the layout's root class throws ClassCastException if the layout's
                // root changes type.
                ViewHolder(p0.context, view as LinearLayout)
            }
            4->{
                ViewHolder(p0.context, VariantViewBinding.bind(LayoutInflater.from(p0.context).inflate(R.layout.variant_view, null, false)).root)
            }
            5->{
                ViewHolder(p0.context, PartyCardBinding.bindPartyCard(LayoutInflater.from(p0.context).inflate(R.layout.item_party_card_viewer, null, false)).root)
            }
            2->{
                val view = LayoutInflater.from(p0.context).inflate(R.layout.item_friend_greeting, null, false)
                // firstOrNull reports only the first absent id in array order, so the error names
                // one view even when several are missing.
                val missingId = intArrayOf(
                    R.id.facebook_account, R.id.showFacebook_bt, R.id.toInputFacebook_bt,
                    R.id.instagram_account, R.id.showInstagram_bt, R.id.toInputInstagram_bt,
                    R.id.snapchat_account, R.id.showSnapchat_bt, R.id.toInputSnapchat_bt,
                    R.id.tiktok_account, R.id.showTiktok_bt, R.id.toInputtiktok_bt,
                    R.id.title
                ).firstOrNull { AppUtils.findChildView(it, view) == null }
                if (missingId != null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                ViewHolder(p0.context, view as RelativeLayout)
            }
            7->{
                ViewHolder(p0.context, TitleIconItemBinding.bind(LayoutInflater.from(p0.context).inflate(R.layout.title_icon_item, null, false)).root)
            }
            0->{
                // The system-notice layout has a single required view, the text view that type 0
                // fills.
                val view = LayoutInflater.from(p0.context).inflate(R.layout.item_group_system_message, null, false)
                if (AppUtils.findChildView(R.id.tv_system_msg, view) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_system_msg))
                }
                ViewHolder(p0.context, view as ConstraintLayout)
            }
            8->{
                ViewHolder(p0.context, ProfileHeaderBinding.bind(LayoutInflater.from(p0.context).inflate(R.layout.profile_header, null, false)).root)
            }
            9->{
                val view = LayoutInflater.from(p0.context).inflate(R.layout.uni_share, null, false)
                val missingId = intArrayOf(R.id.icon, R.id.share_button, R.id.subtitle, R.id.title)
                    .firstOrNull { AppUtils.findChildView(it, view) == null }
                if (missingId != null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                ViewHolder(p0.context, view as ConstraintLayout)
            }
            6->{
                val view = LayoutInflater.from(p0.context).inflate(R.layout.item_profile_improve, null, false)
                val missingId = intArrayOf(R.id.button, R.id.title)
                    .firstOrNull { AppUtils.findChildView(it, view) == null }
                if (missingId != null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                ViewHolder(p0.context, view as LinearLayout)
            }
            else ->{
                // The fallback layout is the photo-upload prompt, matching the else branches of
                // the other overrides.
                val view = LayoutInflater.from(p0.context).inflate(R.layout.item_upload_photo, null, false)
                val missingId = intArrayOf(R.id.title, R.id.upload_button)
                    .firstOrNull { AppUtils.findChildView(it, view) == null }
                if (missingId != null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                ViewHolder(p0.context, view as LinearLayout)
            }
        }
    }

    /**
     * Returns true for the kinds it acts on and false otherwise. Only types 0, 1, 4 and 8 return
     * true, and type 0 does nothing else.
     */
    override fun onItemClick(p0: ViewHolder?, content: MessageContent?, message: UiMessage?, position: Int, p4: MutableList<UiMessage>?, p5: IViewProviderListener<UiMessage>?): Boolean {
        return when (messageType) {
            0 -> {

                true
            }
            1 -> {
                // Opens the party room route with the message's party id and a fixed source tag;
                // with null content the id passed is null.
                val u = content as ActivityNoticeMessage?
                RouterUtils.build("/party/room")
                    .u("id", u?.party_id)
                    .u("fromParam", "activity_notice").A(null)
                true
            }
            2 -> {
                val u = content as FriendGreeting?
                false
            }
            3 -> {
                val u = content as LikeAvatarMessage?
                false
            }
            4 -> {
                // Rebuilds the certificate payload from the message. Both users and the gift come
                // from JSON, a missing status becomes 0, and a missing or non-numeric marriedTime
                // becomes 0.
                val u = content as LoveCertificateMessage?
                val invite = SendGiftResult()
                invite.user_info = JsonUtils.gson.fromJson(u?.receiverInfo, UserInfo::class.java)
                invite.fromUser = JsonUtils.gson.fromJson(u?.senderInfo, UserInfo::class.java)
                invite.gift = JsonUtils.gson.fromJson(u?.giftInfo, Gift::class.java)
                invite.status = u?.status ?: 0
                invite.record_id = u?.recordId
                invite.marriedTime = u?.marriedTime?.toLongOrNull() ?: 0L
                // The dialog is shown only when the holder and its context are present, but true
                // is returned either way.
                p0?.context?.also {
                    val dialog = LoverCertificateDialog()
                    dialog.arguments = bundleOf("data" to invite)
                    AppUtils.showDialog(it, dialog)
                }
                true
            }
            //Partner Accepted
            5 -> {
                val u = content as PartnerAcceptMessage?
                false
            }
            6->{
                val u = content as ProfileImproveMessage?
                false
            }
            7 -> {
                val u = content as RemindCustomActivityMessage?
                false
            }
            8 -> {
                val u = content as ShareActivityMessage?
                val info = JsonUtils.gson.fromJson(u?.activityInfo, ActivityNoticeInfo::class.java)
                // Unlike type 1, the party id comes from the parsed activity JSON rather than from
                // a field on the message.
                RouterUtils.build("/party/room")
                    .u("id", info.party_id)
                    .u("fromParam", "activity_notice").A(null)
                true
            }
            9 -> {
                val u = content as UniShareMessage?
                false
            }
            else -> {
                val u = content as UploadPhoto?
                false
            }
        }
    }
}
