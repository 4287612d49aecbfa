/*
 * Binds the party room's system and broadcast chat rows, one message kind per instance, chosen by
 * the viewType passed to the constructor. getViewType, getLayoutRes and getPayloads turn that
 * viewType into the renderer's view type, the row layout and the message type strings the row
 * serves. bind2 switches on the same value to fill the row from item.what. Each branch looks up
 * its views by id on the recycled itemView, throws if one is missing, casts item.what to the model
 * it expects and returns early when the cast fails. Sender names go through resolveSender, and
 * setViewsVisible shows or hides groups of views.
 */
package com.sylabex.party.likebox

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ActivityNoticeBinding
import binding.AvatarCardBinding
import binding.AvatarMessageBinding
import binding.CpUpgradeBinding
import app.ui.binding.FrameTextBinding
import binding.GiftGrabWinnersBinding
import binding.GiftRewardMessageBinding
import binding.IconTextBinding
import app.ui.binding.ImageTextPairBinding
import app.ui.binding.AvatarDecorBinding
import app.ui.binding.IncludedLayoutBinding
import app.ui.binding.ViewBindingHolder
import binding.LoverLetterBinding
import databinding.PartyMsgBadgeBinding as MsgBadgeBinding
import binding.TextListBinding
import chat.resolveUserInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.chat.message.MessageClickSpan
import com.sylabex.ofo.business.login.DebouncedClickListener
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartyModel
import com.sylabex.party.actions.PartyRoomActionClickListener
import com.sylabex.party.couple.CpTypes
import com.sylabex.party.couple.PartnerAcceptModel
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.couple.PartyCpUpgradeModel
import com.sylabex.party.couple.PartyLoverLetterModel
import com.sylabex.party.entity.BroadcastInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.GiftGrabJoin
import com.sylabex.party.entity.GiftGrabWinners
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.UpComingActivityInfo
import com.sylabex.party.gift.CountTextView
import com.sylabex.party.lucky.LuckyBagResultMsg
import com.sylabex.party.lucky.LuckyBagSenderClickListener
import com.sylabex.party.message.custom.ActivityNoticeClickListener
import com.sylabex.party.message.custom.BroadcastClickListener
import com.sylabex.party.message.custom.ItemProfileClickListener
import com.sylabex.party.message.custom.MessageLinkSpan
import com.sylabex.party.message.custom.PartnerProfileClickListener
import com.sylabex.party.message.custom.RowProfileClickListener
import com.sylabex.party.message.custom.SuitProfileClickListener
import com.sylabex.party.message.handler.CharismaCounterRTMModel
import com.sylabex.party.redpacket.CoinsRainResultModel
import com.sylabex.party.redpacket.CoinsRainUserInfoModel
import com.sylabex.party.redpacket.SuperLottoRewardInfo
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.view.StrokeTextView
import com.sylabex.party.view.VerticalCenterImageSpan
import ui.grid.SpaceItemDecoration
import image.applyAccessibilityDelegate
import image.highlightText
import image.loadImageSimple
import image.loadImageWithPlaceholder
import app.party.message.ChatMessageRenderer
import util.ResUtils

// Renders the party chat system messages; viewType selects the message kind.
class PartyMessageProvider(@JvmField val viewType: Int) : ChatMessageRenderer {

    /**
     * Maps the local viewType to the view type this renderer reports, matching on the literal
     * values 0 to 23 in the same order as the companion constants. For example, charisma_counter
     * (5) maps to 22 and broadcast_lucky_bag (23) maps to 14. Any value outside 0..23 falls to 9.
     * The 24 listed results are all distinct and none of them is 9, so every kind reports its own
     * view type.
     */
    override fun getViewType(): Int {
        return when (viewType) {
            0 -> 37
            1 -> 38
            2 -> 36
            3 -> 23
            4 -> 3
            5 -> 22
            6 -> 13
            7 -> 12
            8 -> 30
            9 -> 31
            10 -> 32
            11 -> 33
            12 -> 16
            13 -> 11
            14 -> 10
            15 -> 28
            16 -> 34
            17 -> 26
            18 -> 20
            19 -> 4
            20 -> 21
            21 -> 15
            22 -> 17
            23 -> 14
            else -> 9
        }
    }

    /**
     * Picks the row layout for the same literal viewType index. Because it matches on numbers and
     * not on the companion names, entry 9 is the layout that bind2 fills in its cp_upgrade branch,
     * and entry 11 is the one for gift_grab_winner. A viewType outside 0..23 gets the last layout.
     */
    override fun getLayoutRes(): Int {
        return when (viewType) {
            0 -> 2131559641
            1 -> 2131559642
            2 -> 2131559757
            3 -> 2131559677
            4 -> 2131559681
            5 -> 2131559704
            6 -> 2131559706
            7 -> 2131559708
            8 -> 2131559710
            9 -> 2131559711
            10 -> 2131559625
            11 -> 2131559626
            12 -> 2131559729
            13 -> 2131559742
            14 -> 2131559748
            15 -> 2131559667
            16 -> 2131559759
            17 -> 2131559765
            18 -> 2131559598
            19 -> 2131559768
            20 -> 2131559780
            21 -> 2131559781
            22 -> 2131559709
            23 -> 2131559783
            else -> 2131559785
        }
    }

    /**
     * Lists the message type strings this instance handles. Each kind has exactly one string
     * except room_on_host, which takes both heat room tips; bind2 later tells those two apart by
     * item.type. Any viewType not matched here, including values outside the constants, claims the
     * take-mic tip.
     */
    override fun getPayloads(): List<String> {
        return when (viewType) {
            like_box_buy -> listOf("party_like_box_buy")
            like_box_click -> listOf("party_like_box_click")
            lucky_bag -> listOf("lucky_bag_party_grab")
            activity_create_success -> listOf("create_activity")
            party_room_rule_update -> listOf("party_chat_announcement")
            charisma_counter -> listOf("activate_charisma_counter")
            coins_rain_result -> listOf("coins_rain_result")
            cp_link -> listOf("party_complete_member_group_task")
            cp_link_letter_card -> listOf("party_love_letter")
            cp_upgrade -> listOf("cp_level_up")
            gift_grab_join -> listOf("gift_grab_join_team")
            gift_grab_winner -> listOf("gift_grab_winners")
            room_on_host -> listOf("party_heat_room_tip", "party_heat_room_end_tip")
            group_join_success -> listOf("party_join_member_group_tip")
            lock_room -> listOf("party_lock_room_tip")
            relationship_suit_bought -> listOf("new_virtual_title")
            partner_accept -> listOf("partner_accept")
            party_container_suit_use -> listOf("party_res_pack_tip")
            can_match -> listOf("party_can_match_tip")
            party_room_rule -> listOf("party_chat_rule")
            broadcast_sky_dream -> listOf("sky_dream")
            broadcast_star_falling -> listOf("star_fall")
            broadcast_activity_suit_congrat -> listOf("suit_bonus")
            broadcast_lucky_bag -> listOf("lotto_reward")
            else -> listOf("party_take_mic_tip")
        }
    }

    /**
     * Fills one recycled row for this instance's kind. Rows are reused, so a branch that changes a
     * view in one case also sets it in the other cases, for example visibility or text. Most
     * branches cast item.what to the model they expect and return once the views are found if the
     * cast gives null. No branch handles lock_room, so its rows show their layout as it was
     * inflated.
     */
    override fun bind2(holder: BaseViewHolder, item: ChatMessage) {

        when (viewType) {
            like_box_buy -> bindLikeBoxPurchase(holder, item)

            like_box_click -> bindLikeParty(holder, item)

            lucky_bag -> bindLuckyBagResult(holder, item)

            activity_create_success -> bindUpComingActivity(holder, item)

            // Reads the announcement from the current session's room, not from the message. A null
            // announcement shows the fallback string. With no current session or no room, the text
            // view is not touched.
            party_room_rule_update -> {
                val room = PartyModel.getInstance().currentSession?.room
                if (room != null) {
                    val announcement = room.announcement
                    holder.setText(2131362564, announcement ?: ResUtils.getString(2131887353))
                }
            }

            charisma_counter -> {
                bindCharismaCounter(holder, item)
            }

            coins_rain_result -> {
                bindCoinsRainResult(holder, item)
            }

            // This kind only wires a row click. The content comes entirely from its layout, and
            // the click goes to PartyCpMenuClickListener with code 12.
            cp_link -> {
                holder.itemView.setOnClickListener(PartyCpMenuClickListener(12))
            }

            cp_link_letter_card -> bindPartyLoverLetter(holder, item)

            cp_upgrade -> {
                val itemView = holder.itemView
                // Each lookup below follows one rule. When the layout lacks the id,
                // findChildViewById gives null and the elvis throws a NullPointerException that
                // names the resource. A layout edit that drops one of these views therefore fails
                // on the first bind of this kind.
                val avatar = ResUtils.findChildViewById(2131362082, itemView) as FrameAvatarView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362082))
                val badgeView = ResUtils.findChildViewById(2131362115, itemView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362115))
                val badge = MsgBadgeBinding.bind(badgeView)
                val tvLabel = ResUtils.findChildViewById(2131362138, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362138))
                val ivCardBg = ResUtils.findChildViewById(2131362246, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362246))
                val contentLayout = ResUtils.findChildViewById(2131362356, itemView) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362356))
                val tvLevel = ResUtils.findChildViewById(2131362655, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362655))
                val leftAvatar = ResUtils.findChildViewById(2131363842, itemView) as LitCornerImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363842))
                val leftAvatarFrame = ResUtils.findChildViewById(2131363843, itemView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363843))
                val tvName = ResUtils.findChildViewById(2131364387, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364387))
                val rightAvatar = ResUtils.findChildViewById(2131365046, itemView) as LitCornerImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365046))
                val rightAvatarFrame = ResUtils.findChildViewById(2131365047, itemView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365047))
                val ringIv = ResUtils.findChildViewById(2131365062, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365062))
                val tvContent = ResUtils.findChildViewById(2131365590, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365590))
                // The binding is built from the views just found and handed to the profile click
                // listeners. Each listener gets the binding, the sender, and 0 when attached to
                // the avatar or 1 when attached to the name.
                val binding = CpUpgradeBinding(
                    itemView as ConstraintLayout, avatar, ViewBindingHolder.bindPartyMsgBadge(badgeView), tvLabel, ivCardBg, contentLayout, tvLevel,
                    leftAvatar, leftAvatarFrame, tvName, rightAvatar, rightAvatarFrame, ringIv, tvContent
                )
                // When the cast fails, the method returns before any text, image or listener is
                // set.
                val model = item.what as? PartyCpUpgradeModel ?: return
                model.sender_info?.let {
                    // The sender's name is coloured through CountFormatter.gradientNickname using
                    // the gift's wearing suit, not the sender's own suit. A null
                    // nicknameVirtualShow is passed as an empty string.
                    tvName.text = CountFormatter.gradientNickname(
                        it.nicknameVirtualShow ?: "",
                        model.gift_info?.wearing_suit?.nickname_discoloration
                    )
                    avatar.setUserInfo(it, true)
                    avatar.setOnClickListener(ItemProfileClickListener(binding, it, 0))
                    tvName.setOnClickListener(ItemProfileClickListener(binding, it, 1))
                    badge.badgeLayout.setUserInfo(it)
                }
                // The ring image comes from the gift thumbnail. The two side avatars come from the
                // sender and the receiver, so a null receiver_info passes a null source for the
                // right avatar.
                loadImageSimple(model.gift_info?.thumbnail, ringIv)
                loadImageSimple(model.sender_info?.avatar, leftAvatar)
                loadImageSimple(model.receiver_info?.avatar, rightAvatar)
                // Levels below 1 are raised to 1 before indexing cpTypeNames. For example,
                // curr_level 0 or -2 reads index 1, and curr_level 3 reads index 3. The cast to
                // String? lets a missing entry show as an empty label instead of throwing.
                val level = model.curr_level
                tvLevel.text = CpTypes.cpTypeNames[if (level < 1) 1 else level] as String?
            }

            // Gift grab join row: sender header, a team tag coloured by team tier, and outlined
            // content text. The whole row is clickable.
            gift_grab_join -> {
                val itemView = holder.itemView
                val avatar = ResUtils.findChildViewById(2131362082, itemView) as FrameAvatarView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362082))
                val badgeView = ResUtils.findChildViewById(2131362115, itemView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362115))
                val badge = MsgBadgeBinding.bind(badgeView)
                val contentLayout = ResUtils.findChildViewById(2131362356, itemView) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362356))
                val stvContext = ResUtils.findChildViewById(2131362574, itemView) as StrokeTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362574))
                val tvName = ResUtils.findChildViewById(2131364387, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364387))
                val tvPK = ResUtils.findChildViewById(2131365502, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365502))
                val binding = AvatarMessageBinding(
                    itemView as ConstraintLayout, avatar, badge, contentLayout, stvContext as View, tvName, tvPK, 27
                )
                // Returns after the lookups when item.what is not a GiftGrabJoin, leaving the
                // sender views unset.
                val gift = item.what as? GiftGrabJoin ?: return

                val userInfo = gift.sender
                userInfo?.let {
                    // Unlike the cp branches, the colour here comes from the sender's own wearing
                    // suit.
                    tvName.text = CountFormatter.gradientNickname(
                        it.nicknameVirtualShow ?: "",
                        it.wearing_suit?.nickname_discoloration
                    )
                    avatar.setUserInfo(it, true)
                    avatar.setOnClickListener(SuitProfileClickListener(binding, it, 0))
                    tvName.setOnClickListener(SuitProfileClickListener(binding, it, 1))
                    badge.badgeLayout.setUserInfo(it)
                }
                // teamType is matched by prefix, checked in the order normal, advanced, elite. For
                // example, "advanced_2" takes the second tag. A value that matches none leaves
                // tvPK's background and text as they were.
                if (gift.teamType.startsWith("normal")) {
                    tvPK.setBackgroundResource(2131231795)
                    tvPK.text = ResUtils.getString(2131886750)
                } else if (gift.teamType.startsWith("advanced")) {
                    tvPK.setBackgroundResource(2131231794)
                    tvPK.text = ResUtils.getString(2131886749)
                } else if (gift.teamType.startsWith("elite")) {
                    tvPK.setBackgroundResource(2131231796)
                    tvPK.text = ResUtils.getString(2131886751)
                }

                stvContext.text = gift.content
                // The stroke is 1dp converted to pixels. invalidate then redraws the text with the
                // new stroke.
                val strokeWidth = DensityUtils.dpToPxF(holder.itemView, 1.0f)
                // The stroke colour is fixed. It is an opaque ARGB value parsed from the hex
                // string on every bind.
                val strokeColor = Color.parseColor("#FF5E007A")
                stvContext.strokeWidth = strokeWidth
                stvContext.strokeColor = strokeColor
                stvContext.invalidate()

                val rootView = binding.root
                // Row clicks go to DebouncedClickListener with the GiftGrabJoin and code 12. The
                // winners branch below uses the same class with the member list and code 13.
                rootView.setOnClickListener(DebouncedClickListener(rootView, gift, 12))
            }

            // Winners row: up to three podium slots with avatar, nickname, gift image and count,
            // plus a view-more block when there are more winners than slots.
            gift_grab_winner -> {
                val itemView = holder.itemView
                val ivBackground = ResUtils.findChildViewById(2131362063, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362063))
                val no1Avatar = ResUtils.findChildViewById(2131364434, itemView) as LitCornerImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364434))
                val no1Frame = ResUtils.findChildViewById(2131364435, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364435))
                val no1GiftIv = ResUtils.findChildViewById(2131364436, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364436))
                val no1GiftNumTv = ResUtils.findChildViewById(2131364437, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364437))
                val no1Nickname = ResUtils.findChildViewById(2131364438, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364438))
                val no2Avatar = ResUtils.findChildViewById(2131364439, itemView) as LitCornerImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364439))
                val no2GiftIv = ResUtils.findChildViewById(2131364441, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364441))
                val no2GiftNumTv = ResUtils.findChildViewById(2131364442, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364442))
                val no2Nickname = ResUtils.findChildViewById(2131364443, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364443))
                val no2Layout = ResUtils.findChildViewById(2131364444, itemView) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364444))
                val no3Avatar = ResUtils.findChildViewById(2131364445, itemView) as LitCornerImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364445))
                val no3GiftIv = ResUtils.findChildViewById(2131364447, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364447))
                val no3GiftNumTv = ResUtils.findChildViewById(2131364448, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364448))
                val no3Nickname = ResUtils.findChildViewById(2131364449, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364449))
                val no3Layout = ResUtils.findChildViewById(2131364450, itemView) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364450))
                val tvContent = ResUtils.findChildViewById(2131365590, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365590))
                val viewMoreCl = ResUtils.findChildViewById(2131366286, itemView) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366286))
                val tvViewMore = ResUtils.findChildViewById(2131366287, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366287))
                // The binding is built only so that every view is checked to exist. The code below
                // uses the local views directly.
                GiftGrabWinnersBinding(
                    itemView as ConstraintLayout, ivBackground, no1Avatar, no1Frame, no1GiftIv, no1GiftNumTv,
                    no1Nickname, no2Avatar, no2GiftIv, no2GiftNumTv, no2Nickname, no2Layout, no3Avatar, no3GiftIv,
                    no3GiftNumTv, no3Nickname, no3Layout, tvContent, viewMoreCl, tvViewMore
                )

                // Either a payload that is not GiftGrabWinners or a null members list returns
                // before any slot is changed.
                val winners = item.what as? GiftGrabWinners ?: return
                val members = winners.members ?: return

                // Fills slots in order from the first three members. Two members fill slots one
                // and two and hide slot three and view-more. Five members fill all three slots and
                // show view-more, and its click listener receives the whole list, not only the
                // members beyond the third.
                if (members.isNotEmpty()) {
                    // Slot one includes its frame, which slots two and three lack. So no1Frame is
                    // shown here and hidden only in the empty-list case.
                    setViewsVisible(arrayOf<View>(no1Avatar, no1Frame, no1GiftIv, no1Nickname, no1GiftNumTv), true)
                    loadImageSimple(members[0].avatar, no1Avatar)
                    no1Nickname.text = members[0].nickname
                    loadImageSimple(members[0].giftThumbnail, no1GiftIv)
                    // giftNum is shown after an x, so 3 reads as x3.
                    no1GiftNumTv.text = "x" + members[0].giftNum
                    if (members.size > 1) {
                        setViewsVisible(arrayOf<View>(no2Avatar, no2GiftIv, no2Nickname, no2GiftNumTv), true)
                        loadImageSimple(members[1].avatar, no2Avatar)
                        no2Nickname.text = members[1].nickname
                        loadImageSimple(members[1].giftThumbnail, no2GiftIv)
                        no2GiftNumTv.text = "x" + members[1].giftNum
                    } else {
                        setViewsVisible(arrayOf<View>(no2Avatar, no2GiftIv, no2Nickname, no2GiftNumTv), false)
                    }

                    if (members.size > 2) {
                        setViewsVisible(arrayOf<View>(no3Avatar, no3GiftIv, no3Nickname, no3GiftNumTv), true)
                        loadImageSimple(members[2].avatar, no3Avatar)
                        no3Nickname.text = members[2].nickname
                        loadImageSimple(members[2].giftThumbnail, no3GiftIv)
                        no3GiftNumTv.text = "x" + members[2].giftNum
                    } else {
                        setViewsVisible(arrayOf<View>(no3Avatar, no3GiftIv, no3Nickname, no3GiftNumTv), false)
                    }

                    if (members.size > 3) {
                        setViewsVisible(arrayOf<View>(viewMoreCl), true)
                        viewMoreCl.setOnClickListener(DebouncedClickListener(viewMoreCl, members, 13))
                    } else {
                        setViewsVisible(arrayOf<View>(viewMoreCl), false)
                    }
                } else {
                    // An empty list hides every slot's views and the view-more block.
                    setViewsVisible(
                        arrayOf<View>(
                            no1Avatar, no1Frame, no1GiftIv, no1Nickname, no1GiftNumTv,
                            no2Avatar, no2GiftIv, no2Nickname, no2GiftNumTv,
                            no3Avatar, no3GiftIv, no3Nickname, no3GiftNumTv, viewMoreCl
                        ),
                        false
                    )
                }
            }

            room_on_host -> {
                val itemView = holder.itemView
                val ivIcon = ResUtils.findChildViewById(2131363547, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363547))
                val textContent = ResUtils.findChildViewById(2131365763, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365763))
                val tvAction = ResUtils.findChildViewById(2131365860, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365860))
                val rootView = itemView as ConstraintLayout
                ImageTextPairBinding(rootView, ivIcon, textContent, tvAction, 5)
                // This branch serves both payload types from getPayloads and tells them apart by
                // item.type. Each tip sets its own text, as a recycled row may show the other one;
                // only the end tip sends the "heating_completed" event.
                if (item.type == "party_heat_room_tip") {
                    // The start tip uses its own background and icon drawables. The end tip below
                    // swaps in different ones, so both paths set all three views.
                    textContent.text = ResUtils.getString(com.sylabex.ofo.R.string.party_heat_room_tip)
                    rootView.background = holder.itemView.context.getDrawable(2131231254)
                    ivIcon.setImageResource(2131689883)
                } else {
                    textContent.text = ResUtils.getString(2131887443)
                    rootView.background = holder.itemView.context.getDrawable(2131231253)
                    ivIcon.setImageResource(2131689880)
                    // The event is built with page, element and module set and is then sent. It
                    // runs each time an end tip row binds, not once per message.
                    val event = androidx.work.n_2.m()
                    event.element("heating_completed")
                    event.page("public_activity_notice")
                    event.module("party")
                    event.send()
                }
                // Both tips route row clicks to ClickActionListener with the whole ChatMessage and
                // code 27.
                holder.itemView.setOnClickListener(ClickActionListener(item, 27))
            }

            // The member_group_join event is sent each time this branch binds. The row click then
            // goes to PartyCpMenuClickListener with code 13. Across branches that listener gets
            // codes 12, 13, 14, 16, 17 and 18.
            group_join_success -> {
                val event = androidx.work.n_2.m()
                event.page("party_room")
                event.element("public_screen_message")
                event.module("party")
                event.extra("type", "member_group_join")
                event.send()
                holder.itemView.setOnClickListener(PartyCpMenuClickListener(13))
            }

            relationship_suit_bought -> {
                // Click-only row, like cp_link; the code passed is 14.
                holder.itemView.setOnClickListener(PartyCpMenuClickListener(14))
            }

            // Partner accept row: the receiver's framed avatar, name and badge, two small avatars
            // for the pair, and a relationship icon and label.
            partner_accept -> {
                val itemView = holder.itemView
                val avatar = ResUtils.findChildViewById(2131362082, itemView) as FrameAvatarView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362082))
                val imgOrderIcon1 = ResUtils.findChildViewById(2131362083, itemView) as LitCornerImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362083))
                val imgOrderIcon2 = ResUtils.findChildViewById(2131362084, itemView) as LitCornerImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362084))
                val badgeView = ResUtils.findChildViewById(2131362115, itemView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362115))
                val badge = MsgBadgeBinding.bind(badgeView)
                val avatarLayout1 = ResUtils.findChildViewById(2131362328, itemView) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362328))
                val avatarLayout2 = ResUtils.findChildViewById(2131362329, itemView) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362329))
                val contentLayout = ResUtils.findChildViewById(2131362356, itemView) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362356))
                val tvName = ResUtils.findChildViewById(2131364387, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364387))
                val imgRelationshipIcon = ResUtils.findChildViewById(2131364994, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364994))
                val tvRelationshipName = ResUtils.findChildViewById(2131365590, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365590))
                val binding = AvatarCardBinding(
                    itemView as ConstraintLayout, avatar, imgOrderIcon1, imgOrderIcon2, ViewBindingHolder.bindPartyMsgBadge(badgeView), avatarLayout1,
                    avatarLayout2, contentLayout, tvName, imgRelationshipIcon, tvRelationshipName
                )
                // The cast result is kept under its own name so that the senderInfo and
                // receiverInfo accesses below work on the same model.
                val partnerAcceptModel = (item.what as? PartnerAcceptModel) ?: return
                // senderInfo supplies only the first small avatar. receiverInfo drives the name,
                // the framed avatar, the badge, both profile clicks and the second small avatar.
                partnerAcceptModel.senderInfo?.let { loadImageSimple(it.avatar, imgOrderIcon1) }
                partnerAcceptModel.receiverInfo?.let { userInfo ->
                    tvName.text = userInfo.nicknameVirtualShow
                    avatar.setUserInfo(userInfo, true)
                    avatar.setOnClickListener(PartnerProfileClickListener(binding, userInfo, 0))
                    tvName.setOnClickListener(PartnerProfileClickListener(binding, userInfo, 1))
                    badge.badgeLayout.setUserInfo(userInfo)

                    loadImageSimple(userInfo.avatar, imgOrderIcon2)
                }

                // type chooses the icon background and label for bestie, brother or sister. Any
                // other value is only logged to debug output, and both views keep what they had.
                when (partnerAcceptModel.type) {
                    "bestie" -> {
                        imgRelationshipIcon.setBackgroundResource(2131232596)
                        tvRelationshipName.setText(2131886317)
                    }

                    "brother" -> {
                        imgRelationshipIcon.setBackgroundResource(2131232597)
                        tvRelationshipName.setText(2131886318)
                    }

                    "sister" -> {
                        imgRelationshipIcon.setBackgroundResource(2131232598)
                        tvRelationshipName.setText(2131886319)
                    }

                    else -> {
                        Log.d("PartnerAcceptMessage", "unknown relationship: ${partnerAcceptModel.type}")
                    }
                }
            }

            party_container_suit_use -> {
                // The gift_set event is sent on every bind of this row. The row click then goes to
                // PartyCpMenuClickListener with code 16.
                val event = androidx.work.n_2.m()
                event.page("public_activity_notice")
                event.element("gift_set")
                event.module("party")
                event.send()
                holder.itemView.setOnClickListener(PartyCpMenuClickListener(16))
            }

            can_match -> {
                // getViewOrNull returns null instead of throwing when the layout lacks the view,
                // so this branch then does nothing.
                val textView = holder.getViewOrNull<TextView>(2131362564)
                if (textView != null) {
                    // item.what is shown directly when it is a CharSequence. Otherwise the text
                    // becomes empty, so the view is always written once it is found.
                    val text = item.what as? CharSequence
                    textView.text = text ?: ""
                }
            }

            party_room_rule -> {
                // Needs a current session. The rule text comes from item.params["room"], which
                // Gson parses into a PartyRoom. The host-or-admin check and the action listener
                // use the session instead.
                PartyModel.getInstance().currentSession?.let {
                    val bean = JsonUtils.gson.fromJson(item.params["room"], PartyRoom::class.java)
                    // The view with this id is visible only when the current user is the room's
                    // host or an admin. BaseViewHolder.setVisible toggles its visibility on that
                    // boolean.
                    holder.setVisible(
                        2131363499,
                        it.isSelfHost() || it.isSelfAdmin()
                    )
                    // The action view's click gets the session and code 1 through
                    // PartyRoomActionClickListener.
                    holder.getView<View>(2131365068)
                        .setOnClickListener(PartyRoomActionClickListener(it, 1))
                    holder.setText(
                        2131362564,
                        bean.party_rule,
                    )
                }
            }

            // Sky dream broadcast: a fixed icon and one formatted sentence, with the sender's
            // nickname and the resource name coloured.
            broadcast_sky_dream -> {
                val itemView = holder.itemView
                val ivAvatar = ResUtils.findChildViewById(2131363528, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363528))
                val tvContent = ResUtils.findChildViewById(2131365763, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365763))
                val tvJump = ResUtils.findChildViewById(2131365893, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365893))
                val rootView = itemView as ConstraintLayout
                // The binding is built so that the three views are checked; the code below uses
                // them directly.
                ImageTextPairBinding(rootView, ivAvatar, tvContent, tvJump, 6)
                val info = item.what as? BroadcastInfo ?: return
                // The sender comes from resolveSender, so the name reflects what the message
                // itself resolves and not only info.user_info.
                val userInfo = resolveSender(item, info.user_info)

                // The icon is a fixed drawable for this kind, not loaded from the broadcast.
                ivAvatar.setImageResource(2131690699)
                val nickname = userInfo?.nickname ?: ""
                val text = ResUtils.getString(
                    2131887659,
                    nickname,
                    info.resource_info?.name ?: "",
                )
                // The nickname starts at offset 10 and the gift name 9 characters after the nickname.
                val nameEnd = nickname.length + 10
                // Example: nickname "Ann" gives a name span from 10 to 13 and a gift start of 22.
                // A gift name "Rose" then ends at 26.
                val giftStart = nickname.length + 19
                val giftEnd = (info.resource_info?.name ?: "").length + giftStart
                // Both spans use one colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing
                // when text is inserted at its edges.
                tvContent.text = SpannableStringBuilder(text).apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF14DA9F")),
                        10,
                        nameEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF14DA9F")),
                        giftStart,
                        giftEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                // Row clicks go to PartyCpMenuClickListener with code 17. The star falling branch
                // below uses 18.
                rootView.setOnClickListener(PartyCpMenuClickListener(17))
            }

            // Star falling broadcast. It mirrors sky dream with its own string and icon, and it
            // also sends an event.
            broadcast_star_falling -> {
                val itemView = holder.itemView
                val ivAvatar = ResUtils.findChildViewById(2131363528, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363528))
                val tvContent = ResUtils.findChildViewById(2131365763, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365763))
                val tvJump = ResUtils.findChildViewById(2131365893, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365893))
                val rootView = itemView as ConstraintLayout
                ImageTextPairBinding(rootView, ivAvatar, tvContent, tvJump, 7)
                // The star_fall event is sent only after the cast succeeds, and it is sent on each
                // bind.
                val info = item.what as? BroadcastInfo ?: return
                val event = androidx.work.n_2.m()
                event.page("party_room")
                event.element("public_screen_message")
                event.module("party")
                event.extra("type", "star_fall")
                event.send()

                ivAvatar.setImageResource(2131690702)
                val userInfo = resolveSender(item, info.user_info)
                val nickname = userInfo?.nickname ?: ""
                val text = ResUtils.getString(
                    2131887661,
                    nickname, info.resource_info?.name ?: ""
                )
                // The nickname starts at offset 10 and the gift name 9 characters after the nickname.
                val nameEnd = nickname.length + 10
                // Example: nickname "Lily" gives a name span from 10 to 14 and a gift start of 23.
                // A gift name "Star" then ends at 27.
                val giftStart = nickname.length + 19
                val giftEnd = (info.resource_info?.name ?: "").length + giftStart
                tvContent.text = SpannableStringBuilder(text).apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF14DA9F")),
                        10,
                        nameEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF14DA9F")),
                        giftStart,
                        giftEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Code 18 goes to the same listener class that the sky dream row uses.
                rootView.setOnClickListener(PartyCpMenuClickListener(18))
            }

            // Suit congrats broadcast: resource thumbnail, a sentence with the nickname and
            // resource name coloured, and a button whose label and target depend on the room.
            broadcast_activity_suit_congrat -> {
                val itemView = holder.itemView
                val ivAvatar = ResUtils.findChildViewById(2131363547, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363547))
                val tvJump = ResUtils.findChildViewById(2131365676, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365676))
                val tvContent = ResUtils.findChildViewById(2131365763, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365763))
                ImageTextPairBinding(itemView as ConstraintLayout, ivAvatar, tvJump, tvContent, 4)
                // The outfit event is sent only once the payload is a BroadcastInfo.
                val info = item.what as? BroadcastInfo ?: return
                val event = androidx.work.n_2.m()
                event.page("party_room")
                event.element("public_screen_message")
                event.module("party")
                event.extra("type", "outfit")
                event.send()

                // The icon loads from the resource thumbnail. A null resource_info passes a null
                // source.
                loadImageSimple(info.resource_info?.thumbnail, ivAvatar)

                val resourceInfo = info.resource_info
                val userInfo = info.user_info
                // The text is built in pieces, so each name gets a span from 0 to its own length
                // inside its piece, and SpanTextBuilder joins them. With nickname "Ann" and
                // resource "Crown", the row reads the congrats prefix, Ann, obtained, Crown and an
                // exclamation mark, with Ann and Crown coloured.
                tvContent.text = SpanTextBuilder().apply {
                    append("Congrats！")
                    append(SpannableString(userInfo.nickname ?: "").apply {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFDAB894")),
                            0,
                            (userInfo.nickname ?: "").length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                    append(" obtained ")
                    append(SpannableString(resourceInfo?.name ?: "").apply {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFDAB894")),
                            0,
                            (resourceInfo?.name ?: "").length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                    append("!")
                }

                // With no current session the button keeps whatever label, visibility and listener
                // it had before.
                val partyData = PartyModel.getInstance().currentSession
                if (null != partyData) {

                    // A broadcast from the room the user is in gets the congrats label, stays
                    // visible and sends congrats_outfit on each bind. A broadcast from another
                    // room gets GO, which is hidden when is_locked is true. The listener is given
                    // 0 or 1 to match the case.
                    if (info.from_party == partyData.room.id) {
                        val congratsEvent = androidx.work.n_2.m()
                        congratsEvent.page("party_room")
                        congratsEvent.element("congrats_outfit")
                        congratsEvent.module("party")
                        congratsEvent.send()
                        tvJump.visibility = View.VISIBLE
                        tvJump.text = "GONGRATS"
                        tvJump.setOnClickListener(BroadcastClickListener(info, 0))
                    } else {
                        tvJump.text = "GO"
                        tvJump.visibility = if (!info.is_locked) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        tvJump.setOnClickListener(BroadcastClickListener(info, 1))
                    }
                    // This check runs after both cases, so the user's own broadcast always hides
                    // the button whichever room it came from.
                    if (LoginModel.isCurrentUser(info.user_info.virtual_uid)) {
                        tvJump.visibility = View.GONE
                    }
                }
            }

            // Lotto reward broadcast: an image from fileid and a sentence with the lucky number
            // coloured and bold.
            broadcast_lucky_bag -> {
                val itemView = holder.itemView
                val ivAvatar = ResUtils.findChildViewById(2131363528, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363528))
                val ivIcon = ResUtils.findChildViewById(2131363563, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363563))
                val tvContent = ResUtils.findChildViewById(2131365763, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365763))
                val rootView = itemView as ConstraintLayout
                IconTextBinding(rootView, ivAvatar, ivIcon, tvContent, 4)
                val lottoRewardInfo = item.what as? SuperLottoRewardInfo ?: return
                // fileid is passed as the image source for the avatar view.
                loadImageSimple(lottoRewardInfo.fileid, ivAvatar)
                val builder = SpannableStringBuilder(
                    ResUtils.getString(2131887678, lottoRewardInfo.lucky_num)
                )
                // The lucky number follows the word "number" and one separator character.
                val start = builder.indexOf("number") + 7
                // Example: if "number" starts at index 12, start is 19, and lucky_num "88" ends
                // the span at 21. The colour span and the bold span share this range.
                val end = lottoRewardInfo.lucky_num.length + start
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFFF68A2")),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvContent.text = builder
                // Row clicks go to ClickActionListener with the reward info and code 28.
                rootView.setOnClickListener(ClickActionListener(lottoRewardInfo, 28))
            }
        }
    }

    /**
     * Fills a lucky bag result row from a LuckyBagResultMsg. The row shows the sender header, an
     * "Obtain from" line with the bag sender's name highlighted, and either a gift reward or a
     * coin reward. If item.what is anything else, nothing is filled after the view lookups.
     */
    private fun bindLuckyBagResult(holder: BaseViewHolder, item: ChatMessage) {
        val itemView = holder.itemView
        val ivAvatar = ResUtils.findChildViewById(2131362082, itemView) as FrameAvatarView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362082))
        val badgeView = ResUtils.findChildViewById(2131362115, itemView)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362115))
        val badge = MsgBadgeBinding.bind(badgeView)
        val contentLayout = ResUtils.findChildViewById(2131362356, itemView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362356))
        val ivRewardCoin = ResUtils.findChildViewById(2131362519, itemView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362519))
        val tvReward = ResUtils.findChildViewById(2131362522, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362522))
        val tvRewardNum = ResUtils.findChildViewById(2131362591, itemView) as CountTextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362591))
        val ivRewardGift = ResUtils.findChildViewById(2131363528, itemView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363528))
        val tvName = ResUtils.findChildViewById(2131364387, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364387))
        val ivRewardBg = ResUtils.findChildViewById(2131365314, itemView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365314))
        val tvContent = ResUtils.findChildViewById(2131365590, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365590))
        val binding = AvatarCardBinding(
            itemView as ConstraintLayout, ivAvatar, ViewBindingHolder.bindPartyMsgBadge(badgeView), contentLayout, ivRewardCoin, tvReward, tvRewardNum,
            ivRewardGift, tvName, ivRewardBg, tvContent
        )
        val result = item.what as? LuckyBagResultMsg
        if (result != null) {
            // The header and the obtain line are set only when senderInfo is present. The reward
            // part below does not depend on it.
            result.senderInfo?.let {
                tvName.text = it.nicknameVirtualShow
                ivAvatar.setUserInfo(it, true)
                ivAvatar.setOnClickListener(LuckyBagSenderClickListener(binding, it, 0))
                tvName.setOnClickListener(LuckyBagSenderClickListener(binding, it, 1))
                badge.badgeLayout.setUserInfo(it)

                // The line is written first and then passed, with the sender name, to
                // highlightText. That call colours the name's occurrence in the line.
                val senderName = result.luckyBagSenderName
                val obtainText = "Obtain from $senderName lucky bag"
                tvContent.text = obtainText
                tvContent.highlightText(
                    obtainText,
                    senderName,
                    Color.parseColor("#FF16C894")
                )
            }
            // A gift shows its image and count and hides the three coin views. Any other type
            // shows the coin views with a plus and the amount. Each path sets all five views, so a
            // recycled row of the other kind is reset.
            if (result.type == "gift") {
                tvRewardNum.visibility = View.VISIBLE
                ivRewardGift.visibility = View.VISIBLE
                loadImageSimple(result.fileId, ivRewardGift)
                val rewardNum = result.num
                // Counts of 0 or less show nothing. Counts above 9999 are capped, so 12000 reads
                // x9999+ and 250 reads x250.
                if (rewardNum <= 0) {
                    tvRewardNum.text = ""
                } else {
                    tvRewardNum.text = "x${if (rewardNum > 9999) "9999+" else rewardNum}"
                }
                // The count's start margin is replaced with the negative value from s_2.h(-25.0f)
                // on each gift bind. The params are assigned back so that the view lays out again.
                val params = tvRewardNum.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = kotlin.jvm.internal.s_2.h(-25.0f)
                tvRewardNum.layoutParams = params
                ivRewardCoin.visibility = View.GONE
                ivRewardBg.visibility = View.GONE
                tvReward.visibility = View.GONE
            } else {
                tvRewardNum.visibility = View.GONE
                ivRewardGift.visibility = View.GONE
                ivRewardCoin.visibility = View.VISIBLE
                ivRewardBg.visibility = View.VISIBLE
                tvReward.visibility = View.VISIBLE
                // The coin path shows num with a plus sign and no cap, so 25000 reads +25000.
                tvReward.text = "+${result.num}"
            }
        }
    }

    /**
     * Fills a like party row: the user's header, a content line with the buyer name, and one
     * reward shown as an image with a count.
     */
    private fun bindLikeParty(holder: BaseViewHolder, item: ChatMessage) {
        val itemView = holder.itemView
        val ivAvatar = ResUtils.findChildViewById(2131362082, itemView) as FrameAvatarView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362082))
        val badgeView = ResUtils.findChildViewById(2131362115, itemView)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362115))
        val badge = MsgBadgeBinding.bind(badgeView)
        val contentLayout = ResUtils.findChildViewById(2131362356, itemView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362356))
        val tvContent = ResUtils.findChildViewById(2131362574, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362574))
        val giftImageView = ResUtils.findChildViewById(2131363100, itemView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363100))
        val tvName = ResUtils.findChildViewById(2131364387, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364387))
        val tvRewardNum = ResUtils.findChildViewById(2131364476, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364476))
        val binding = GiftRewardMessageBinding(
            itemView as ConstraintLayout, ivAvatar, IncludedLayoutBinding.bind(badgeView), contentLayout, tvContent, giftImageView, tvName, tvRewardNum
        )
        val likeParty = item.what as? LikePartyRTMModel
        if (likeParty != null) {
            likeParty.userInfo?.let {
                tvName.text = it.nicknameVirtualShow
                ivAvatar.setUserInfo(it, true)
                ivAvatar.setOnClickListener(ProfileClickListener(binding, it, 0))
                tvName.setOnClickListener(ProfileClickListener(binding, it, 1))
                badge.badgeLayout.setUserInfo(it)
            }
            // buyerName is cut to its first 25 characters before formatting, and a null buyer
            // becomes an empty string.
            tvContent.text = ResUtils.getString(2131887026, likeParty.buyerName?.take(25) ?: "")

            // A null resource returns after the header and content are set, leaving the gift image
            // and count untouched.
            val resource = likeParty.resource ?: return
            // Both "coin" and "coins" count as coins. For other types, a gift shows num, and
            // anything else shows validDays times num; for example, validDays 7 and num 2 gives
            // x14.
            if (resource.type != "coin" && resource.type != "coins") {
                loadImageSimple(resource.info?.thumbnail, giftImageView)
                tvRewardNum.text =
                    "x${if (resource.type == "gift") resource.num else resource.validDays * resource.num}"
            } else {
                // 资源为金币
                giftImageView.setImageResource(2131231895)
                // Coins are shortened with integer division. For example, 2,500,000 reads x2M,
                // 1,500 reads x1K and 999 reads x999.
                val num = resource.num
                tvRewardNum.text = "x" + if (num >= 1000000) {
                    "${num / 1000000}M"
                } else if (num >= 1000) {
                    "${num / 1000}K"
                } else {
                    num.toString()
                }
            }
        }
    }

    /**
     * Fills a like box purchase row: the buyer's header, the amount line, and a horizontal list of
     * the box's resources.
     */
    private fun bindLikeBoxPurchase(holder: BaseViewHolder, item: ChatMessage) {
        val itemView = holder.itemView
        val ivAvatar = ResUtils.findChildViewById(2131362082, itemView) as FrameAvatarView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362082))
        val badgeView = ResUtils.findChildViewById(2131362115, itemView)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362115))
        val badge = MsgBadgeBinding.bind(badgeView)
        val contentLayout = ResUtils.findChildViewById(2131362356, itemView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362356))
        val tvContent = ResUtils.findChildViewById(2131362574, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362574))
        val tvName = ResUtils.findChildViewById(2131364387, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364387))
        val rewardList = ResUtils.findChildViewById(2131365139, itemView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365139))
        val binding = AvatarMessageBinding(
            itemView as ConstraintLayout, ivAvatar, badge, contentLayout, tvContent, tvName, rewardList, 28
        )
        // A payload that is not a LikeBoxPurchaseRTMModel returns before the header, text or list
        // is touched.
        val model = item.what as? LikeBoxPurchaseRTMModel ?: return

        model.userInfo?.let {
            tvName.text = it.nicknameVirtualShow
            ivAvatar.setUserInfo(it, true)
            ivAvatar.setOnClickListener(MemberProfileClickListener(binding, it, 0))
            tvName.setOnClickListener(MemberProfileClickListener(binding, it, 1))
            badge.badgeLayout.setUserInfo(it)
        }

        // amount is passed as the single format argument of the content string.
        tvContent.text = ResUtils.getString(2131887024, model.amount)

        val resources = model.resources
        // The adapter, horizontal layout manager and 7.5dp spacing are set only the first time
        // this RecyclerView binds. addItemDecoration appends to a list, so adding it on every bind
        // would stack the spacing. Later binds only replace the data.
        if (rewardList.adapter == null) {
            rewardList.adapter = LikePartyBoxResourceAdapter(2131559123, null)
            rewardList.layoutManager = LinearLayoutManager(rewardList.context, LinearLayoutManager.HORIZONTAL, false)
            rewardList.addItemDecoration(
                SpaceItemDecoration(
                    0,
                    DensityUtils.dpToPx(rewardList.context, 7.5f),
                    0
                )
            )
        }
        (rewardList.adapter as LikePartyBoxResourceAdapter).setNewData(resources)
    }

    /**
     * Fills a love letter card: the sender's header with a suit-coloured name, the gift as a ring
     * image, and the receiver's avatar and nickname.
     */
    private fun bindPartyLoverLetter(holder: BaseViewHolder, item: ChatMessage) {
        val itemView = holder.itemView
        val ivAvatar = ResUtils.findChildViewById(2131362082, itemView) as FrameAvatarView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362082))
        val badgeView = ResUtils.findChildViewById(2131362115, itemView)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362115))
        val badge = MsgBadgeBinding.bind(badgeView)
        val ivCardBg = ResUtils.findChildViewById(2131362246, itemView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362246))
        val contentLayout = ResUtils.findChildViewById(2131362356, itemView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362356))
        val cpAvatar = ResUtils.findChildViewById(2131362622, itemView) as LitCornerImageView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362622))
        val tvTitle = ResUtils.findChildViewById(2131363162, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363162))
        val tvLetter = ResUtils.findChildViewById(2131363369, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363369))
        val tvName = ResUtils.findChildViewById(2131364387, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364387))
        val tvReceiverName = ResUtils.findChildViewById(2131364433, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364433))
        val ringIv = ResUtils.findChildViewById(2131365062, itemView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365062))
        val tvContent = ResUtils.findChildViewById(2131365590, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365590))
        val binding = LoverLetterBinding(
            itemView as ConstraintLayout, ivAvatar, AvatarDecorBinding.bind(badgeView), ivCardBg, contentLayout, cpAvatar, tvTitle, tvLetter,
            tvName, tvReceiverName, ringIv, tvContent
        )
        val loverLetter = item.what as? PartyLoverLetterModel

        if (loverLetter != null) {
            loverLetter.sender_info?.let {
                // The colour comes from the gift's wearing suit, as in the cp_upgrade branch.
                tvName.text = CountFormatter.gradientNickname(
                    it.nicknameVirtualShow ?: "",
                    loverLetter.gift_info?.wearing_suit?.nickname_discoloration
                )
                ivAvatar.setUserInfo(it, true)
                ivAvatar.setOnClickListener(RowProfileClickListener(binding, it, 0))
                tvName.setOnClickListener(RowProfileClickListener(binding, it, 1))
                badge.badgeLayout.setUserInfo(it)
            }

            // Receiver fields are read through safe calls, so a null receiver_info passes a null
            // image source and sets a null name.
            loadImageSimple(loverLetter.gift_info?.thumbnail, ringIv)
            loadImageSimple(loverLetter.receiver_info?.avatar, cpAvatar)
            tvReceiverName.text = loverLetter.receiver_info?.nickname
        }
    }

    /**
     * Fills the coins rain result: a title with the winner count and up to three clickable winner
     * lines built by buildCoinsRainLine.
     */
    private fun bindCoinsRainResult(holder: BaseViewHolder, item: ChatMessage) {
        val itemView = holder.itemView
        val tvLine1 = ResUtils.findChildViewById(2131365839, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365839))
        val tvLine2 = ResUtils.findChildViewById(2131366076, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366076))
        val tvLine3 = ResUtils.findChildViewById(2131366127, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366127))
        val tvTitle = ResUtils.findChildViewById(2131366138, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366138))
        val rootView = itemView as LinearLayout
        TextListBinding(rootView, tvLine1, tvLine2, tvLine3, tvTitle, 3)
        val result = item.what as? CoinsRainResultModel
        // A missing model or an empty result list returns after the lookups, leaving title and
        // lines as they were.
        if (result == null || result.result.isNullOrEmpty()) {
            return
        }

        // The title counts at most three winners, so a list of 5 shows 3 and a list of 2 shows 2.
        // String.format is given only the already formatted string.
        val size = result.result?.size ?: 0
        tvTitle.text = String.format(
            ResUtils.getString(2131887610, if (size > 3) 3 else size)
        )

        // All three lines are hidden first, and only lines that get an entry are shown again. A
        // shorter list therefore never leaves old lines visible.
        tvLine1.visibility = View.GONE
        tvLine2.visibility = View.GONE
        tvLine3.visibility = View.GONE

        result.result?.let { list ->
            for (i in list.indices) {
                // Entries after the third are skipped, matching the cap in the title.
                if (i >= 3) {
                    break
                }
                when (i) {
                    0 -> {
                        tvLine1.apply {
                            // LinkMovementMethod lets the nickname's MessageClickSpan receive
                            // taps. The accessibility delegate is applied along with it. The same
                            // three steps repeat for each line.
                            movementMethod = LinkMovementMethod.getInstance()
                            applyAccessibilityDelegate()
                            text = buildCoinsRainLine(item, rootView.context, list[i])
                            visibility = View.VISIBLE
                        }
                    }
                    1 -> {
                        tvLine2.apply {
                            movementMethod = LinkMovementMethod.getInstance()
                            applyAccessibilityDelegate()
                            text = buildCoinsRainLine(item, rootView.context, list[i])
                            visibility = View.VISIBLE
                        }
                    }
                    2 -> {
                        tvLine3.apply {
                            movementMethod = LinkMovementMethod.getInstance()
                            applyAccessibilityDelegate()
                            text = buildCoinsRainLine(item, rootView.context, list[i])
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the charisma counter notice. The text depends on model.switch, and its link spans are
     * handled by MessageLinkSpan.
     */
    private fun bindCharismaCounter(holder: BaseViewHolder, item: ChatMessage) {
        val itemView = holder.itemView
        val handleMessage = ResUtils.findChildViewById(2131362564, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362564))
        FrameTextBinding(itemView as FrameLayout, handleMessage, 2)
        // A payload that is not a CharismaCounterRTMModel returns before the text is set.
        val model = item.what as? CharismaCounterRTMModel ?: return

        val sender = resolveSender(item, model.user_info)

        var spanBuilder = SpannableStringBuilder()
        // MessageLinkSpan gets this provider, the model and a mode: 1 and 2 for switch 0, 0 for
        // switch 1, and 3 and 4 for switch 2. A switch value outside 0..2 leaves spanBuilder
        // empty, which clears the text.
        when (model.switch) {
            0 -> {
                // A non-empty rank_info picks the string that has room for a rank link. A null or
                // empty one picks the other string.
                val textId = if (!model.rank_info.isNullOrEmpty()) 2131887391 else 2131887392
                spanBuilder = SpannableStringBuilder(ResUtils.getString(textId, sender?.nickname ?: ""))
                // The first link covers the first nickname-length characters, which is where the
                // formatted string puts the name. For example, "Ann" gives a link from 0 to 3, and
                // a missing sender gives an empty span.
                spanBuilder.setSpan(
                    MessageLinkSpan(this, model, 1),
                    0,
                    (sender?.nickname ?: "").length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (!model.rank_info.isNullOrEmpty()) {
                    // The rank link covers the last 7 characters. In a 40-character text it spans
                    // 33 to 40.
                    spanBuilder.setSpan(
                        MessageLinkSpan(this, model, 2),
                        spanBuilder.length - 7,
                        spanBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            1 -> {
                spanBuilder =
                    SpannableStringBuilder(ResUtils.getString(2131887340, sender?.nickname ?: ""))
                spanBuilder.setSpan(
                    MessageLinkSpan(this, model, 0),
                    0,
                    (sender?.nickname ?: "").length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            2 -> {
                val textId = if (!model.rank_info.isNullOrEmpty()) 2131887375 else 2131887376
                spanBuilder = SpannableStringBuilder(ResUtils.getString(textId))
                spanBuilder.setSpan(
                    MessageLinkSpan(this, model, 3),
                    0,
                    (sender?.nickname ?: "").length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (!model.rank_info.isNullOrEmpty()) {
                    // As in switch 0, the rank link is added only when rank_info is non-empty and
                    // covers the last 7 characters.
                    spanBuilder.setSpan(
                        MessageLinkSpan(this, model, 4),
                        spanBuilder.length - 7,
                        spanBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // Without LinkMovementMethod, the MessageLinkSpan links would show but not react to taps.
        handleMessage.movementMethod = LinkMovementMethod.getInstance()
        handleMessage.applyAccessibilityDelegate()
        handleMessage.text = spanBuilder
    }

    /**
     * Fills an upcoming activity notice from the activity info: start time, subscriber count,
     * background image and description. It also shows an author label to the activity's creator.
     */
    private fun bindUpComingActivity(holder: BaseViewHolder, item: ChatMessage) {
        val itemView = holder.itemView
        val layoutAuthorLabel = ResUtils.findChildViewById(2131362457, itemView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362457))
        val divider = ResUtils.findChildViewById(2131362768, itemView)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362768))
        val background = ResUtils.findChildViewById(2131363646, itemView) as LitCornerImageView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363646))
        val tvContent = ResUtils.findChildViewById(2131365791, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365791))
        val tvSubsribers = ResUtils.findChildViewById(2131365842, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365842))
        val tvTitle = ResUtils.findChildViewById(2131366089, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366089))
        val tvStartTime = ResUtils.findChildViewById(2131366128, itemView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366128))
        val rootView = itemView as ConstraintLayout
        ActivityNoticeBinding(
            rootView, layoutAuthorLabel, divider, background, tvContent, tvSubsribers, tvTitle, tvStartTime, 1
        )
        val info = item.what as? UpComingActivityInfo

        // A payload that is not an UpComingActivityInfo returns after the binding is built.
        if (info == null) {
            return
        }

        tvStartTime.text = info.activity_info?.start_time
        // subscribe_num is shown as text, and the fallback string is used when it or activity_info
        // is null.
        tvSubsribers.text = info.activity_info?.subscribe_num?.toString() ?: "null"
        // The background loads from activity_info.background, with the given drawable as the
        // placeholder.
        background.loadImageWithPlaceholder(
            info.activity_info?.background,
            2131231018
        )
        tvContent.text = info.activity_info?.description

        val activityInfo = info.activity_info
        // The author label appears only when activity_info exists, process is false and user_id is
        // the logged-in user. In every other case it is gone.
        layoutAuthorLabel.visibility =
            if (activityInfo != null && !activityInfo.process && LoginModel.isCurrentUser(activityInfo.user_id)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The row and the label both go to ActivityNoticeClickListener with the same info, using 0
        // for the row and 1 for the label.
        rootView.setOnClickListener(ActivityNoticeClickListener(info, 0))
        layoutAuthorLabel.setOnClickListener(ActivityNoticeClickListener(info, 1))
    }

    /**
     * Builds one winner line: the sender's nickname, bold and clickable through MessageClickSpan;
     * then "got", the diamond count and a space; then a coin image centred on the text. With
     * nickname "Ann" and 50 diamonds the text is "Ann got 50 " followed by the image, and both
     * spans cover 0 to 3.
     */
    fun buildCoinsRainLine(item: ChatMessage, context: Context, model: CoinsRainUserInfoModel): SpanTextBuilder {
        // resolveSender decides whose nickname is shown, starting from the user_info on each
        // winner entry.
        val userInfo = resolveSender(item, model.user_info)
        val line1 = "${userInfo?.nickname} got ${model.diamonds} "
        val line1Span = SpannableString(line1)
        line1Span.setSpan(
            MessageClickSpan(model, 2),
            0,
            userInfo?.nickname?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        line1Span.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            userInfo?.nickname?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ImageSpan draws a drawable at its bounds, so the coin needs bounds before it is wrapped.
        // Both sides use the value from s_2.h(13.0f), which makes it square.
        val coinDrawable = context.getDrawable(2131689708)
        coinDrawable?.setBounds(
            0,
            0,
            kotlin.jvm.internal.s_2.h(13.0f),
            kotlin.jvm.internal.s_2.h(13.0f)
        )
        // The !! throws if getDrawable returned null.
        return SpanTextBuilder().append(line1Span).appendSpan(VerticalCenterImageSpan(coinDrawable!!))
    }

    /**
     * Every branch, and the else, calls item.resolveUserInfo(sender), so the result is the same
     * for any viewType. Changing one kind's lookup means editing its own branch.
     */
    fun resolveSender(item: ChatMessage, sender: UserInfo?): UserInfo? {
        val userInfo = when (viewType) {
            like_box_buy -> item.resolveUserInfo(sender)
            like_box_click -> item.resolveUserInfo(sender)
            lucky_bag -> item.resolveUserInfo(sender)
            activity_create_success -> item.resolveUserInfo(sender)
            party_room_rule_update -> item.resolveUserInfo(sender)
            charisma_counter -> item.resolveUserInfo(sender)
            coins_rain_result -> item.resolveUserInfo(sender)
            cp_link -> item.resolveUserInfo(sender)
            cp_link_letter_card -> item.resolveUserInfo(sender)
            cp_upgrade -> item.resolveUserInfo(sender)
            gift_grab_join -> item.resolveUserInfo(sender)
            gift_grab_winner -> item.resolveUserInfo(sender)
            room_on_host -> item.resolveUserInfo(sender)
            group_join_success -> item.resolveUserInfo(sender)
            lock_room -> item.resolveUserInfo(sender)
            relationship_suit_bought -> item.resolveUserInfo(sender)
            partner_accept -> item.resolveUserInfo(sender)
            party_container_suit_use -> item.resolveUserInfo(sender)
            can_match -> item.resolveUserInfo(sender)
            party_room_rule -> item.resolveUserInfo(sender)
            broadcast_sky_dream -> item.resolveUserInfo(sender)
            broadcast_star_falling -> item.resolveUserInfo(sender)
            broadcast_activity_suit_congrat -> item.resolveUserInfo(sender)
            broadcast_lucky_bag -> item.resolveUserInfo(sender)
            else -> item.resolveUserInfo(sender)
        }

        return userInfo
    }

    /**
     * These are the viewType values passed to the constructor. getViewType and getLayoutRes match
     * on the literal numbers 0 to 23 rather than on these names, so changing a value here would
     * separate a kind from its view type and layout.
     */
    companion object {
        const val like_box_buy = 0
        const val like_box_click = 1
        const val lucky_bag = 2
        const val activity_create_success = 3
        const val party_room_rule_update = 4
        const val charisma_counter = 5
        const val coins_rain_result = 6
        const val cp_link = 7
        const val cp_link_letter_card = 8
        const val cp_upgrade = 9
        const val gift_grab_join = 10
        const val gift_grab_winner = 11
        const val room_on_host = 12
        const val group_join_success = 13
        const val lock_room = 14
        const val relationship_suit_bought = 15
        const val partner_accept = 16
        const val party_container_suit_use = 17
        const val can_match = 18
        const val party_room_rule = 19
        const val broadcast_sky_dream = 20
        const val broadcast_star_falling = 21
        const val broadcast_activity_suit_congrat = 22
        const val broadcast_lucky_bag = 23

        /**
         * Uses GONE rather than INVISIBLE, so hidden views give up their space in the layout. An
         * empty array changes nothing.
         */
        @JvmStatic
        fun setViewsVisible(view: Array<View>, visible: Boolean) {
            for (it in view) {
                it.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
