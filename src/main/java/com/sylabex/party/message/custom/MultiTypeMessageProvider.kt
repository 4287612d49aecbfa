/*
 * Binds several kinds of chat message rows from one binder class, with the constructor's type
 * choosing the view type, layout, payload strings and binding logic. Types 0 and 1 draw an avatar
 * animation result that is parsed as JSON from the message's client params. Type 2 shows a box
 * rain result, 3 a keep-time message, 4 a wheel result, and any other type a poll launch or end.
 * Every bind2 branch first calls the base bind2 and then fills its own views. Branches 2, 3, 4 and
 * the poll branch look up their required views by id and throw NullPointerException naming the
 * first one that is missing.
 */
package com.sylabex.party.message.custom

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.KeepTimeMsgInfo
import com.sylabex.party.message.handler.RandomWheelResultInfo
import com.sylabex.party.message.handler.VoteInfo
import com.sylabex.party.mysterybox.BoxRainResultModel
import com.sylabex.party.util.BubbleUtil
import com.sylabex.party.view.PartyMsgBadgeLayout
import app.ui.binding.AvatarCardBinding3
import app.ui.binding.PanelBinding
import app.ui.binding.VariantViewBinding
import app.ui.binding.ViewBindingHolder
import messaging.MessageUserUtils
import support.ViewFinder
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.party.couple.PartyCpMenuClickListener

/**
 * type never changes after construction and is read by every override below, so the four switches
 * must stay in step when a type is added.
 */
class MultiTypeMessageProvider constructor(val type: Int) :
    AbstractUserMessageBinder() {

    /**
     * Types 0 and 1 share view type 8 and the same layout and differ only in payloads and in how
     * bind2 draws the avatar. Any type outside 0 to 4 falls to 18.
     */
    override fun getViewType(): Int = when(type) {
        0, 1 -> 8
        2 -> 19
        3 -> 24
        4 -> 25
        else -> 18
    }
    override fun getLayoutRes(): Int = when(type) {
        0, 1 -> 2131559694
        2 -> 2131559701
        3 -> 2131559743
        4 -> 2131559762
        else -> 2131559790
    }

    /**
     * Each type yields its own list. Type 3 carries two strings, and the default branch carries
     * "launch_poll" and "end_poll", the same two values its bind2 branch tells apart through
     * data.type.
     */
    override fun getPayloads(): MutableList<String> = when (type) {
        0 -> mutableListOf("party_chat_party_avatar_anim_end_fit")
        1 -> mutableListOf("party_chat_party_avatar_anim_end")
        2 -> mutableListOf("box_rain_result")
        3 -> mutableListOf("stop_watch","countdown")
        4 -> mutableListOf("wheel_result")
        else -> mutableListOf("launch_poll", "end_poll")
    }

    override fun bind2(helper: BaseViewHolder, data: ChatMessage) {
        when(type) {
            0 -> {
                super.bind2(helper, data)
                val binding = AvatarCardBinding3.bindWithAvatar(helper.itemView)
                // Gson returns null for null input, so a missing wrapper, clientParams or "anim"
                // entry leaves anim null and leads to the fallback image below.
                val anim = JsonUtils.gson.fromJson(
                    data.wrapper?.clientParams?.get("anim"),
                    AvatarAnim::class.java
                )

                // Only local animations get fillLocal; remote ones are used exactly as parsed.
                if (anim != null && anim.isLocal) {
                    anim.fillLocal()
                }

                // The bubble file id is chosen in order: the user's chat bubble file id, then the
                // default bubble id when is_in_v_club is true, then an empty string.
                // resolveUserInfo is called separately for each check.
                BubbleUtil.applyBubble(
                    helper.getView(R.id.avatar), R.drawable.avatar_bg,
                    resolveUserInfo(data, null)?.current_used_resources?.chat_bubble?.fileid ?: if (resolveUserInfo(data, null)?.is_in_v_club == true) BubbleUtil.defaultBubbleFileId else ""
                )
                val avatar = helper.getView<ImageView>(R.id.avatar)
                // Because && binds tighter than ||, the fallback shows when there is no animation,
                // or when a lottery-pro animation has resultIndex outside LOTTERY_PRO_RESULT. For
                // example, with five entries, index -1 or 5 gives avatar_bg. Non-lottery
                // animations skip any range check and load resultFileId.
                if (anim == null || anim.isLotteryPro && (anim.resultIndex < 0 ||
                            anim.resultIndex >= AvatarAnim.LOTTERY_PRO_RESULT.size)) {
                    avatar.setImageResource(R.drawable.avatar_bg)
                } else {
                    // The remote path ends with the lottery table entry for lottery-pro
                    // animations, and with resultFileId otherwise.
                    Glide.with(avatar)
                        .load("https://media.example/api/sns/v1/app/simage/" +
                                (if (anim.isLotteryPro) AvatarAnim.LOTTERY_PRO_RESULT[anim.resultIndex]
                                else anim.resultFileId))
                        .into(avatar)
                }
                ((binding.badge as ViewBindingHolder).rootView as PartyMsgBadgeLayout)
                    .setUserInfo(resolveUserInfo(data, null))
            }//0
            1 -> {
                super.bind2(helper, data)
                val binding = AvatarCardBinding3.bindWithAvatar(helper.itemView)
                var anim = JsonUtils.gson.fromJson(
                    data.wrapper?.clientParams?.get("anim"),
                    AvatarAnim::class.java
                )

                val cv = binding.badge
                // With no animation, type 1 shows the bubble, the plain avatar_bg image and the
                // badge, the same outcome as type 0's null case.
                if (anim == null) {
                    BubbleUtil.applyBubble(
                        helper.getView(R.id.avatar), R.drawable.avatar_bg,
                        resolveUserInfo(data, null)?.current_used_resources?.chat_bubble?.fileid ?:
                        if (resolveUserInfo(data, null)?.is_in_v_club == true) BubbleUtil.defaultBubbleFileId else ""
                    )
                    helper.getView<ImageView>(R.id.avatar).setImageResource(R.drawable.avatar_bg)
                    ((cv as ViewBindingHolder).rootView as PartyMsgBadgeLayout)
                        .setUserInfo(resolveUserInfo(data, null))
                } else {
                    // The array is forced non-null both before and after fillLocal. An empty array
                    // then reaches the isNotEmpty check below and selects avatar_bg.
                    if (anim.localAnimationResultIds == null) {
                        anim.localAnimationResultIds = intArrayOf()
                    }
                    if (anim.isLocal) {
                        anim.fillLocal()
                        if (anim.localAnimationResultIds == null) {
                            anim.localAnimationResultIds = intArrayOf()
                        }
                    }

                    BubbleUtil.applyBubble(
                        helper.getView(R.id.avatar), R.drawable.avatar_bg,
                        resolveUserInfo(data, null)?.current_used_resources?.chat_bubble?.fileid ?:
                        if (resolveUserInfo(data, null)?.is_in_v_club == true) BubbleUtil.defaultBubbleFileId else ""
                    )

                    val avatar = helper.getView<ImageView>(R.id.avatar)
                    val localId = anim.localAnimationResultIds

                    // Results are drawn from one of three sources in priority order: the dice2
                    // table, the lottery-pro table, then the local resource id array. Each source
                    // range-checks resultIndex and falls back to avatar_bg.
                    if (anim.isDice2) {
                        val res = if (anim.resultIndex >= 0 && anim.resultIndex < AvatarAnim.DICE2_RESULT.size)
                            AvatarAnim.DICE2_RESULT[anim.resultIndex] else null
                        if (res != null) {
                            // The placeholder and error images are both avatar_bg, so a slow or
                            // failed load looks the same as an out-of-range index.
                            Glide.with(avatar).load("https://media.example/api/sns/v1/app/simage/" + res)
                                .placeholder(R.drawable.avatar_bg)
                                .error(R.drawable.avatar_bg)
                                .into(avatar)
                        } else {
                            avatar.setImageResource(R.drawable.avatar_bg)
                        }
                    } else if (anim.isLotteryPro)  {
                        val res = if (anim.resultIndex >= 0 && anim.resultIndex < AvatarAnim.LOTTERY_PRO_RESULT.size)
                            AvatarAnim.LOTTERY_PRO_RESULT[anim.resultIndex] else null
                        if (res != null) {
                            Glide.with(avatar).load("https://media.example/api/sns/v1/app/simage/" + res)
                                .placeholder(R.drawable.avatar_bg)
                                .error(R.drawable.avatar_bg)
                                .into(avatar)
                        } else {
                            avatar.setImageResource(R.drawable.avatar_bg)
                        }
                    } else {
                        // For example, with localId of size 3, resultIndex 2 loads localId[2],
                        // while resultIndex 3 or -1 shows avatar_bg.
                        if (localId != null && localId.isNotEmpty() &&
                            anim.resultIndex >= 0 && anim.resultIndex < localId.size) {
                            Glide.with(avatar).load(localId[anim.resultIndex])
                                .placeholder(R.drawable.avatar_bg)
                                .error(R.drawable.avatar_bg)
                                .into(avatar)
                        } else {
                            avatar.setImageResource(R.drawable.avatar_bg)
                        }
                    }

                    ((cv as ViewBindingHolder).rootView as PartyMsgBadgeLayout)
                        .setUserInfo(resolveUserInfo(data, null))
                }
            }//1
            // Only type 4 attaches a click listener to layVote among the two VariantViewBinding
            // branches. Type 3 leaves layVote without one.
            4 -> {
                super.bind2(helper, data)
                val itemView = helper.itemView
                // Returns the id of the first required view that is missing from the layout
                val missingId = run bind@{
                    // Each lookup that fails leaves the run block early with its id as the block's
                    // value. This first lookup's result is not stored and serves only as a
                    // presence check.
                    ViewFinder.findChildViewById(2131362082, itemView) as FrameAvatarView?
                        ?: return@bind 2131362082
                    val contentRoot = ViewFinder.findChildViewById<View>(2131362115, itemView)
                        ?: return@bind 2131362115
                    val content = ViewBindingHolder.bind(contentRoot)
                    val layVote = ViewFinder.findChildViewById(R.id.layVote, itemView) as LinearLayout?
                        ?: return@bind R.id.layVote
                    val ivIcon = ViewFinder.findChildViewById(2131363547, itemView) as ImageView?
                        ?: return@bind 2131363547
                    // Like the avatar lookup, this view must exist, but it is not used further.
                    ViewFinder.findChildViewById(2131364387, itemView) as TextView?
                        ?: return@bind 2131364387
                    val tvContent = ViewFinder.findChildViewById(R.id.tvContent, itemView) as TextView?
                        ?: return@bind R.id.tvContent
                    // The last argument differs between branches: 1 here and 0 in the type 3
                    // branch.
                    VariantViewBinding(itemView as ConstraintLayout, content, layVote, ivIcon, tvContent, 1)
                    // A safe cast. Any other payload class leaves the badge and text untouched,
                    // but the click listener below is still set.
                    val wheelResult = data.what as? RandomWheelResultInfo
                    if (wheelResult != null) {
                        (content.rootView as PartyMsgBadgeLayout).setUserInfo(
                            MessageUserUtils.resolveUserInfo(data, wheelResult.user_info)
                        )
                        // For example, a result of Pizza displays: The result of this round is
                        // "Pizza".
                        tvContent.text = "The result of this round is \"${wheelResult.result}\"."
                    }
                    layVote.setOnClickListener(PartyCpMenuClickListener(15))
                    // Returning from bind2 here skips the throw, so the throw runs only after the
                    // run block yields a missing id.
                    return
                }
                // getResourceName turns the numeric id into its package:type/entry name for the
                // message.
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            }//4
            // Looks up the same views as type 4, but fills the title from content and the icon
            // from iconRes.
            3 -> {
                super.bind2(helper, data)
                val itemView = helper.itemView
                // Returns the id of the first required view that is missing from the layout
                val missingId = run bind@{
                    ViewFinder.findChildViewById(2131362082, itemView) as FrameAvatarView?
                        ?: return@bind 2131362082
                    val contentRoot = ViewFinder.findChildViewById<View>(2131362115, itemView)
                        ?: return@bind 2131362115
                    val content = ViewBindingHolder.bind(contentRoot)
                    val layVote = ViewFinder.findChildViewById(R.id.layVote, itemView) as LinearLayout?
                        ?: return@bind R.id.layVote
                    val ivIcon = ViewFinder.findChildViewById(2131363547, itemView) as ImageView?
                        ?: return@bind 2131363547
                    ViewFinder.findChildViewById(2131364387, itemView) as TextView?
                        ?: return@bind 2131364387
                    val tvTitle = ViewFinder.findChildViewById(R.id.tvContent, itemView) as TextView?
                        ?: return@bind R.id.tvContent
                    VariantViewBinding(itemView as ConstraintLayout, content, layVote, ivIcon, tvTitle, 0)
                    // The cast fails quietly for any other payload class, leaving the badge, title
                    // and icon as they were.
                    val kbtm = data.what as? KeepTimeMsgInfo
                    if (kbtm != null) {
                        (content.rootView as PartyMsgBadgeLayout).setUserInfo(
                            MessageUserUtils.resolveUserInfo(data, kbtm.user_info)
                        )
                        tvTitle.text = kbtm.content
                        ivIcon.setImageResource(kbtm.iconRes)
                    }
                    return
                }
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            }//3
            // This branch requires more views than types 3 and 4: a barrier and three extra text
            // views. All must be present or bind2 throws, even though some are only passed to the
            // binding constructor.
            2 -> {
                super.bind2(helper, data)
                val itemView = helper.itemView
                // Returns the id of the first required view that is missing from the layout
                val missingId = run bind@{
                    val avatarView = ViewFinder.findChildViewById(2131362082, itemView) as FrameAvatarView?
                        ?: return@bind 2131362082
                    val contentRoot = ViewFinder.findChildViewById<View>(2131362115, itemView)
                        ?: return@bind 2131362115
                    val content = ViewBindingHolder.bind(contentRoot)
                    val barrier = ViewFinder.findChildViewById(2131362134, itemView) as Barrier?
                        ?: return@bind 2131362134
                    val layVote = ViewFinder.findChildViewById(R.id.layVote, itemView) as ConstraintLayout?
                        ?: return@bind R.id.layVote
                    val ivIcon = ViewFinder.findChildViewById(2131363547, itemView) as ImageView?
                        ?: return@bind 2131363547
                    val label = ViewFinder.findChildViewById(2131364387, itemView) as TextView?
                        ?: return@bind 2131364387
                    val caption = ViewFinder.findChildViewById(2131365804, itemView) as TextView?
                        ?: return@bind 2131365804
                    val detail = ViewFinder.findChildViewById(2131365952, itemView) as TextView?
                        ?: return@bind 2131365952
                    val tvTarget = ViewFinder.findChildViewById(2131366144, itemView) as TextView?
                        ?: return@bind 2131366144
                    PanelBinding(itemView as ConstraintLayout, avatarView, content, barrier, layVote,
                        ivIcon, label, caption, detail, tvTarget)
                    val result = data.what as? BoxRainResultModel
                    if (result != null) {
                        (content.rootView as PartyMsgBadgeLayout).setUserInfo(
                            MessageUserUtils.resolveUserInfo(data, result.sender_user_info)
                        )
                        // Target 0 and 1 get their own labels, and every other value, including
                        // negatives, shows "To Members".
                        tvTarget.text = when (result.target) {
                            0 -> { "To All Users" }
                            1 -> { "To Followers"}
                            else -> { "To Members" }
                        }
                        // Prices fall into three bands: up to 1999 inclusive, 2000 to 4999, and
                        // 5000 or more. For example, 1999 takes the first icon, 2000 the second
                        // and 5000 the third.
                        ivIcon.setImageResource(
                            when {
                                 result.box_price <= 1999 -> {
                                    2131690614
                                 }
                                 result.box_price < 5000 -> {
                                    2131690616
                                 }
                                 else -> {
                                    2131690615
                                 }
                             }
                        )
                        // The listener is set only when the payload parses as BoxRainResultModel,
                        // and it receives the whole result object.
                        layVote.setOnClickListener(ClickActionListener(result, 26))
                    }
                    return
                }
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            }//2
            else -> {
                super.bind2(helper, data)
                // voteInfo is parsed from the message params before any view lookup, and the badge
                // below reads its user_info directly.
                val voteInfo = JsonUtils.gson.fromJson(
                    data.params["voteInfo"],
                    VoteInfo::class.java
                )
                val itemView = helper.itemView
                // Returns the id of the first required view that is missing from the layout
                val missingId = run bind@{
                    val avatarView = ViewFinder.findChildViewById(2131362082, itemView) as FrameAvatarView?
                        ?: return@bind 2131362082
                    val contentRoot = ViewFinder.findChildViewById<View>(2131362115, itemView)
                        ?: return@bind 2131362115
                    val content = ViewBindingHolder.bind(contentRoot)
                    val barrier = ViewFinder.findChildViewById(2131362134, itemView) as Barrier?
                        ?: return@bind 2131362134
                    val layVote = ViewFinder.findChildViewById(R.id.layVote, itemView) as ConstraintLayout?
                        ?: return@bind R.id.layVote
                    val label = ViewFinder.findChildViewById(2131364387, itemView) as TextView?
                        ?: return@bind 2131364387
                    val tvTag = ViewFinder.findChildViewById(R.id.tvTag, itemView) as TextView?
                        ?: return@bind R.id.tvTag
                    val tvContent = ViewFinder.findChildViewById(R.id.tvContent, itemView) as TextView?
                        ?: return@bind R.id.tvContent
                    val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, itemView) as TextView?
                        ?: return@bind R.id.tvTitle
                    ViewBindingHolder(itemView as ConstraintLayout, avatarView, content, barrier, layVote,
                        label, tvTag, tvContent, tvTitle)
                    (content.rootView as PartyMsgBadgeLayout)
                        .setUserInfo(MessageUserUtils.resolveUserInfo(data, voteInfo.user_info))
                    // Only the two poll strings set the texts and listener. end_poll passes 0 and
                    // launch_poll passes 1 to VoteClickListener, and any other data.type leaves
                    // these views as they were.
                    when(data.type) {
                        "end_poll" -> {
                            // These views are fetched again through the holder by the same ids as
                            // the locals found above, so both refer to the same views.
                            helper.getView<TextView>(R.id.tvTitle)
                                .setText("The voting has just ended:")
                            helper.getView<TextView>(R.id.tvContent)
                                .setText(voteInfo.poll_name)
                            helper.getView<TextView>(R.id.tvTag)
                                .setText("View results")
                            helper.getView<View>(R.id.layVote)
                                .setOnClickListener(VoteClickListener(0, voteInfo))
                        }
                        "launch_poll" -> {
                            helper.getView<TextView>(R.id.tvTitle)
                                .setText("I just started a voting:")
                            helper.getView<TextView>(R.id.tvContent)
                                .setText(voteInfo.poll_name)
                            helper.getView<TextView>(R.id.tvTag)
                                .setText("Go to vote")
                            helper.getView<View>(R.id.layVote)
                                .setOnClickListener(VoteClickListener(1, voteInfo))
                        }
                    }
                    return
                }
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            }//vote
        }
    }

}
