/*
 * Renders one party-chat row for a sent gift. bind2 reads the message's formatContent map: "data"
 * is the Gift, "from" and "to" are users, "all" is the display mode and "send_results" lists the
 * recipients. From these it fills the sender header, bubble, couple frame, gift image, count,
 * rewards and timer, and switches to a separate layout for blind-box gifts. A second pass, keyed
 * on the same gift and results, decides between a diamond-and-charm summary and a detail button,
 * and whether a thank-you return button appears. The view binding is cached on the item view's
 * tag, and setGiftCount and context both read it.
 */
package com.sylabex.party.message.custom

import com.sylabex.party.couple.CpFrameProvider
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import bus.MessageBus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.MessageBindEvent
import com.sylabex.party.couple.CpFrame
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.dialog.PartyDialogHelper
import tracker.ActivityTracker
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.util.BubbleUtil
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.view.PartyMsgBadgeLayout
import app.ui.binding.FullProfileBinding
import image.loadImageSimple
import kotlin.jvm.internal.s_2
import app.party.message.ChatMessageRenderer
import resources.ResUtils
import app.util.ToastAndJsonUtils

/**
 * The fields hold the state of the row being bound and are overwritten on every bind2 call, so one
 * instance can serve many recycled rows in turn.
 */
class GiftMessageProvider : ChatMessageRenderer {
    /**
     * Assigned at the start of bind2; reading context or calling setGiftCount before the first
     * bind throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FullProfileBinding
    var fromUser: UserInfo? = null

    var toUser: UserInfo? = null
    /**
     * 0 shows a single recipient with charm and diamonds; 1, 2 and 3 pick other recipient texts
     * and the detail-button layout. It is reset to 0 on each bind before "all" is parsed.
     */
    var displayMode = 0
    var senderId: String? = null

    override fun getLayoutRes(): Int = R.layout.gift_message_layout

    override fun getViewType(): Int = 2

    /**
     * A row works in two passes. The first needs "data" and fills the visible content. The second
     * reads the same map again for the result summary. A bind event is posted at the end in every
     * case.
     */
    override fun bind2(holder: BaseViewHolder, message: ChatMessage) {
        (holder.itemView.tag as? FullProfileBinding)?.let {
            binding = it
        } ?: run {
            val bindingTemp = FullProfileBinding.bind(holder.itemView).apply {
                holder.itemView.tag = this
            }
            binding = bindingTemp
        }

        // formatContent is required; the !! throws NullPointerException for a message without it.
        val content = message.formatContent!!
        // Without a "data" entry nothing in the row is refreshed. Views keep whatever a previous
        // bind left in them.
        if (content["data"] != null) {
            val gift = content["data"] as Gift
            toUser = content["to"] as UserInfo?
            fromUser = content["from"] as UserInfo?
            displayMode = 0
            if (content.containsKey("all")) {
                try {
                    // On a non-numeric "all" value, the exception is only printed and displayMode
                    // stays 0.
                    displayMode = Integer.parseInt(content["all"].toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The resolved user, not fromUser, drives the name, avatar, badge, bubble and couple
            // frame. fromUser is still used for the recipient-text click.
            val sendUser = ToastAndJsonUtils.resolveUserInfo(message, fromUser)
            senderId = message.formatContent["send_id"] as String?
            sendUser?.let {
                val nicknameVirtualShow = it.nicknameVirtualShow
                // A missing display nickname is shown as an empty, recoloured string rather than
                // failing.
                val virtualName = nicknameVirtualShow ?: ""
                binding.labelText.text = CountFormatter.colorNickname(
                        virtualName, gift.wearing_suit?.nickname_discoloration
                )
            } ?: run {
                binding.labelText.text = ""
            }

            val bubbleRes = R.drawable.chat_msg_norm1
            // Blind box gifts are drawn in their own content area
            val bubbleView = if (gift.giftResourceType == 7) binding.clBlindContent else binding.clContent
            // Bubble choice falls through in order: the gift's own chat-bubble file, then the
            // default bubble for a v-club sender, then an empty id.
            val bubbleFileId = gift.current_used_resources?.chat_bubble?.fileid
                    ?: if (sendUser != null && sendUser.is_in_v_club) BubbleUtil.defaultBubbleFileId else ""
            BubbleUtil.applyBubble(bubbleView, bubbleRes, bubbleFileId)

            binding.avatarView.setUserInfo(sendUser, true)

            binding.avatarView.setOnClickListener(ProfileDialogClickListener(sendUser, this, 0))

            binding.labelText.setOnClickListener(ProfileDialogClickListener(sendUser, this, 1))

            (binding.rankLayout.root as PartyMsgBadgeLayout).bind(sendUser)

            // The couple frame needs a married partner. A level without a frame also hides the
            // container, so a stale frame from a recycled row never shows.
            if (sendUser?.lover_info?.married_user_info != null) {

                Log.d("GiftMessage", "lover_info: ${sendUser.lover_info}")
                val cpFrame = CpFrameProvider.getFrame(sendUser.lover_info!!.level)
                binding.cpFrameCl.visibility = if (cpFrame != null) View.VISIBLE else View.GONE
                cpFrame?.let { frame ->
                    binding.ivEffectTitle.setImageResource(frame.titleImage)
                    binding.ivEffect.setImageResource(frame.singleFrame)
                    loadImageSimple(sendUser.lover_info!!.married_user_info!!.avatar, binding.singleAvatar)
                }

            } else {
                Log.d("GiftMessage", "lover_info:married_user_info null")

                binding.cpFrameCl.visibility = View.GONE
            }

            binding.familyIconLl.visibility =
                    if (sendUser?.family != null) View.VISIBLE else View.GONE

            loadImageSimple(gift.thumbnail, binding.ivGift)
            binding.textTwo.text = gift.name

            // A safe cast, so a missing or differently typed entry becomes null instead of
            // throwing.
            val sendResults = content["send_results"] as? ArrayList<SendGiftResult>
            // Example: mode 3 with four results reads "4 people"; mode 3 with one result falls
            // back to the "to" nickname, or empty if that is missing.
            val allText = when (displayMode) {
                1 -> context.getString(R.string.party_all_sp_message)
                2 -> context.getString(R.string.party_all_text)
                3 -> if (sendResults != null && sendResults.size > 1) "${sendResults.size} people" else toUser?.nicknameVirtualShow
                        ?: ""

                else -> toUser?.nicknameVirtualShow ?: ""
            }
            val formatString = context.getString(R.string.party_message_content, allText)
            binding.textFive.text = formatString
            // The uid is copied into a local so the click opens this row's sender, not whatever
            // fromUser holds after a later bind.
            val rowFromUid = fromUser?.virtual_uid
            binding.textFive.setOnClickListener {
                DialogUtil.showProfileDialog(rowFromUid, source = "avatar")
            }

            // A combo count wins over sendCount. A sendCount of 0 or below still shows one gift,
            // e.g. "x1".
            if (gift.combo > 0) {
                setGiftCount(gift.combo, true)
            } else {
                setGiftCount(if (gift.sendCount <= 0) 1 else gift.sendCount, false)
            }

            // One line per reward, e.g. "50 coins", or "Rose frame x3" built from name, translated
            // type and count, separated by newlines.
            if (gift.rewards?.isNotEmpty() == true) {
                val builder = StringBuilder("")
                gift.rewards?.forEach {
                    if(it.resource_type == "coins"){
                        builder.append("${it.num} coins")
                    }else{
                        builder.append("${it.resource_name} ${it.resource_type_trans} x${it.num}")
                    }
                    if(it != gift.rewards?.last()){
                        builder.append("\n")
                    }
                }

                binding.tvRecipientAdditionalRewards.text = builder.toString()
                binding.tvRecipientAdditionalRewards.visibility = View.VISIBLE
            } else {
                binding.tvRecipientAdditionalRewards.visibility = View.GONE
            }

            // Types 3 and 4 show a duration in whole minutes. Under 60 seconds, including null,
            // shows 1; 150 seconds shows 2 because integer division truncates.
            if(gift.fly_mic_type == 3 || gift.fly_mic_type == 4){
                binding.tvMagicGiftTime.visibility = View.VISIBLE
                binding.tvMagicGiftTime.text = ResUtils.getString(
                    R.string.gift_fly_mic_time,
                    if((gift.fly_mic_play_second ?: 0L) < 60L) 1L else ((gift.fly_mic_play_second ?: 0L)/60))
            }else{
                binding.tvMagicGiftTime.visibility = View.GONE
            }

            // Blind boxes swap clContent for clBlindContent. Only the first send result's
            // recipient and items are shown.
            if (gift.giftResourceType == 7) {
                binding.clBlindContent.visibility = View.VISIBLE
                binding.clContent.visibility = View.GONE
                loadImageSimple(gift.thumbnail, binding.blindBoxThumbnail)
                binding.nameText.text = gift.name

                if (sendResults != null && (sendResults.size) >= 1) {
                    val receivedMagicList = sendResults[0].received_list
                    val userInfo = sendResults[0].user_info
                    val nicknameVirtualShow = userInfo.nicknameVirtualShow
                    binding.blindToUserName.text = nicknameVirtualShow
                    binding.blindToUserName.setOnClickListener(ProfileDialogClickListener(userInfo, this, 2))
                    val count = receivedMagicList?.size ?: 0
                    // Several items go into a three-column grid. The adapter and layout manager
                    // are created once per item view and kept for its later binds.
                    if (count > 1) {
                        binding.ivBlindGift.visibility = View.GONE
                        binding.count.visibility = View.GONE
                        binding.blindGiftRv.visibility = View.VISIBLE
                        binding.blindGiftRv.apply {
                            if (adapter == null) {
                                adapter = GiftCountAdapter(R.layout.gift_count_item_layout, null)
                                layoutManager = GridLayoutManager(context, 3)
                            }
                        }
                        (binding.blindGiftRv.adapter as GiftCountAdapter)
                            .B(receivedMagicList!!)
                    } else if (count == 1) {
                        // A single item reuses the normal count label, e.g. num 3 shows "x3".
                        setGiftCount(receivedMagicList!![0].num, false)
                        binding.count.visibility = View.VISIBLE
                        binding.blindGiftRv.visibility = View.GONE
                        binding.ivBlindGift.visibility = View.VISIBLE
                        loadImageSimple(receivedMagicList[0].thumbnail, binding.ivBlindGift)
                    } else {
                        binding.ivBlindGift.visibility = View.GONE
                        binding.count.visibility = View.GONE
                        binding.blindGiftRv.visibility = View.GONE
                    }
                }
            } else {
                binding.clBlindContent.visibility = View.GONE
                binding.clContent.visibility = View.VISIBLE
                binding.count.visibility = View.VISIBLE
            }
        }

        // These are read again from the map. A non-null gift here matches the "data" check above,
        // so displayMode has already been set for this message.
        val list = message.formatContent["send_results"] as ArrayList<SendGiftResult>?
        val gift = message.formatContent["data"] as Gift?
        if (gift != null) {
            if (list != null && list.isNotEmpty()) {
                // Mode 0 shows the first result only: diamonds when above zero, and its charm
                // value.
                if (displayMode == 0) {
                    binding.clRecipientGot.visibility = View.GONE
                    binding.tvDetail.visibility = View.GONE
                    val giftData = list[0]

                    binding.diamonds.visibility =
                            if (giftData.recycle_diamonds > 0) View.VISIBLE else View.GONE
                    binding.coinIcon.visibility =
                            if (giftData.recycle_diamonds > 0) View.VISIBLE else View.GONE
                    binding.diamonds.text = giftData.recycle_diamonds.toString()
                    val charm = giftData.charm_value
                    val acceChar = gift.accelerate_value.toInt()
                    val stringBuilder: CharSequence
                    // A non-zero accelerate value is appended in red. For example, charm 120 and
                    // accelerate 30.7 give "120(+30)", because toInt truncates.
                    if (acceChar==0){
                        stringBuilder = charm.toString()
                    }else{
                        val spanText = java.lang.String.format("(+%d)", acceChar)
                        val spannableString = SpannableString(spanText)
                        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFFF7C7C"))
                        spannableString.setSpan(colorSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        val spanBuilder = SpanTextBuilder()
                        stringBuilder = spanBuilder
                        spanBuilder.append(charm.toString())
                        spanBuilder.append(spannableString)
                    }

                    binding.rankText.text = stringBuilder
                } else {
                    // Multi-recipient modes hide the summary and offer a detail sheet. The timer
                    // is re-anchored below the detail button so the two do not overlap.
                    binding.clRecipientGot.visibility = View.GONE
                    binding.tvDetail.visibility = View.VISIBLE
                    binding.tvDetail.setOnClickListener {
                        PartyUtil.showWatchGiftListDialog(context, list, gift)
                    }

                    val magicTimeView = binding.tvMagicGiftTime
                    val layoutParams = magicTimeView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topToBottom = binding.tvDetail.id
                    magicTimeView.layoutParams = layoutParams
                }

                // Hidden by default. It is shown when any recipient is the current user, the
                // sender is someone else and that result has not yet been thanked.
                binding.ivReturn.visibility = View.GONE
                var sender = message.formatContent["from"] as UserInfo?
                sender = ToastAndJsonUtils.resolveUserInfo(message, sender)
                if (sender != null) {
                    for (data in list) {
                        if (LoginModel.isCurrentUser(data.user_id) && !LoginModel.isCurrentUser(sender.virtual_uid) && !data.hasShowThank) {
                            binding.ivReturn.visibility = View.VISIBLE
                            binding.ivReturn.setOnClickListener {
                                DialogUtil.showThanksDialog(sender)
                            }
                        }
                    }
                }
            } else {
                binding.tvDetail.visibility = View.GONE
                binding.clRecipientGot.visibility = View.GONE
            }
        }
        // Posted on every bind, including rows with no gift data.
        MessageBus.getDefault().post(MessageBindEvent())
    }
    override fun getPayloads(): List<String> {
        return listOf("party_gifts")
    }
    val context: Context get() = binding.root.context

    /**
     * Count 0 or below clears the label. Above 9999 it caps as "9999+". The prefix is "c" for
     * combos, e.g. 12 gives "c12", and "x" otherwise. The start margin also depends on the combo
     * flag, -65 or -25, passed through s_2.h.
     */
    fun setGiftCount(count: Int, isCombo: Boolean) {
        if (count <= 0) {
            binding.count.text = ""
        } else {
            binding.count.text = StringBuilder(if (isCombo) "c" else "x")
                    .append(if (count > 9999) "9999+" else count).toString()
        }
        val layoutParams = binding.count.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMarginStart(
                if (isCombo) s_2.h(-65f) else s_2.h(
                        -25f
                )
        )
        binding.count.layoutParams = layoutParams
    }
}

/**
 * Opens the member profile of a user named in a gift row, on top of the current activity.
 * A null or empty id, or no live activity, shows nothing.
 */
private object DialogUtil {
    /**
     * Rows pass source "avatar" for the recipient-text click; other callers default to an empty
     * source.
     */
    fun showProfileDialog(id: String?, source: String = "") {
        if (id.isNullOrEmpty()) return
        val context = ActivityTracker.getTopActivity() ?: return
        PartyDialogHelper.showMemberProfile(context, id, source, true)
    }

    /** Thanks for a gift by sending one back: the gift panel opens with the sender as target. */
    fun showThanksDialog(sender: UserInfo) {
        val context = ActivityTracker.getTopActivity() ?: return
        com.sylabex.party.gift.PartyGiftLauncher.show(context, sender)
    }
}

/** The recipients of a gift sent to several members, listed in the send-result sheet. */
private object PartyUtil {
    /**
     * Only the recipient list reaches the dialog, serialized to JSON under the "data" argument
     * key.
     */
    fun showWatchGiftListDialog(context: android.content.Context, list: List<com.sylabex.party.entity.SendGiftResult>, gift: Any?) {
        val dialog = com.sylabex.party.gift.GiftSendResultDialog()
        dialog.arguments = android.os.Bundle().apply {
            putString("data", com.sylabex.ofo.util.JsonUtils.toJson(list))
        }
        dialogs.DialogUtils.showDialog(context, dialog)
    }
}
