/*
 * Binds every kind of ranking row into recycled view holders: the top-three podiums for people, CP
 * pairs, partners and rooms, single list rows, grid cells and month section headers. convert casts
 * each item to RankItemBase and hands it, by its concrete type, to one bind method. Each podium
 * method calls a per-slot binder three times with the first, second and third slot's view ids, and
 * passes null for a missing entry so that slot is blanked. Click listeners get this adapter plus a
 * numeric code. The navigation methods record tracking events, show a toast for banned targets,
 * route through Router2 and set isNavigating, which navigateToCp checks before it starts.
 */
package com.sylabex.party.ranking

import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.work.n_2
import image.loadImageSimple
import image.loadImageWithPlaceholder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.a
import com.chad.library.adapter.base.SwitchClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ClickActionListener
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ActivityNoticeRouter
import com.sylabex.party.R
import com.sylabex.party.lucky.ActionDispatchRunnable
import com.sylabex.party.ranking.entity.CpRankEntry
import com.sylabex.party.ranking.entity.PartnerRankEntry
import com.sylabex.party.ranking.entity.PersonRankEntry
import com.sylabex.party.ranking.entity.RankUserInfo
import com.sylabex.party.ranking.entity.RoomRankEntry
import kotlin.jvm.internal.s_2
import router.Router2
import java.util.Locale

/**
 * The only mutable state is isNavigating. Every listener built below gets this adapter as an
 * argument, so all rows read and change that one flag through it.
 */
class RankingAdapter : a() {
    
    /**
     * Set to true after navigateToUser or navigateToRoom builds its route, and before navigateToCp
     * sends its request. Inside this class only finishNavigation sets it back to false.
     * navigateToCp returns at once while it is true; navigateToUser and navigateToRoom do not test
     * it.
     */
    var isNavigating = false

    // ========== Main dispatch ==========
    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast throws ClassCastException for any item that is not a RankItemBase, so the item
        // list must hold only these row types.
        val base = item as RankItemBase
        when (base) {
            is GridTopSection -> bindGridTopSection(holder, base)
            is GridPersonCell -> bindGridPersonCell(holder, base)
            is ListPersonItem -> bindListPersonItem(holder, base)
            is ListCpItem -> bindListCpItem(holder, base)
            is ListPartnerItem -> bindListPartnerItem(holder, base)
            is ListRoomItem -> bindListRoomItem(holder, base)
            is SectionHeaderItem -> bindSectionHeaderItem(holder, base)
            is GridCpCell -> bindGridCpCell(holder, base)

            is PodiumPersonItem -> bindPodiumPersonItem(holder, base)
            is PodiumCpItem -> bindPodiumCpItem(holder, base)
            is PodiumRoomItem -> bindPodiumRoomItem(holder, base)
            is PodiumPartnerItem -> bindPodiumPartnerItem(holder, base)
        }
    }

    // ===== Podium: Person =====
    private fun bindPodiumPersonItem(holder: BaseViewHolder, item: PodiumPersonItem) {
        // A podium may hold fewer than three entries. getOrNull returns null for a missing index,
        // and the slot binder then blanks that slot. For example, with two entries the third slot
        // shows the default avatar, an empty name and an empty score.
        val entries = item.entries
        bindPersonEntry(holder, entries.getOrNull(0),
            R.id.top_first_avatar, R.id.top_first_name, R.id.top_first_score,
            R.id.top_first_score_icon, R.id.iv_top_first_wealth, R.id.iv_top_first_charm,
            R.id.iv_top_first_medal, R.id.iv_top_first_party, R.id.iv_top_first_online,
            item.type)
        bindPersonEntry(holder, entries.getOrNull(1),
            R.id.top_second_avatar, R.id.top_second_name, R.id.top_second_score,
            R.id.top_second_score_icon, R.id.iv_top_second_wealth, R.id.iv_top_second_charm,
            R.id.iv_top_second_medal, R.id.iv_top_second_party, R.id.iv_top_second_online,
            item.type)
        bindPersonEntry(holder, entries.getOrNull(2),
            R.id.top_third_avatar, R.id.top_third_name, R.id.top_third_score,
            R.id.top_third_score_icon, R.id.iv_top_third_wealth, R.id.iv_top_third_charm,
            R.id.iv_top_third_medal, R.id.iv_top_third_party, R.id.iv_top_third_online,
            item.type)
    }

    /**
     * Sets the score color and icon from the type before the null check, so even an empty slot
     * keeps its type's styling. A null entry resets every view the filled path writes, because the
     * holder is reused and would otherwise still show the previous row's avatar, badges, status
     * and click target. A non-null entry gets its avatar, name, formatted score, level badges,
     * party or online status and an avatar listener.
     */
    fun bindPersonEntry(holder: BaseViewHolder, entry: PersonRankEntry?,
                                 avatarId: Int, nameId: Int, valueId: Int, iconId: Int,
                                 wealthIconId: Int, charmIconId: Int, medalIconId: Int,
                                 partyIconId: Int, onlineIconId: Int, type: RankType) {
        // Wealth → #FF6D1E and coin icon; otherwise #EA3636 and charm icon
        val valueColor = if (type == RankType.WEALTH) Color.parseColor("#FF6D1E") else Color.parseColor("#EA3636")
        val scoreIcon = if (type == RankType.WEALTH) R.drawable.icon_party_state_coin else R.drawable.icon_party_state_charm_white
        holder.getView<TextView>(valueId).setTextColor(valueColor)
        holder.getView<ImageView>(iconId).setImageResource(scoreIcon)

        val avatarIv = holder.getView<ImageView>(avatarId)
        val ivWealth = holder.getView<ImageView>(wealthIconId)
        val ivCharm = holder.getView<ImageView>(charmIconId)
        val ivMedal = holder.getView<ImageView>(medalIconId)

        // The return ends the method here, so the badge, status and click code below runs only for
        // a real entry. Clearing the listener stops a tap on an empty slot from acting on the
        // entry that was last bound to these views.
        val entry1 = entry ?: run {
            avatarIv.setImageResource(R.mipmap.in2)
            holder.setText(nameId, "")
            holder.setText(valueId, "")
            ivWealth.visibility = View.GONE
            ivCharm.visibility = View.GONE
            ivMedal.visibility = View.GONE
            holder.getView<View>(partyIconId).visibility = View.GONE
            holder.getView<View>(onlineIconId).visibility = View.GONE
            avatarIv.setOnClickListener(null)
            return
        }
        // A null or empty avatar shows the default image straight away, with no load started.
        loadAvatar(entry1.userInfo.avatar, avatarIv)
        holder.setText(nameId, entry1.userInfo.nickname)
        // The score is value converted with toInt and formatted by PartyRankingNavigator.view.
        // runCatching catches any exception from either step and shows an empty score, so one bad
        // value cannot break the bind.
        holder.setText(valueId, runCatching { PartyRankingNavigator.view(entry1.value.toInt()) }.getOrNull() ?: "")

        // Badge image names are built from the level number: wealthLevel 5 loads "wealth5". A
        // level of 0 or below hides the badge, so a recycled badge never stays visible.
        if (entry1.userInfo.wealthLevel > 0) {
            ivWealth.visibility = View.VISIBLE
            loadImageSimple("wealth${entry1.userInfo.wealthLevel}", ivWealth)
        } else ivWealth.visibility = View.GONE

        if (entry1.userInfo.charmLevel > 0) {
            ivCharm.visibility = View.VISIBLE
            loadImageSimple("charm${entry1.userInfo.charmLevel}", ivCharm)
        } else ivCharm.visibility = View.GONE

        // The medal string is used as the image source as it is; an empty string hides the medal
        // view.
        if (entry1.userInfo.medal.isNotEmpty()) {
            ivMedal.visibility = View.VISIBLE
            loadImageSimple(entry1.userInfo.medal, ivMedal)
        } else ivMedal.visibility = View.GONE

        // Party status wins over online status: a user with a non-empty partyId who is also online
        // shows only the party icon. A banned user shows neither icon, whatever their party or
        // online fields say.
        val isInParty = !entry1.userInfo.partyId.isNullOrEmpty() && !entry1.userInfo.banned
        val ivParty = holder.getView<View>(partyIconId)
        val ivOnline = holder.getView<View>(onlineIconId)
        when {
            isInParty -> {
                ivParty.visibility = View.VISIBLE
                // loadFirstChildImage only acts when this view is a FrameLayout whose first child
                // is an ImageView. For any other view, making it visible is all that happens.
                loadFirstChildImage(ivParty)
                ivOnline.visibility = View.GONE
            }
            entry1.userInfo.online && !entry1.userInfo.banned -> {
                ivParty.visibility = View.GONE
                ivOnline.visibility = View.VISIBLE
            }
            else -> { ivParty.visibility = View.GONE; ivOnline.visibility = View.GONE }
        }

        // The podium avatar listener gets the adapter, the avatar view, the entry and the rank
        // type, with 9 as its case code. The name view gets no listener here.
        avatarIv.setOnClickListener(ClickActionListener(this, avatarIv, entry1, type, 9))
    }

    /**
     * Binds one ranked person row. Its entry is never null, so there is no reset path. Every view
     * still gets its visibility set on every bind, because the holder is reused.
     */
    private fun bindListPersonItem(holder: BaseViewHolder, item: ListPersonItem) {
        val entry = item.entry
        val rankTv = holder.getView<TextView>(R.id.tv_rank)
        val avatarIv = holder.getView<ImageView>(R.id.iv_avatar)
        val nameTv = holder.getView<TextView>(R.id.tv_name)
        val scoreTv = holder.getView<TextView>(R.id.tv_score)
        val scoreIcon = holder.getView<ImageView>(R.id.iv_score_icon)
        val ivPartyLayer = holder.getView<ImageView>(R.id.iv_party_layer)
        val ivParty = holder.getView<View>(R.id.iv_party)
        val ivOnline = holder.getView<View>(R.id.iv_online)
        val ivWealth = holder.getView<ImageView>(R.id.iv_wealth)
        val ivCharm = holder.getView<ImageView>(R.id.iv_charm)
        val ivMedal = holder.getView<ImageView>(R.id.iv_medal)

        rankTv.setText(entry.rank)
        nameTv.text = entry.userInfo.nickname
        scoreTv.text = runCatching { PartyRankingNavigator.view(entry.value.toInt()) }.getOrNull() ?: ""

        // Score text color: wealth → orange, others → red
        val isWealth = item.type == RankType.WEALTH
        // These ARGB literals are the same colors bindPersonEntry parses from hex strings:
        // 0xFFFF6D1E is #FF6D1E with full alpha. toInt is needed because the literal is a Long
        // above Int's positive range.
        scoreTv.setTextColor(if (isWealth) 0xFFFF6D1E.toInt() else 0xFFEA3636.toInt())
        scoreIcon.setImageResource(
            if (isWealth) R.drawable.icon_party_state_coin else R.drawable.icon_party_state_charm_white
        )

        // Avatar
        loadAvatar(entry.userInfo.avatar, avatarIv)

        // Party / Online / offline
        val isInParty = !entry.userInfo.partyId.isNullOrEmpty() && !entry.userInfo.banned
        when {
            // Same rules as the podium: party wins over online, and banned hides both.
            // iv_party_layer is shown only together with iv_party.
            isInParty -> { ivPartyLayer.visibility = View.VISIBLE; ivParty.visibility = View.VISIBLE; loadFirstChildImage(ivParty); ivOnline.visibility = View.GONE }
            entry.userInfo.online && !entry.userInfo.banned -> { ivPartyLayer.visibility = View.GONE; ivParty.visibility = View.GONE; ivOnline.visibility = View.VISIBLE }
            else -> { ivPartyLayer.visibility = View.GONE; ivParty.visibility = View.GONE; ivOnline.visibility = View.GONE }
        }

        // Medals
        if (entry.userInfo.wealthLevel > 0) {
            ivWealth.visibility = View.VISIBLE
            loadImageSimple("wealth${entry.userInfo.wealthLevel}", ivWealth)
        } else ivWealth.visibility = View.GONE

        if (entry.userInfo.charmLevel > 0) {
            ivCharm.visibility = View.VISIBLE
            loadImageSimple("charm${entry.userInfo.charmLevel}", ivCharm)
        } else ivCharm.visibility = View.GONE

        if (entry.userInfo.medal.isNotEmpty()) {
            ivMedal.visibility = View.VISIBLE
            loadImageSimple(entry.userInfo.medal, ivMedal)
        } else ivMedal.visibility = View.GONE

        // Clicks
        val ctx = holder.itemView.context
        // typeToKey turns WEALTH into "wealth", CHARM into "charm" and so on. The avatar and name
        // listeners get the same key but different codes, 2 and 3, so a tap can tell them apart.
        val tab = typeToKey(item.type)
        avatarIv.setOnClickListener(RankEntryClickListener(this, ctx, entry, tab, 2))
        nameTv.setOnClickListener(RankEntryClickListener(this, ctx, entry, tab, 3))
    }

    // ===== Podium: CP =====
    private fun bindPodiumCpItem(holder: BaseViewHolder, item: PodiumCpItem) {
        // CP podium: three calls to bindCpEntry, each with both avatars and both sides' status
        // views for one slot.
        val entries = item.entries

        bindCpEntry(holder,
            entries.getOrNull(0),
            R.id.top_first_left_avatar, R.id.top_first_right_avatar,
            R.id.top_first_name, R.id.top_first_score,
            R.id.cp_first_lv, R.id.iv_top_first_party, R.id.iv_top_first_online,
            R.id.iv_first_cp_right_party, R.id.iv_first_cp_right_online)
        bindCpEntry(holder,
            entries.getOrNull(1),
            R.id.top_second_left_avatar, R.id.top_second_right_avatar,
            R.id.top_second_name, R.id.top_second_score,
            R.id.cp_second_lv, R.id.iv_top_second_party, R.id.iv_top_second_online,
            R.id.iv_second_cp_right_party, R.id.iv_second_cp_right_online)
        bindCpEntry(holder,
            entries.getOrNull(2),
            R.id.top_third_left_avatar, R.id.top_third_right_avatar,
            R.id.top_third_name, R.id.top_third_score, R.id.cp_third_lv,
            R.id.iv_top_third_party, R.id.iv_top_third_online,
            R.id.iv_third_cp_right_party, R.id.iv_third_cp_right_online)

        // ll_top_3 is read here only to be passed to the posted runnable, together with the item
        // view.
        val container = holder.getView<android.widget.LinearLayout>(R.id.ll_top_3)
        val itemView = holder.itemView
        // post queues the runnable on the item view's message queue. It runs later on the main
        // thread, after all three slots above have been bound.
        itemView.post(ActionDispatchRunnable(3, itemView, container))
    }

    /**
     * Passing -1 for a status view id skips that view. On the empty path each of the four ids is
     * checked alone. On the filled path a side's status is set only when both its party id and its
     * online id are not -1. The sender goes on the left and the receiver on the right.
     */
    fun bindCpEntry(
        holder: BaseViewHolder,
        entry: CpRankEntry?,
        leftAvatarId: Int, rightAvatarId: Int,
        nameId: Int, scoreId: Int, lvIconId: Int,
        leftPartyId: Int, leftOnlineId: Int,
        rightPartyId: Int, rightOnlineId: Int
    ) {
        val leftAvatar = holder.getView<ImageView>(leftAvatarId)
        val rightAvatar = holder.getView<ImageView>(rightAvatarId)

        // A missing pair shows two default avatars, empty texts and the level-1 CP icon, and drops
        // both avatar listeners so a stale entry cannot be opened.
        val entry1 = entry ?: run {
            leftAvatar.setImageResource(R.mipmap.in2)
            rightAvatar.setImageResource(R.mipmap.in2)
            holder.setText(nameId, "")
            holder.setText(scoreId, "")
            holder.getView<ImageView>(lvIconId)
                .setImageResource(ActivityNoticeRouter.getCpLevelIcon(1))
            if (leftPartyId != -1) holder.getView<android.view.View>(leftPartyId).visibility = View.GONE
            if (leftOnlineId != -1) holder.getView<android.view.View>(leftOnlineId).visibility = View.GONE
            if (rightPartyId != -1) holder.getView<android.view.View>(rightPartyId).visibility = View.GONE
            if (rightOnlineId != -1) holder.getView<android.view.View>(rightOnlineId).visibility = View.GONE
            leftAvatar.setOnClickListener(null)
            rightAvatar.setOnClickListener(null)
            return
        }
        // Each side's avatar falls back to the default image on its own, so one missing URL does
        // not affect the other side.
        loadAvatar(entry1.senderInfo.avatar, leftAvatar)
        loadAvatar(entry1.receiverInfo.avatar, rightAvatar)
        holder.setText(nameId, "${entry1.senderInfo.nickname} & ${entry1.receiverInfo.nickname}")
        holder.setText(scoreId, runCatching { PartyRankingNavigator.view(entry1.value.toInt()) }.getOrNull() ?: "")
        holder.getView<com.sylabex.ofo.business.home.view.GradientTextViewV2>(scoreId)
            .setColors(0xFFFF8484.toInt(), 0xFFFF0EC7.toInt())

        // A level of 0 or below is shown as level 1. For example, level 0 takes the same icon as
        // level 1, and level 4 takes the level-4 icon.
        val cpLevel = if (entry1.level > 0) entry1.level else 1
        holder.getView<ImageView>(lvIconId)
            .setImageResource(ActivityNoticeRouter.getCpLevelIcon(cpLevel))

        // Left side party/online
        if (leftPartyId != -1 && leftOnlineId != -1) {
            val ivParty = holder.getView<android.view.View>(leftPartyId)
            val ivOnline = holder.getView<android.view.View>(leftOnlineId)
            val inParty = !entry1.senderInfo.partyId.isNullOrEmpty() && !entry1.senderInfo.banned
            if (inParty) { ivParty.visibility = View.VISIBLE; loadFirstChildImage(ivParty); ivOnline.visibility = View.GONE }
            else if (entry1.senderInfo.online && !entry1.senderInfo.banned) { ivParty.visibility = View.GONE; ivOnline.visibility = View.VISIBLE }
            else { ivParty.visibility = View.GONE; ivOnline.visibility = View.GONE }
        }
        // Right side party/online
        if (rightPartyId != -1 && rightOnlineId != -1) {
            val ivParty = holder.getView<android.view.View>(rightPartyId)
            val ivOnline = holder.getView<android.view.View>(rightOnlineId)
            val inParty = !entry1.receiverInfo.partyId.isNullOrEmpty() && !entry1.receiverInfo.banned
            if (inParty) { ivParty.visibility = View.VISIBLE; loadFirstChildImage(ivParty); ivOnline.visibility = View.GONE }
            else if (entry1.receiverInfo.online && !entry1.receiverInfo.banned) { ivParty.visibility = View.GONE; ivOnline.visibility = View.VISIBLE }
            else { ivParty.visibility = View.GONE; ivOnline.visibility = View.GONE }
        }

        // Podium CP avatars use codes 4 and 5. List rows use 0–3 and grid cells 6–9, so the codes
        // differ across every CpRankClickListener made in this class.
        val ctx = leftAvatar.context
        leftAvatar.setOnClickListener(CpRankClickListener(this, ctx, entry1, 4))
        rightAvatar.setOnClickListener(CpRankClickListener(this, ctx, entry1, 5))
    }

    /**
     * Binds one CP list row: both partners' avatars and names, a gradient score, the level icon, a
     * background and crown picked by rank, and each side's party or online status.
     */
    private fun bindListCpItem(holder: BaseViewHolder, item: ListCpItem) {
        val entry = item.entry
        // rank decides the avatar frames and whether crowns are shown below. It is compared as a
        // number, so values below 1 go to the rank-1 branches.
        val rank = entry.rank

        // View refs
        val tvRank = holder.getView<TextView>(R.id.tv_rank)
        val ivSenderAvatar = holder.getView<ImageView>(R.id.iv_sender_avatar)
        val ivReceiverAvatar = holder.getView<ImageView>(R.id.iv_receiver_avatar)
        val tvSenderName = holder.getView<TextView>(R.id.tv_sender_name)
        val tvReceiverName = holder.getView<TextView>(R.id.tv_receiver_name)
        val tvScore = holder.getView<com.sylabex.ofo.business.home.view.GradientTextViewV2>(R.id.tv_score)
        val ivCpLv = holder.getView<ImageView>(R.id.iv_cp_lv)
        val flSender = holder.getView<android.widget.FrameLayout>(R.id.fl_sender_avatar)
        val flReceiver = holder.getView<android.widget.FrameLayout>(R.id.fl_receiver_avatar)
        val ivLayer = holder.getView<ImageView>(R.id.iv_party_layer)
        val ivTopLeft = holder.getView<ImageView>(R.id.iv_top_left)
        val ivTopRight = holder.getView<ImageView>(R.id.iv_top_right)
        // Sender status
        val ivLayerSender = holder.getView<android.view.View>(R.id.iv_party)
        val ivState = holder.getView<android.view.View>(R.id.iv_online)
        // Receiver status
        val ivLayerReceiver = holder.getView<android.view.View>(R.id.iv_layer_receiver)
        val ivStateReceipt = holder.getView<android.view.View>(R.id.iv_state_reciept)

        // Names & rank
        tvRank.text = rank.toString()
        tvSenderName.text = entry.senderInfo.nickname
        tvReceiverName.text = entry.receiverInfo.nickname

        // Avatars
        loadAvatar(entry.senderInfo.avatar, ivSenderAvatar)
        loadAvatar(entry.receiverInfo.avatar, ivReceiverAvatar)

        // Score
        tvScore.text = runCatching { PartyRankingNavigator.view(entry.value.toInt()) }.getOrNull() ?: ""
        tvScore.setColors(0xFFFF8484.toInt(), 0xFFFF0EC7.toInt())

        // CP Level icon
        val cpLevel = if (entry.level > 0) entry.level else 1
        ivCpLv.setImageResource(ActivityNoticeRouter.getCpLevelIcon(cpLevel))

        // Rank-based styling
        when {
            // Ranks 2 and 3 use the same frame on both sides. Ranks above 3 use bg_4 with a
            // separate receiver frame. Rank 1, and any rank of 0 or below, takes the else branch
            // with bg_1 and its receiver frame. For example, rank 5 gets bg_4 and bg_4_receiver.
            rank == 2 -> {
                flSender.setBackgroundResource(R.drawable.img_ranking_avator_bg_2)
                flReceiver.setBackgroundResource(R.drawable.img_ranking_avator_bg_2)
            }
            rank == 3 -> {
                flSender.setBackgroundResource(R.drawable.img_ranking_avator_bg_3)
                flReceiver.setBackgroundResource(R.drawable.img_ranking_avator_bg_3)
            }
            rank > 3 -> {
                flSender.setBackgroundResource(R.drawable.img_ranking_avator_bg_4)
                flReceiver.setBackgroundResource(R.drawable.img_ranking_avator_bg_4_receiver)
            }
            else -> {
                flSender.setBackgroundResource(R.drawable.img_ranking_avator_bg_1)
                flReceiver.setBackgroundResource(R.drawable.img_ranking_avator_bg_1_receiver)
            }
        }

        // Rank decorations (crowns)
        if (rank > 3) {
            ivTopLeft.visibility = View.GONE
            ivTopRight.visibility = View.GONE
        } else {
            // Ranks of 3 or less show both corner images. Rank 2 or 3 picks its own layer and
            // crown; rank 1 and anything below it use the default layer with crown_1.
            ivTopLeft.visibility = View.VISIBLE
            ivTopRight.visibility = View.VISIBLE
            val (layer, cpLayer) = when (rank) {
                2 -> R.drawable.avar_cp_layer_2 to R.drawable.crown_2
                3 -> R.drawable.avar_cp_layer_3 to R.drawable.crown_3
                else -> R.drawable.avar_cp_layer_default to R.drawable.crown_1
            }
            ivTopLeft.setImageResource(layer)
            ivTopRight.setImageResource(cpLayer)
        }

        // Sender status: party / online / gone
        val sInParty = !entry.senderInfo.partyId.isNullOrEmpty() && !entry.senderInfo.banned
        // iv_party_layer is hidden in all three branches. The sender's party icon is iv_party, and
        // iv_online shows only when the sender is online, not banned and not in a party.
        when {
            sInParty -> { ivLayer.visibility = View.GONE; ivLayerSender.visibility = View.VISIBLE; loadFirstChildImage(ivLayerSender); ivState.visibility = View.GONE }
            entry.senderInfo.online && !entry.senderInfo.banned -> { ivLayer.visibility = View.GONE; ivLayerSender.visibility = View.GONE; ivState.visibility = View.VISIBLE }
            else -> { ivLayer.visibility = View.GONE; ivLayerSender.visibility = View.GONE; ivState.visibility = View.GONE }
        }
        // Receiver status
        val rInParty = !entry.receiverInfo.partyId.isNullOrEmpty() && !entry.receiverInfo.banned
        // The receiver uses its own pair of views with the same precedence: party, then online,
        // then neither. Banned receivers show nothing.
        when {
            rInParty -> { ivLayerReceiver.visibility = View.VISIBLE; loadFirstChildImage(ivLayerReceiver); ivStateReceipt.visibility = View.GONE }
            entry.receiverInfo.online && !entry.receiverInfo.banned -> { ivLayerReceiver.visibility = View.GONE; ivStateReceipt.visibility = View.VISIBLE }
            else -> { ivLayerReceiver.visibility = View.GONE; ivStateReceipt.visibility = View.GONE }
        }

        // Clicks
        val ctx = holder.itemView.context
        // Four listeners share one entry, told apart by code: 0 for the sender avatar, 1 for the
        // receiver avatar, 2 for the sender name, 3 for the receiver name.
        ivSenderAvatar.setOnClickListener(CpRankClickListener(this, ctx, entry, 0))
        ivReceiverAvatar.setOnClickListener(CpRankClickListener(this, ctx, entry, 1))
        tvSenderName.setOnClickListener(CpRankClickListener(this, ctx, entry, 2))
        tvReceiverName.setOnClickListener(CpRankClickListener(this, ctx, entry, 3))
    }

    // ===== Podium: Partner =====
    private fun bindPodiumPartnerItem(holder: BaseViewHolder, item: PodiumPartnerItem) {
        val entries = item.entries

        // Partner podium: each slot has two avatars, a combined name, a score and a center icon
        // for the partner type.
        bindPartnerEntry(holder,
            entries.getOrNull(0),
            R.id.top_first_left_avatar, R.id.top_first_right_avatar,
            R.id.top_first_name, R.id.top_first_score, R.id.iv_first_partner_center)
        bindPartnerEntry(holder,
            entries.getOrNull(1),
            R.id.top_second_left_avatar, R.id.top_second_right_avatar,
            R.id.top_second_name, R.id.top_second_score, R.id.iv_second_partner_center)
        bindPartnerEntry(holder,
            entries.getOrNull(2),
            R.id.top_third_left_avatar, R.id.top_third_right_avatar,
            R.id.top_third_name, R.id.top_third_score, R.id.iv_third_partner_center)
    }

    fun bindPartnerEntry(holder: BaseViewHolder, entry: PartnerRankEntry?,
                                   leftAvatarId: Int, rightAvatarId: Int,
                                   nameId: Int, scoreId: Int, centerId: Int) {
        val leftAvatar = holder.getView<ImageView>(leftAvatarId)
        val rightAvatar = holder.getView<ImageView>(rightAvatarId)
        val partnerCenter = holder.getView<ImageView>(centerId)

        // An empty slot hides the center icon too, so a recycled slot cannot keep the previous
        // pair's type icon.
        val entry1 = entry ?: run {
            leftAvatar.setImageResource(R.mipmap.in2)
            rightAvatar.setImageResource(R.mipmap.in2)
            partnerCenter.visibility = View.GONE
            holder.setText(nameId, "")
            holder.setText(scoreId, "")
            leftAvatar.setOnClickListener(null)
            rightAvatar.setOnClickListener(null)
            return
        }

        // The drawable is looked up by name at runtime: partnerType 2 looks for "partner_2".
        // getIdentifier returns 0 when no such drawable exists, and the center icon is then hidden
        // rather than left showing an old image.
        val ctx = holder.itemView.context
        // Partner type icon
        val resId = ctx.resources.getIdentifier(
            "partner_${entry1.partnerType}", "drawable", ctx.packageName
        )
        if (resId != 0) {
            partnerCenter.visibility = View.VISIBLE
            partnerCenter.setImageResource(resId)
        } else {
            partnerCenter.visibility = View.GONE
        }

        loadAvatar(entry1.senderInfo.avatar, leftAvatar)
        loadAvatar(entry1.receiverInfo.avatar, rightAvatar)
        // A nickname longer than 10 characters is cut to its first 10 and "..." is added. A
        // 12-character name shows 10 characters plus the dots; a name of exactly 10 is left whole.
        val senderFit = if (entry1.senderInfo.nickname.length > 10) entry1.senderInfo.nickname.substring(0, 10) + "..." else entry1.senderInfo.nickname
        val rcvFit = if (entry1.receiverInfo.nickname.length > 10) entry1.receiverInfo.nickname.substring(0, 10) + "..." else entry1.receiverInfo.nickname
        // Both shortened names go into one text with " & " between them, sender first.
        holder.setText(nameId, "${senderFit} & ${rcvFit}")
        holder.setText(scoreId, runCatching { PartyRankingNavigator.view(entry1.value.toInt()) }.getOrNull() ?: "")

        leftAvatar.setOnClickListener(PartnerRankClickListener(this, ctx, entry1, 0))
        rightAvatar.setOnClickListener(PartnerRankClickListener(this, ctx, entry1, 1))
    }

    /**
     * Binds one partner list row. Names are not shortened here, unlike the podium. Partner
     * listener codes are 2–5, while the podium uses 0 and 1.
     */
    private fun bindListPartnerItem(holder: BaseViewHolder, item: ListPartnerItem) {
        val entry = item.entry
        val ctx = holder.itemView.context

        holder.setText(R.id.tv_rank, entry.rank.toString())

        // Avatars
        val ivSenderAvatar = holder.getView<ImageView>(R.id.iv_sender_avatar)
        loadAvatar(entry.senderInfo.avatar, ivSenderAvatar)
        val ivReceiverAvatar = holder.getView<ImageView>(R.id.iv_receiver_avatar)
        loadAvatar(entry.receiverInfo.avatar, ivReceiverAvatar)

        // Names
        holder.setText(R.id.tv_sender_name, entry.senderInfo.nickname)
        holder.setText(R.id.tv_receiver_name, entry.receiverInfo.nickname)

        // Partner badge image
        val ivPartnerBadge = holder.getView<ImageView>(R.id.iv_partner_badge)
        // Same runtime lookup as the podium: no drawable named "partner_" plus the type hides the
        // badge.
        val resId = ctx.resources.getIdentifier(
            "partner_${entry.partnerType}", "drawable", ctx.packageName
        )
        if (resId != 0) {
            ivPartnerBadge.visibility = View.VISIBLE
            ivPartnerBadge.setImageResource(resId)
        } else {
            ivPartnerBadge.visibility = View.GONE
        }

        // Score
        holder.setText(R.id.tv_score, runCatching { PartyRankingNavigator.view(entry.value.toInt()) }.getOrNull() ?: "")

        // Clicks
        holder.getView<ImageView>(R.id.iv_sender_avatar)
            .setOnClickListener(PartnerRankClickListener(this, ctx, entry, 2))
        holder.getView<TextView>(R.id.tv_sender_name)
            .setOnClickListener(PartnerRankClickListener(this, ctx, entry, 3))
        holder.getView<ImageView>(R.id.iv_receiver_avatar)
            .setOnClickListener(PartnerRankClickListener(this, ctx, entry, 4))
        holder.getView<TextView>(R.id.tv_receiver_name)
            .setOnClickListener(PartnerRankClickListener(this, ctx, entry, 5))
    }

    /**
     * Binds one CP grid cell. tv_score shows a date from hofDate instead of a score, and both
     * names use the same pink-to-purple gradient. The click codes 6–9 keep the four views apart.
     */
    private fun bindGridCpCell(holder: BaseViewHolder, item: GridCpCell) {
        val entry = item.entry
        val ivLeft = holder.getView<ImageView>(R.id.iv_sender_avatar)
        val ivRight = holder.getView<ImageView>(R.id.iv_receiver_avatar)
        val tvLeftName = holder.getView<com.sylabex.ofo.business.home.view.GradientTextViewV2>(R.id.tv_sender_name)
        val tvRightName = holder.getView<com.sylabex.ofo.business.home.view.GradientTextViewV2>(R.id.tv_receiver_name)
        val tvDate = holder.getView<android.widget.TextView>(R.id.tv_score)
        val ivCpLv = holder.getView<android.widget.ImageView>(R.id.iv_cp_lv)

        loadAvatar(entry.senderInfo.avatar, ivLeft)
        loadAvatar(entry.receiverInfo.avatar, ivRight)
        tvLeftName.text = entry.senderInfo.nickname
        tvLeftName.setColors(0xFFFF79B3.toInt(), 0xFFC91CF9.toInt())
        tvRightName.text = entry.receiverInfo.nickname
        tvRightName.setColors(0xFFFF79B3.toInt(), 0xFFC91CF9.toInt())
        // formatHofDate output is wrapped in dots. A three-part value with month 3 and day 7 gives
        // "· Mar 7 ·"; a null hofDate gives "·  ·".
        tvDate.text = "· ${formatHofDate(entry.hofDate)} ·"
        tvDate.setTextColor(0xFF141C2F.toInt())

        // Same rule as the other CP views: a level of 0 or below shows the level-1 icon.
        val cpLevel = if (entry.level > 0) entry.level else 1
        ivCpLv.setImageResource(ActivityNoticeRouter.getCpLevelIcon(cpLevel))

        val ctx = holder.itemView.context
        ivLeft.setOnClickListener(CpRankClickListener(this, ctx, entry, 6))
        ivRight.setOnClickListener(CpRankClickListener(this, ctx, entry, 7))
        tvLeftName.setOnClickListener(CpRankClickListener(this, ctx, entry, 8))
        tvRightName.setOnClickListener(CpRankClickListener(this, ctx, entry, 9))
    }

    // ===== Podium: Room =====
    private fun bindPodiumRoomItem(holder: BaseViewHolder, item: PodiumRoomItem) {
        // Room podium: three calls to bindRoomEntry with each slot's cover, name, score, icon and
        // label container.
        val entries = item.entries
        bindRoomEntry(holder, entries.getOrNull(0),
            R.id.top_first_room_avatar, R.id.top_first_name, R.id.top_first_score,
            R.id.top_first_score_icon, R.id.top_first_room_label)
        bindRoomEntry(holder, entries.getOrNull(1),
            R.id.top_second_room_avatar, R.id.top_second_name, R.id.top_second_score,
            R.id.top_second_score_icon, R.id.top_second_room_label)
        bindRoomEntry(holder, entries.getOrNull(2),
            R.id.top_third_room_avatar, R.id.top_third_name, R.id.top_third_score,
            R.id.top_third_score_icon, R.id.top_third_room_label)
    }

    /**
     * Binds one room podium slot. The party icon and the emptied label container are set before
     * the null check, so an empty slot shows the icon and no label chips left over from an earlier
     * room.
     */
    fun bindRoomEntry(holder: BaseViewHolder, entry: RoomRankEntry?,
                                avatarId: Int, nameId: Int, valueId: Int,
                                iconId: Int, labelsId: Int) {
        // Room party indicator icon
        holder.getView<ImageView>(iconId)
            .setImageResource(R.drawable.icon_ranking_room_party)

        val avatarIv = holder.getView<ImageView>(avatarId)
        val labelsContainer = holder.getView<android.widget.LinearLayout>(labelsId)
        // Label chips are added anew on every bind. Without this call each rebind of a recycled
        // holder would add another copy of every label.
        labelsContainer.removeAllViews()

        val entry1 = entry ?: run {
            avatarIv.setImageResource(R.mipmap.in2)
            holder.setText(nameId, "")
            holder.setText(valueId, "")
            avatarIv.setOnClickListener(null)
            return
        }
        // The cover id goes through loadAvatar, so a null or empty cover shows the default image.
        loadAvatar(entry1.partyInfo.coverFileid, avatarIv)
        holder.setText(nameId, entry1.partyInfo.name)
        holder.setText(valueId, runCatching { PartyRankingNavigator.view(entry1.value.toInt()) }.getOrNull() ?: "")
        holder.getView<com.sylabex.ofo.business.home.view.GradientTextViewV2>(valueId)
            .setColors(Color.parseColor("#F53CF5"), Color.parseColor("#7059F5"))

        // Inject label chips dynamically
        val density = holder.itemView.context.resources.displayMetrics.density
        val labels = entry1.partyInfo.labelList
        for (lbl in labels) {
            val tv = android.widget.TextView(holder.itemView.context)
            tv.text = lbl.labelName
            tv.setTextSize(11f)
            // Sizes are given in dp and multiplied by the screen density. At density 3 the padding
            // is 18 px across and 6 px down, the chip height is 16.5 × 3 = 49.5, cut to 49 by
            // toInt, the end margin is 12 px and the corner radius 24.
            val hPadding = (6 * density).toInt()
            val vPadding = (2 * density).toInt()
            tv.setPadding(hPadding, vPadding, hPadding, vPadding)
            val lp = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                (16.5f * density).toInt()
            )
            lp.marginEnd = (4 * density).toInt()
            tv.layoutParams = lp

            val bg = android.graphics.drawable.GradientDrawable()
            bg.shape = android.graphics.drawable.GradientDrawable.RECTANGLE
            bg.cornerRadius = 8f * density
            // If the label's background color fails to parse, the exception is caught and the chip
            // gets a transparent background; the other labels are still added.
            try {
                bg.setColor(ToastUtils.parseColor(lbl.labelColor))
            } catch (_: Exception) {
                bg.setColor(android.graphics.Color.TRANSPARENT)
            }
            tv.background = bg
            // If the font color fails to parse, the text falls back to white.
            try {
                tv.setTextColor(ToastUtils.parseColor(lbl.fontColor))
            } catch (_: Exception) {
                tv.setTextColor(android.graphics.Color.WHITE)
            }

            labelsContainer.addView(tv)
        }

        // Only the avatar is clickable in a podium room slot. The name view gets no listener here.
        avatarIv.setOnClickListener(SwitchClickListener(this, 23, avatarIv, entry1))
    }

    /**
     * Binds one room list row. Its label chips are built in the same way and sizes as in
     * bindRoomEntry. The avatar and the name open the same entry with codes 0 and 1.
     */
    private fun bindListRoomItem(holder: BaseViewHolder, item: ListRoomItem) {
        val entry = item.entry
        val ctx = holder.itemView.context

        holder.setText(R.id.tv_rank, entry.rank.toString())

        val ivRoomAvatar = holder.getView<ImageView>(R.id.iv_room_avatar)
        loadAvatar(entry.partyInfo.coverFileid, ivRoomAvatar)

        holder.setText(R.id.tv_name, entry.partyInfo.name)
        holder.setText(R.id.tv_score, runCatching { PartyRankingNavigator.view(entry.value.toInt()) }.getOrNull() ?: "")
        holder.getView<com.sylabex.ofo.business.home.view.GradientTextViewV2>(R.id.tv_score)
            .setColors(Color.parseColor("#F53CF5"), Color.parseColor("#7059F5"))
        holder.getView<ImageView>(R.id.iv_score_icon)
            .setImageResource(R.drawable.icon_ranking_room_party)

        // Inject label chips dynamically
        val labelsContainer = holder.getView<android.widget.LinearLayout>(R.id.ll_room_labels)
        // Clears the chips from the previous bind of this holder before adding the current room's
        // labels.
        labelsContainer.removeAllViews()
        val labelDensity = ctx.resources.displayMetrics.density
        val labels = entry.partyInfo.labelList
        for (lbl in labels) {
            val tv = android.widget.TextView(holder.itemView.context)
            tv.text = lbl.labelName
            tv.setTextSize(11f)
            val hPad = (6 * labelDensity).toInt()
            val vPad = (2 * labelDensity).toInt()
            tv.setPadding(hPad, vPad, hPad, vPad)
            val lp = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                (16.5f * labelDensity).toInt()
            )
            lp.marginEnd = (4 * labelDensity).toInt()
            tv.layoutParams = lp
            val bg = android.graphics.drawable.GradientDrawable()
            bg.shape = android.graphics.drawable.GradientDrawable.RECTANGLE
            bg.cornerRadius = 8f * labelDensity
            try { bg.setColor(ToastUtils.parseColor(lbl.labelColor)) } catch (_: Exception) { bg.setColor(android.graphics.Color.TRANSPARENT) }
            tv.background = bg
            try { tv.setTextColor(ToastUtils.parseColor(lbl.fontColor)) } catch (_: Exception) { tv.setTextColor(android.graphics.Color.WHITE) }
            labelsContainer.addView(tv)
        }

        holder.getView<ImageView>(R.id.iv_room_avatar)
            .setOnClickListener(RoomRankClickListener(this, ctx, entry, 0))
        holder.getView<TextView>(R.id.tv_name)
            .setOnClickListener(RoomRankClickListener(this, ctx, entry, 1))
    }

    // ===== Section Header =====
    private fun bindSectionHeaderItem(holder: BaseViewHolder, item: SectionHeaderItem) {
        // Turns a "year-month" title into a month name and the year: a title whose second part is
        // 3 shows "March" followed by the first part.
        val raw = item.title  // format: "year-month"
        // Anything else shows the raw title: a part count other than two, a non-numeric month, or
        // a month outside 1..12 such as 13.
        val displayText = try {
            val parts = raw.split("-")
            if (parts.size == 2) {
                val month = parts[1].toIntOrNull()
                if (month != null && month in 1..12) {
                    // The empty first element lets the month number be used directly as the index,
                    // so month 1 maps to "January".
                    val names = arrayOf("", "January","February","March","April","May","June","July","August","September","October","November","December")
                    "${names[month]} ${parts[0]}"
                } else raw
            } else raw
        } catch (_: Exception) { raw }

        holder.setText(R.id.tv_history, displayText)
    }

    /** The names the room-avatar tap (SwitchClickListener case 23) uses for isNavigating and navigateToRoom. */
    val clickDisabled: Boolean
        get() = isNavigating

    /**
     * Adds nothing to navigateToRoom: the same banned check, tracking, routing and setting of the
     * flag.
     */
    fun enterRoom(ctx: Context, partyId: String, banned: Boolean) = navigateToRoom(ctx, partyId, banned)

    // ===== Navigation State Management =====
    private fun finishNavigation() {
        // After this, navigateToCp will again start a request instead of returning at its first
        // line.
        isNavigating = false
    }

    // ===== Navigation =====
    fun navigateToUser(context: Context, userId: String, tab: String, banned: Boolean) {
        // A banned user records a failure event with the tab and "user_banned", shows a toast and
        // returns. Nothing is routed and isNavigating stays unchanged.
        if (banned) {
            val failEvent = n_2.f()
            failEvent.pageName("ranking")
            failEvent.putString("tab1", tab)
            failEvent.putString("fail_reason", "user_banned")
            failEvent.track()
            ToastUtils.showToast(context.getString(R.string.party_rank_user_not_exsit), 0, 3)
            return
        }
        // Two events are recorded for one tap. The first carries the tab and target id; the
        // analytics event tags its source with the tab, so tab "wealth" gives "ranking_wealth".
        val clickEvent = n_2.f()
        clickEvent.pageName("ranking")
        clickEvent.putString("tab1", tab)
        clickEvent.putString("target_action", "to_homepage")
        clickEvent.putString("target_id", userId)
        clickEvent.track()
        val logEvent = GAEvent("homepage")
        logEvent.putString("action", "enter")
        logEvent.putString("other_user_id", userId)
        logEvent.putString("source", "ranking_$tab")
        logEvent.track()
        // The user route is called first and the flag is set after it. isNavigating is not tested
        // here, so repeated calls each route again.
        Router2.build("/party/user")
            .u("id", userId)
            .u("source", "ranking")
            .A(null)
        isNavigating = true
    }

    fun navigateToCp(info: RankUserInfo, ctx: Context) {
        // This guard makes a second tap do nothing while a CP lookup or an earlier navigation is
        // still marked as running.
        if (isNavigating) return

        // 当CP解散时，showToast，不跳转
        if (info.banned) {
            // In this case nothing is requested and isNavigating is left as it was, so the user
            // can tap again after the toast.
            val failEvent = n_2.f()
            failEvent.pageName("ranking")
            failEvent.putString("tab1", "cp")
            failEvent.putString("fail_reason", "cp_disbanded")
            failEvent.track()
            ToastUtils.showToast(ctx.getString(R.string.party_cp_ranking_toast_message), 0, 3)
            return
        }

        // 去请求 CP 详情
        if (ctx is LifecycleOwner) {
            // Only a Context that is also a LifecycleOwner starts a request. For any other Context
            // the method ends with no request, no toast and the flag unchanged.
            val lifecycleScope = s_2.j(ctx)
            // The flag is set before the request is sent, so taps made while it runs return at the
            // guard above. NavigateToCpFailure is built with this adapter; NavigateToCpSuccess is
            // not.
            isNavigating = true
            // The ranked user's profile opens the couple's home (NavigateToCpSuccess); a failed
            // lookup ends the navigation with the couple-gone toast (NavigateToCpFailure).
            RequestHelper.request(lifecycleScope, { navigateToCpRequest(info) }, NavigateToCpSuccess("cp", info, ctx), NavigateToCpFailure(this, "cp", ctx))
        }
    }

    /**
     * Returns the couple's cpId for the given user, or null when the request reports failure or
     * the detail or its base info is missing.
     */
    private suspend fun getCpIdByUserId(info: RankUserInfo): String? {
        // withContext on Dispatchers.IO moves the request off the caller's thread; the caller is
        // suspended until the result comes back.
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            val result = com.sylabex.party.ranking.ApiHelper.getCpDetailByUserId(info.userId)
            // A failed result returns null early, so the detail is read only after a success.
            if (!result.isSuccess) {
                return@withContext null
            }
            val detail = result.getOrNull()
            detail?.cpBaseInfo?.cpId
        }
    }

    /**
     * Same flow as navigateToUser, with the tab fixed to "party". A banned room shows its own
     * toast and does not set the flag.
     */
    fun navigateToRoom(ctx: Context, partyId: String, banned: Boolean) {
        if (banned) {
            val failEvent = n_2.f()
            failEvent.pageName("ranking")
            failEvent.putString("tab1", "party")
            failEvent.putString("fail_reason", "party_banned")
            failEvent.track()
            ToastUtils.showToast(ctx.getString(R.string.party_rank_party_not_exsit), 0, 3)
            return
        }
        val clickEvent = n_2.f()
        clickEvent.pageName("ranking")
        clickEvent.putString("tab1", "party")
        clickEvent.putString("target_action", "to_room")
        clickEvent.putString("target_id", partyId)
        clickEvent.track()
        // Opens the room route with the party id and "room_ranking" as its source. The flag is set
        // only after this call.
        Router2.build("/party/room")
            .u("id", partyId)
            .u("fromParam", "room_ranking")
            .A(null)
        isNavigating = true
    }

    /** Top three cards of the person grid */
    private fun bindGridTopSection(holder: BaseViewHolder, item: GridTopSection) {
        // The top section of the person grid. Color, icon and tab key are worked out once here and
        // shared by the three slots.
        val entries = item.entries
        val rankType = item.type

        // Wealth gives orange #FF6D1E; every other type, including room and CP, gives red #EA3636.
        val valueColor = if (rankType == RankType.WEALTH)
            Color.parseColor("#FF6D1E")
        else
            Color.parseColor("#EA3636")

        val scoreIcon = if (rankType == RankType.WEALTH)
            R.drawable.icon_party_state_coin
        else
            R.drawable.icon_party_state_charm_white

        val tab = typeToKey(rankType)
        // The position passed in (1, 2 or 3) is printed before the name, so the slot order here
        // decides the numbers shown.
        bindTopPersonItem(this, holder, valueColor, scoreIcon, tab, 1, entries.getOrNull(0),
            R.id.top_first_avatar, R.id.top_first_name, R.id.top_first_score_icon, R.id.top_first_score)
        bindTopPersonItem(this, holder, valueColor, scoreIcon, tab, 2, entries.getOrNull(1),
            R.id.top_second_avatar, R.id.top_second_name, R.id.top_second_score_icon, R.id.top_second_score)
        bindTopPersonItem(this, holder, valueColor, scoreIcon, tab, 3, entries.getOrNull(2),
            R.id.top_third_avatar, R.id.top_third_name, R.id.top_third_score_icon, R.id.top_third_score)
    }

    private fun bindGridPersonCell(holder: BaseViewHolder, item: GridPersonCell) {
        // Binds one person grid cell: it sizes the card to a square, then shows either a
        // hall-of-fame date or a formatted score.
        val entry = item.entry
        val rankType = item.type

        val valueColor = if (rankType == RankType.WEALTH)
            Color.parseColor("#FF6D1E") else Color.parseColor("#EA3636")

        val scoreIcon = if (rankType == RankType.WEALTH)
            R.drawable.icon_party_state_coin else R.drawable.icon_party_state_charm_white

        // Square card: a third of the screen width after margins
        val marginDp = 16f
        val spacingDp = 15f
        val cols = 3
        // Three cells share the width left after one outer margin and two gaps between columns;
        // spacingDp × (cols − 1) gives the two 15 dp gaps.
        val totalMargin = (s_2.h(marginDp) + s_2.h(spacingDp * (cols - 1))).toInt()
        // Integer division drops the remainder. For example, a 1080 px wide screen with
        // totalMargin 138 gives (1080 − 138) / 3 = 314 px per card.
        val cardWidth = (holder.itemView.context.resources.displayMetrics.widthPixels - totalMargin) / cols

        val cardView = holder.getView<android.widget.FrameLayout>(R.id.rootlayout)
        val lp = cardView.layoutParams
        lp.width = cardWidth
        // Height is set equal to width to make the card square. Assigning layoutParams back asks
        // the view to lay itself out again.
        lp.height = cardWidth
        cardView.layoutParams = lp

        // Binding a cell runs loadAvatar, so a missing avatar URL shows the default image.
        loadAvatar(entry.userInfo.avatar, holder.getView<ImageView>(R.id.iv_avatar))
        holder.setText(R.id.tv_name, entry.userInfo.nickname)

        // Hall of Fame → name in the rank type's color, crown, date instead of score; regular → black name
        val isHall = item.isHall
        // Hall-of-fame names take the rank type's color; regular cells reset the name to black,
        // since the holder may have been a hall cell before.
        holder.getView<TextView>(R.id.tv_name).setTextColor(
            if (isHall) valueColor else 0xFF000000.toInt()
        )
        holder.getView<ImageView>(R.id.iv_name_crown).visibility =
            if (isHall) View.VISIBLE else View.GONE

        // Both branches set the score text, and the icon's visibility, because the holder is
        // reused. Without the VISIBLE call a regular cell bound after a hall cell would keep the
        // icon hidden.
        if (isHall) {
            holder.setText(R.id.tv_score, formatHofDate(entry.hofDate))
            holder.getView<TextView>(R.id.tv_score).setTextColor(0xFF000000.toInt())
            holder.getView<ImageView>(R.id.iv_score_icon).visibility = View.GONE
        } else {
            // A value that fails to convert or format gives null here and an empty score below.
            val displayValue = runCatching { PartyRankingNavigator.view(entry.value.toInt()) }.getOrNull()
            holder.setText(R.id.tv_score, displayValue ?: "")
            holder.getView<ImageView>(R.id.iv_score_icon).setImageResource(scoreIcon)
            holder.getView<ImageView>(R.id.iv_score_icon).visibility = View.VISIBLE
        }
        // Avatar and name taps use codes 0 and 1 with the rank type's tab key, the same codes the
        // grid top cards use.
        val ctx = holder.itemView.context
        val tab = typeToKey(rankType)
        holder.getView<ImageView>(R.id.iv_avatar).setOnClickListener(
            RankEntryClickListener(this, ctx, entry, tab, 0)
        )
        holder.getView<TextView>(R.id.tv_name).setOnClickListener(
            RankEntryClickListener(this, ctx, entry, tab, 1)
        )
    }

    /**
     * These helpers take everything they need as arguments and keep no state. bindTopPersonItem
     * gets the adapter passed in so its listeners can reach isNavigating.
     */
    companion object {
        /** Bind one top card of the person grid */
        fun bindTopPersonItem(adapter: RankingAdapter, holder: BaseViewHolder,
                               valueColor: Int, scoreIcon: Int, tab: String, position: Int,
                               entry: PersonRankEntry?,
                               avatarId: Int, nameId: Int, iconId: Int, valueId: Int) {
            // A null entry resets the views and drops the click listeners, since the holder may be
            // recycled.
            if (entry == null) {
                // An empty top slot shows the default avatar and empty texts. Name color and score
                // icon are left as they were, since only a real entry sets them.
                holder.getView<ImageView>(avatarId).setImageResource(R.mipmap.in2)
                holder.setText(nameId, "")
                holder.setText(valueId, "")
                holder.getView<ImageView>(avatarId).setOnClickListener(null)
                holder.getView<TextView>(nameId).setOnClickListener(null)
                return
            }
            // The avatar view is looked up again here; both lookups use the same id and return the
            // same view.
            val avatarIv = holder.getView<ImageView>(avatarId)
            loadAvatar(entry.userInfo.avatar, avatarIv)
            // Two spaces separate the position from the name: position 2 shows "2  " followed by
            // the nickname.
            holder.setText(nameId, "$position  ${entry.userInfo.nickname}")
            holder.getView<TextView>(nameId).setTextColor(valueColor)
            holder.getView<ImageView>(iconId).setImageResource(scoreIcon)
            // runCatching covers both the toInt conversion and the formatting, so any exception
            // from either step leaves the score empty.
            val displayValue = runCatching { PartyRankingNavigator.view(entry.value.toInt()) }.getOrNull()
            holder.setText(valueId, displayValue ?: "")

            // Avatar taps use code 0 and name taps code 1, with the tab key worked out by the
            // caller.
            holder.getView<ImageView>(avatarId).setOnClickListener(
                RankEntryClickListener(adapter, holder.itemView.context, entry, tab, 0)
            )
            holder.getView<TextView>(nameId).setOnClickListener(
                RankEntryClickListener(adapter, holder.itemView.context, entry, tab, 1)
            )
        }

        /** Load an avatar, falling back to the default image */
        fun loadAvatar(url: String?, iv: ImageView) {
            // A null or empty url sets the default image directly. Otherwise the load starts with
            // the default image as its placeholder, so the view never shows the previous row's
            // avatar while loading.
            if (url.isNullOrEmpty()) iv.setImageResource(R.mipmap.in2)
            else loadImageWithPlaceholder(iv, url, R.mipmap.in2)
        }

        /** Convert a RankType to its tab key */
        fun typeToKey(rankType: RankType): String = when (rankType) {
            // Most keys are the type's own name in lower case. ROOM is the exception and maps to
            // "party", which is also the tab navigateToRoom records.
            RankType.WEALTH -> "wealth"
            RankType.CHARM -> "charm"
            RankType.CP -> "cp"
            // Any other type falls back to its enum name in lower case. Locale.ROOT keeps the
            // result the same on every device locale; under a Turkish locale, for example, "I"
            // would otherwise lower-case to a dotless i.
            RankType.ROOM -> "party"
            RankType.PARTNER -> "partner"
            else -> rankType.name.lowercase(Locale.ROOT)
        }

        /** Format "year-month-day" as "Mon day" */
        fun formatHofDate(raw: String?): String {
            // A null date gives an empty string, never the text "null".
            if (raw == null) return ""
            try {
                // A value that does not split into exactly three parts is returned as it is.
                val parts = raw.split("-")
                if (parts.size != 3) return raw
                val month = parts[1].toIntOrNull() ?: return raw
                val day = parts[2].toIntOrNull() ?: return raw
                // The empty first element lets month 1 index "Jan" directly.
                val months = arrayOf("", "Jan", "Feb", "Mar", "Apr", "May", "Jun",
                    "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
                // The day goes through toIntOrNull, so leading zeros are dropped: month 12 and day
                // "05" give "Dec 5". A month outside 1..12 returns the raw value. The year is not
                // shown.
                return if (month in 1..12) "${months[month]} $day" else raw
            } catch (_: Exception) { return raw }
        }

        /** Load the online animation into the first child ImageView of a FrameLayout */
        fun loadFirstChildImage(view: android.view.View) {
            // Only a FrameLayout whose first child is an ImageView gets the animation; any other
            // view is left as it is.
            if (view is android.widget.FrameLayout) {
                val iv = view.getChildAt(0)
                if (iv is ImageView) {
                    // Glide.with(iv) ties the load to the view, so Glide replaces the earlier load
                    // when the same ImageView is bound again.
                    Glide.with(iv)
                        .load(R.drawable.raknking_online_anim)
                        .into(iv)
                }
            }
        }
    }
}
