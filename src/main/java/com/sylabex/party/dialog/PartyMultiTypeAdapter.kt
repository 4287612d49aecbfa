/*
 * Binds the rows of many party lists with one adapter, chosen by its constructor. Each constructor
 * picks an item layout, fixes viewType and keeps its owner (a dialog, a fragment, a user, a click
 * handler or a context) in payload. convert branches on viewType, casts the item to the type that
 * branch expects and fills the row's views. bindUserInfo, bindMusicInfo and bindText hold the
 * binding that several branches share. Since the branches cast payload back to their owner's type,
 * the constructor used must match the items later passed in; setFilterPattern overwrites payload,
 * and getValidOptions and getItemViewType belong to the vote-option editing rows.
 */
package com.sylabex.party.dialog

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.executor.GlideExecutors
import image.loadAnimatedDrawable
import image.loadImage
import image.loadImageSimple
import image.playPag
import app.image.pausePag
import app.thread.TimeUtils
import app.view.ViewFinder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.app.R
import app.ui.binding.AvatarItemBinding
import app.ui.binding.CardItemBinding
import app.ui.binding.FrameImageBinding
import com.sylabex.app.databinding.GenderLayoutBinding
import app.ui.binding.ImageTextBinding
import com.sylabex.app.databinding.ItemPartyMyPartnersBinding
import app.ui.binding.PartyCardBinding
import com.sylabex.app.databinding.PartyGiftContentItemBinding
import app.ui.binding.PartyViewBinding
import com.sylabex.app.databinding.PartyVoteResultInfoBinding
import app.ui.binding.UserInfoHeaderBinding
import app.ui.binding.ViewBindingHolder
import com.sylabex.family.ProfileNavClickListener
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.home.view.VerticalGradientTextView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.MyPartner
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartyModel
import com.sylabex.party.activitynotice.AvatarClickListener
import com.sylabex.party.activitynotice.PartyClickListener
import com.sylabex.party.dialog.mine.ContributorClickListener
import com.sylabex.party.dialog.mine.GiftContributor
import com.sylabex.party.dialog.member.MemberAvatarClickListener
import com.sylabex.party.discover.DiscoverClickListener
import com.sylabex.party.entity.GiftGrabWinner
import com.sylabex.party.entity.PartyFollowUser
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.PartyVoteOption
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.gift.GiftSendResultDialog
import com.sylabex.party.heat.MyHeatingCard
import com.sylabex.party.heat.PartyMyHeatingCardBottomDialog
import com.sylabex.party.im.MicUserConversationInfo
import com.sylabex.party.info.PartyMemberFragment
import com.sylabex.party.likebox.LikeBoxRecord
import com.sylabex.party.likebox.LikeBoxRecordDialog
import com.sylabex.party.lucky.LuckyBagDialog
import com.sylabex.party.lucky.LuckyBagGiftItem
import com.sylabex.party.matching.PartyMatchingDialog
import com.sylabex.party.message.custom.ViewDrawableTarget
import com.sylabex.party.music.LocalMusicFragment
import com.sylabex.party.music.PartyPlayListFragment
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.ranking.RankingUtils
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.LevelIconBinder
import com.sylabex.party.util.PartyBioMentionHelper
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.WealthLevelIconView
import com.sylabex.party.vote.PartyVoteByOptionDialog
import com.sylabex.party.vote.PartyVoteResultDialog
import com.sylabex.party.vote.ViewClickDispatcher
import com.sylabex.party.vote.VoteEditOptionInfo
import dagger.hilt.android.internal.managers.j_2
import java.util.ArrayList
import java.util.regex.Pattern
import org.libpag.PAGImageView
import ui.text.MultiTextWatcher

class PartyMultiTypeAdapter : BaseQuickAdapter<Any, BaseViewHolder> {

    /**
     * Fixed for the adapter's life and read by convert and the bind helpers to choose a branch.
     * Values 2, 4 and 9 are set only through the constructor that takes an explicit viewType;
     * every other value comes from a dedicated constructor. It is not the RecyclerView view type,
     * except where getItemViewType maps 17.
     */
    val viewType: Int
    /**
     * Holds the object the rows call back into. Bind code casts it to a fixed type per viewType:
     * PartyMemberFragment for 9, InviteFollowIntoMemberDialog for 2, UserInfo for 15, and so on.
     * An owner of another type makes that cast throw ClassCastException on the first bind.
     * setFilterPattern replaces it with a compiled Pattern or null.
     */
    var payload: Any? = null

    /** viewType 8's payload under the name its row click calls: the (targetId, position) callback. */
    @Suppress("UNCHECKED_CAST")
    val onItemClick: (String, Int) -> Unit
        get() = payload as (String, Int) -> Unit

    /**
     * Leaves payload null and sets viewType 16, which convert hands to bindUserInfo. There it
     * falls to the last branch, the card with the VIP ID, avatar effect and party entry button.
     */
    constructor() : super(R.layout.item_party_my_partners, null) {
        viewType = 16
    }

    /**
     * The only way to get viewType 2, 4 or 9. Mode 2 casts the fragment to
     * InviteFollowIntoMemberDialog and mode 9 casts it to PartyMemberFragment, while the mode 4
     * branch in convert never reads payload.
     */
    constructor(viewType: Int, fragment: Fragment) : super(R.layout.item_party_vote_result_user_info, null) {
        this.viewType = viewType
        payload = fragment
    }

    /**
     * Play-list rows, viewType 13. bindMusicInfo uses the fragment as the owner for the like
     * button's click action.
     */
    constructor(partyPlayListFragment: PartyPlayListFragment) : super(2131559300, null) {
        viewType = 13
        payload = partyPlayListFragment
    }

    /**
     * viewType 12 rows are plain strings that bindText writes into tv_tag_text. The dialog is kept
     * in payload but that binding never reads it.
     */
    constructor(partyMatchingDialog: PartyMatchingDialog) : super(R.layout.item_party_home_hangout_area_child, null) {
        viewType = 12
        payload = partyMatchingDialog
    }

    /**
     * Local library rows, viewType 14. They take bindMusicInfo's last branch, which casts payload
     * to LocalMusicFragment for the request button.
     */
    constructor(localMusicFragment: LocalMusicFragment) : super(R.layout.item_music_local_library_item, null) {
        viewType = 14
        payload = localMusicFragment
    }

    /**
     * Gift result rows, viewType 6. The binding reads "accelerate_value" from this dialog's
     * arguments and passes the dialog to the avatar click listener.
     */
    constructor(fragment: GiftSendResultDialog) : super(R.layout.item_party_gift_send_result, null) {
        viewType = 6
        payload = fragment
    }

    /**
     * Heating card rows, viewType 7. The card branch of convert doesn't read payload.
     */
    constructor(dialog: PartyMyHeatingCardBottomDialog) : super(R.layout.item_room_heat_card_layout, null) {
        viewType = 7
        payload = dialog
    }

    /**
     * Lucky bag gift rows, viewType 11, which show a thumbnail and an "x" count.
     */
    constructor(dialog: LuckyBagDialog) : super(R.layout.item_lucky_gift_item_view, null) {
        viewType = 11
        payload = dialog
    }

    /**
     * Like box record rows, viewType 10. The dialog is used to format the reward text through
     * getString.
     */
    constructor(dialog: LikeBoxRecordDialog) : super(R.layout.item_party_like_box_record, null) {
        viewType = 10
        payload = dialog
    }

    /**
     * viewType 18 has no branch of its own in convert, so these rows reach the last branch. That
     * branch casts payload to PartyVoteResultDialog to read the vote totals.
     */
    constructor(voteResultDialog: PartyVoteResultDialog) : super(R.layout.item_party_vote_result_info, null) {
        viewType = 18
        payload = voteResultDialog
    }

    /**
     * Gift contributor rows, viewType 5. The contributor branch in convert doesn't read payload.
     */
    constructor(payload: j_2) : super(R.layout.item_room_member_layout, null) {
        viewType = 5
        this.payload = payload
    }

    /** The gift contributors list (viewType 5) of a screen whose context is not Hilt's wrapper. */
    constructor(context: android.content.Context?) : super(R.layout.item_room_member_layout, null) {
        viewType = 5
        this.payload = context
    }

    /**
     * Editable vote options, viewType 17. The dialog is handed to the add button's listener and to
     * every text watcher, and getItemViewType gives these rows one fixed view type.
     */
    constructor(voteEditDialog: PartyVoteByOptionDialog) : super(R.layout.item_party_vote_option_layout, null) {
        viewType = 17
        payload = voteEditDialog
    }

    /**
     * Gift grab winners, viewType 0. The first entry in the data list is marked as the winner.
     */
    constructor(payload: GiftGrabWinnersDialog) : super(R.layout.item_gift_bommo_winners, null) {
        viewType = 0
        this.payload = payload
    }

    /**
     * viewType 3 rows are strings, and bindText loads each one as an image into the avatar view.
     */
    constructor(payload: PartyInvitationDialog) : super(R.layout.item_bommo_invitation, null) {
        viewType = 3
        this.payload = payload
    }

    /**
     * Partner rows, viewType 15. This UserInfo is the profile owner, whose avatar and nickname
     * fill the owner's side of every row and whose user_id decides whether the more button shows.
     */
    constructor(userInfo: UserInfo) : super(2131558691, null) {
        viewType = 15
        payload = userInfo
    }

    /**
     * Follow-user rows, viewType 1. The action button on each row forwards the user to this
     * dialog.
     */
    constructor(holdAPartyBottomDialog: HoldAPartyBottomDialog) : super(R.layout.item_party_follow_user_info1, null) {
        viewType = 1
        payload = holdAPartyBottomDialog
    }

    /**
     * Conversation rows, viewType 8. The onItemClick property reads this same payload through a
     * (String, Int) function type cast.
     */
    constructor(clickCallback: com.sylabex.party.im.ConversationClickHandler) : super(R.layout.item_party_conversation_view, null) {
        viewType = 8
        payload = clickCallback
    }

    // Reports a child view that the item layout is required to contain but does not.
    private fun missingView(itemView: View, id: Int): Nothing {
        // Throws with the resource's full name, so a layout that lacks a required child fails at
        // bind time with that name in the message. The Nothing return type lets it stand after ?:,
        // so each looked-up view is non-null.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }

    /**
     * For viewType 3 the string is treated as an image source for the avatar. Every other mode
     * that calls this (only 12 from convert) writes it as text into tv_tag_text.
     */
    fun bindText(holder: BaseViewHolder, text: String) {
        when (this.viewType) {
            3 -> {
                loadImageSimple(text, holder.getView<ImageView>(R.id.avatar))
            }
            else -> {
                holder.getView<TextView>(R.id.tv_tag_text).text = text
            }
        }
    }

    /**
     * Binds a UserInfo row in one of three layouts: the follow list (1), the member list (9), or
     * the VIP ID card for 16 and any other value.
     */
    fun bindUserInfo(holder: BaseViewHolder, info: UserInfo) {
        when (this.viewType) {
            // Each child is looked up by id and missingView throws if one is absent. The avatar
            // and the name open the profile through UserProfileClickListener with codes 0 and 1,
            // and the action button hands the user to the HoldAPartyBottomDialog with code 2.
            1 -> {
                val itemView = holder.itemView
                val ivAvatar = ViewFinder.findChildViewById(2131363403, itemView) as LitCornerImageView?
                    ?: missingView(itemView, 2131363403)
                val tvAction = ViewFinder.findChildViewById(2131365699, itemView) as TextView?
                    ?: missingView(itemView, 2131365699)
                val tvName = ViewFinder.findChildViewById(2131365952, itemView) as TextView?
                    ?: missingView(itemView, 2131365952)
                PartyViewBinding(itemView as ConstraintLayout, ivAvatar, tvAction, tvName, 25)
                loadImage(ivAvatar, info.avatar)
                ivAvatar.setOnClickListener(UserProfileClickListener(this, info, 0))
                tvName.apply {
                    text = info.nickname
                    setOnClickListener(UserProfileClickListener(this@PartyMultiTypeAdapter, info, 1))
                }
                tvAction.setOnClickListener(
                    ClickActionListener(2, payload as HoldAPartyBottomDialog, info)
                )
            }
            // Member list row: avatar, gender, role badge, rank frame, level, optional wealth icon
            // and nickname. The manage button is only set up when the current user hosts the
            // session.
            9 -> {
                holder.getView<FrameAvatarView>(R.id.avatar).apply {
                    setUserInfo(info, true)
                    setOnClickListener(AvatarClickListener(this, info, 1))
                }
                holder.getView<GenderView>(R.id.view_gender).setGender(info)
                RankingUtils.bindRoleBadge(holder.getView(R.id.tv_top_icon), info.virtual_uid)
                CountFormatter.bindRankInfo(FrameImageBinding.bind(holder.getView(2131364289)), info.local_rank_info)
                LevelIconBinder.bindLevel(holder.getView(R.id.level_icon_view), info)
                holder.getViewOrNull<WealthLevelIconView>(R.id.wealth_level_icon_view)?.bindUserInfo(info, true)
                holder.setText(R.id.tv_name, info.nickname)
                // The session comes from the owning PartyMemberFragment, so payload must be that
                // fragment for viewType 9.
                val partySession = (payload as PartyMemberFragment).partySession
                // Only a self-hosting user sees the manage icon. Its click passes the fragment,
                // the user, the adapter and the holder with code 4.
                if (partySession.isSelfHost()) {
                    val ivManager = holder.getViewOrNull<ImageView>(R.id.iv_manager)
                    ivManager?.let {
                        (payload as PartyMemberFragment).let { fragment ->
                            it.visibility = View.VISIBLE
                            it.setImageResource(R.drawable.vec_party_member_info_manage)
                            it.setOnClickListener(
                                com.sylabex.ofo.business.chat.ClickActionListener(fragment, info, this, holder, 4)
                            )
                        }
                    }
                }
            }
            else -> {
                // VIP ID card layout. Every child is looked up first so a missing view fails here,
                // before any data is written.
                val itemView = holder.itemView
                val ivEffect = ViewFinder.findChildViewById(2131362028, itemView) as ImageView?
                    ?: missingView(itemView, 2131362028)
                val avatar = ViewFinder.findChildViewById(R.id.avatar, itemView) as FrameAvatarView?
                    ?: missingView(itemView, R.id.avatar)
                val clVipId = ViewFinder.findChildViewById(2131362483, itemView) as ConstraintLayout?
                    ?: missingView(itemView, 2131362483)
                val tvNickname = ViewFinder.findChildViewById(2131362564, itemView) as TextView?
                    ?: missingView(itemView, 2131362564)
                val clEnter = ViewFinder.findChildViewById(2131362833, itemView) as ConstraintLayout?
                    ?: missingView(itemView, 2131362833)
                val tvEnter = ViewFinder.findChildViewById(2131362834, itemView) as TextView?
                    ?: missingView(itemView, 2131362834)
                val genderLayout = ViewFinder.findChildViewById<View>(R.id.view_gender, itemView)
                    ?: missingView(itemView, R.id.view_gender)
                val genderBinding = GenderLayoutBinding.bind(genderLayout)
                val tvUserId = ViewFinder.findChildViewById(2131366171, itemView) as TextView?
                    ?: missingView(itemView, 2131366171)
                val ivVipIcon = ViewFinder.findChildViewById(2131366307, itemView) as ImageView?
                    ?: missingView(itemView, 2131366307)
                val tvVipId = ViewFinder.findChildViewById(2131366308, itemView) as VerticalGradientTextView?
                    ?: missingView(itemView, 2131366308)
                val binding = PartyCardBinding(
                    itemView as ConstraintLayout, ivEffect, avatar, clVipId, tvNickname,
                    clEnter, tvEnter, genderBinding, tvUserId, ivVipIcon, tvVipId
                )
                avatar.setUserInfo(info, true)
                tvNickname.text = info.nickname
                // With vipIdInfo present, the VIP ID container is shown and the plain ID text
                // hidden. Without it the reverse happens and the ID is built from init_num.
                if (info.vipIdInfo != null) {
                    holder.getViewOrNull<ConstraintLayout>(2131362483)?.visibility = View.VISIBLE
                    val idView = holder.getViewOrNull<VerticalGradientTextView>(2131366308)
                    if (idView != null) {
                        val backgroundSmall = info.vipIdInfo?.backgroundSmall
                        // The background is only requested for a non-empty name, which is appended
                        // to a fixed image host. The file is delivered to ViewDrawableTarget,
                        // which puts it on the ID view.
                        if (backgroundSmall != null && backgroundSmall.length != 0) {
                            // The nine-patch file is fetched as a file and kept in the source cache.
                            Glide.with(idView)
                                .asFile()
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                                .load("https://img.example/".plus(backgroundSmall))
                                .into(ViewDrawableTarget(idView))
                        }
                        // Both !! operators throw NullPointerException if the VIP ID is null.
                        idView.text = info.vipIdInfo!!.id!!
                        // Any bad or null color string throws inside this block and is only
                        // printed. If startColor parses but endColor does not, neither setColors
                        // nor the shadow is applied, and the view keeps whatever colors it had.
                        try {
                            val startColor = Color.parseColor(info.vipIdInfo!!.startColor)
                            idView.setColors(startColor, Color.parseColor(info.vipIdInfo!!.endColor))
                            idView.setShadowLayer(0.5f, 0.0f, 0.5f, Color.parseColor(info.vipIdInfo!!.shadowColor))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The small VIP icon goes into its own image view when the layout has one.
                    holder.getViewOrNull<ImageView>(2131366307)?.let {
                        loadImageSimple(info.vipIdInfo!!.iconSmall, it)
                    }
                    holder.getViewOrNull<TextView>(2131366171)?.visibility = View.GONE
                } else {
                    holder.getViewOrNull<ConstraintLayout>(2131362483)?.visibility = View.GONE
                    tvUserId.visibility = View.VISIBLE
                    tvUserId.text = "ID:${info.init_num}"
                }
                // This cast requires the view's drawable to be an AnimationDrawable; anything else
                // throws ClassCastException.
                holder.getViewOrNull<ImageView>(2131362027)?.let {
                    (it.drawable as AnimationDrawable).start()
                }
                holder.getViewOrNull<ImageView>(2131362028)?.let {
                    loadAnimatedDrawable(it, 2131232047, -1)
                }
                // The entry button shows only when now_party is non-empty. A null or "" value
                // hides it, and its click goes through PartyClickListener with code 21.
                val enterLayout = binding.enterLayout as ConstraintLayout
                val nowParty = info.now_party
                enterLayout.visibility = if (nowParty == null || nowParty.length == 0) View.GONE else View.VISIBLE
                enterLayout.setOnClickListener(PartyClickListener(21, info, this))
                // A tap on the card opens the profile through ProfileNavClickListener with code 4.
                binding.clickArea.setOnClickListener(ProfileNavClickListener(info, 4))
                // Only the exact string "girl" counts as female for the age badge; any other
                // value, including null, does not.
                val isGirl = info.gender == "girl"
                ((binding.genderBinding as GenderLayoutBinding).root as GenderView).updateCount(info.age, isGirl)
            }
        }
    }

    /**
     * Binds a song row for the play list (13) or, for any other mode, a local library row with a
     * request button.
     */
    fun bindMusicInfo(holder: BaseViewHolder, info: MusicInfo) {
        when (this.viewType) {
            13 -> {
                // Without a current session or music player the method returns before binding
                // anything, so a recycled holder keeps the texts and icons of its previous row.
                val partySession = PartyModel.getInstance().currentSession ?: return
                val controller = partySession.musicPlayer ?: return
                (payload as PartyPlayListFragment).let { partyPlayListFragment ->
                    holder.setText(R.id.tv_name, info.title)
                    holder.setText(R.id.tv_music_singer, info.artist)
                    // The play button goes through PartyClickListener with code 16, carrying the
                    // adapter and the song.
                    holder.getViewOrNull<ImageView>(R.id.iv_play_btn)?.apply {
                        setOnClickListener(PartyClickListener(16, this@PartyMultiTypeAdapter, info))
                    }
                    // For online music, DataPreLoader decides which control shows. While the file
                    // id is pending, the PAG loading animation plays in place of the play button;
                    // otherwise the animation is paused and the button shown.
                    if (info.isOnlineMusic) {
                        val instance = DataPreLoader.instance
                        holder.setVisible(R.id.iv_play_btn, !instance.isPending(info.onlineFileId))
                        holder.setVisible(R.id.pav_play_btn, instance.isPending(info.onlineFileId))
                        if (instance.isPending(info.onlineFileId)) {
                            holder.getView<PAGImageView>(R.id.pav_play_btn).playPag("loading_mini.pag", 0, 6)
                        } else {
                            holder.getView<PAGImageView>(R.id.pav_play_btn).pausePag()
                        }
                    } else {
                        holder.setVisible(R.id.iv_play_btn, true)
                        holder.setVisible(R.id.pav_play_btn, false)
                    }
                    // Status 1 gets the pause icon, a green title and the running bar animation.
                    // Any other status gets the play icon, a white title (-1 is opaque white as a
                    // color int) and the animation stopped and hidden.
                    if (info.status == 1) {
                        holder.setImageResource(R.id.iv_play_btn, R.drawable.vec_music_play_pause_bar)
                        holder.setTextColor(R.id.tv_name, Color.parseColor("#14DA9F"))
                        holder.setVisible(R.id.iv_anim, true)
                        // The animation is started only when the drawable really is an
                        // AnimationDrawable; any other drawable is left alone.
                        val drawable = holder.getView<ImageView>(R.id.iv_anim).getDrawable()
                        val animationDrawable = if (drawable is AnimationDrawable) drawable else null
                        animationDrawable?.start()
                    } else {
                        holder.setImageResource(R.id.iv_play_btn, R.drawable.vec_music_play_bar)
                        holder.setTextColor(R.id.tv_name, -1)
                        holder.setGone(R.id.iv_anim, true)
                        val drawable2 = holder.getView<ImageView>(R.id.iv_anim).getDrawable()
                        val animationDrawable2 = if (drawable2 is AnimationDrawable) drawable2 else null
                        animationDrawable2?.stop()
                    }
                    // The like button passes the song, the session, the adapter and the fragment
                    // with code 7.
                    holder.getViewOrNull<ImageView>(R.id.iv_like_btn)?.apply {
                        setOnClickListener(com.sylabex.ofo.business.chat.ClickActionListener(info, partySession, this@PartyMultiTypeAdapter, partyPlayListFragment, 7))
                    }
                }
            }
            else -> {
                // The request icon depends on whether the current session's play list contains
                // this song, compared through MusicInfo's equals. With no session or player, the
                // song shows as not requested.
                holder.setText(R.id.tv_name, info.title)
                holder.setText(R.id.tv_music_singer, info.artist)
                val imageView = holder.getView<ImageView>(2131361917)
                val partySession = PartyModel.getInstance().currentSession
                val controller = partySession?.musicPlayer
                imageView.setImageResource(
                    if (partySession != null && controller != null && controller.playList.contains(info)) {
                        R.drawable.ic_music_requested
                    } else {
                        R.drawable.ic_music_request
                    }
                )
                // The same request view is fetched again to attach the click, which passes the
                // song, the adapter, the LocalMusicFragment and the holder with code 8.
                val imageView2 = holder.getView<ImageView>(2131361917)
                (payload as LocalMusicFragment).let {
                    val clickActionListener = com.sylabex.ofo.business.chat.ClickActionListener(info, this, it, holder, 8)
                    imageView2.setOnClickListener(clickActionListener)
                }
            }
        }
    }

    /**
     * Dispatches on viewType; each branch casts item to the type that mode was built for, so mixed
     * item types in one adapter throw ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        when (this.viewType) {
            0 -> {
                (item as GiftGrabWinner).let { winner: GiftGrabWinner ->
                    loadImageSimple(
                        winner.avatar,
                        holder.getView<ImageView>(R.id.avatar)
                    )
                    // indexOf goes by equals, so the first winner in data gets the win icon and
                    // the index text is hidden. A later item equal to the first also gets the
                    // icon.
                    if (data.indexOf(winner) == 0) {
                        holder.getView<ImageView>(R.id.iv_win_icon).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tv_win_user_index).visibility = View.GONE
                    } else {
                        // INVISIBLE keeps the icon's space, so the other rows line up with the
                        // first one.
                        holder.getView<ImageView>(R.id.iv_win_icon).visibility = View.INVISIBLE
                        holder.getView<TextView>(R.id.tv_win_user_index).visibility = View.VISIBLE
                    }
                    holder.getView<TextView>(R.id.tv_win_user_name).text = winner.nickname
                    loadImageSimple(
                        winner.giftThumbnail,
                        holder.getView<ImageView>(R.id.iv_gift)
                    )
                    // The count is prefixed with "x", for example giftNum 5 shows "x5".
                    holder.getView<TextView>(R.id.tv_gift_amount).text = "x${winner.giftNum}"
                }
            }
            // Modes 1, 9 and 16 all carry UserInfo and share bindUserInfo.
            1, 9, 16 -> bindUserInfo(holder, item as UserInfo)
            // Follow-user rows with an invite button that casts payload to
            // InviteFollowIntoMemberDialog.
            2 -> {
                (item as PartyFollowUser).let { user ->
                    holder.getView<FrameAvatarView>(R.id.avatar).apply {
                        setUserInfo(user.user_info, true)
                        setOnClickListener(FollowUserAvatarClickListener(this, user, 1))
                    }
                    holder.getView<GenderView>(R.id.view_gender).setGender(user.user_info)
                    RankingUtils.bindRoleBadge(holder.getView(R.id.tv_top_icon), user.user_info.virtual_uid)
                    CountFormatter.bindRankInfo(FrameImageBinding.bind(holder.getView(2131364289)), user.user_info.local_rank_info)
                    LevelIconBinder.bindLevel(holder.getView(R.id.level_icon_view), user.user_info)
                    holder.setText(R.id.tv_name, user.user_info.nickname)
                    val infoBinding = UserInfoHeaderBinding.bind(holder.itemView)
                    LiveDataUtils.bindVipBadge(infoBinding.ivVipBadge as ImageView, user.user_info)
                    val flActiveDay = infoBinding.flActiveDay as FrameLayout
                    val status = user.user_info.online_status
                    // The activity frame is shown only for a non-empty online_status, which is
                    // also its text.
                    flActiveDay.visibility = if (status != null && status.length != 0) View.VISIBLE else View.GONE
                    (infoBinding.footerView as AppCompatTextView).text = user.user_info.online_status
                    val ivManager = holder.getViewOrNull<ImageView>(R.id.iv_manager)
                    ivManager?.let {
                        val dialog = payload as InviteFollowIntoMemberDialog
                        it.visibility = View.VISIBLE
                        // Invites cool down for 3600 seconds against TimeUtils.currentSeconds.
                        // With invite_time 1000, at 4000 the sum 4600 is still ahead, so the
                        // button is disabled and shows the invited icon; at 4700 it is enabled
                        // again.
                        if (user.invite_time + 3600 > TimeUtils.currentSeconds()) {
                            it.isEnabled = false
                            it.setImageResource(R.drawable.icon_invite_ed)
                            it.background = it.context.getDrawable(R.drawable.fast_key_title_bg_disable)
                        } else {
                            it.isEnabled = true
                            it.background = it.context.getDrawable(R.drawable.fast_key_title_select_bg)
                            it.setImageResource(R.drawable.icon_not_invite)
                        }
                        // The listener is attached in both states. While the view is disabled
                        // Android doesn't deliver its clicks, so only an enabled button reaches
                        // the dialog with code 5.
                        it.setOnClickListener(ClickActionListener(5, dialog, user))
                    }
                }
            }
            // Both modes carry plain strings and differ only inside bindText.
            3, 12 -> bindText(holder, item as String)
            // Member rows built from PartyMember.user_info, including the medal, wealth icon and
            // VIP badge from the header binding.
            4 -> {
                (item as PartyMember).let { partyMember: PartyMember ->
                    val userInfoHeaderView = holder.itemView
                    val userInfoHeaderBinding = UserInfoHeaderBinding.bind(userInfoHeaderView)

                    holder.getView<FrameAvatarView>(R.id.avatar).apply {
                        setUserInfo(
                            partyMember.user_info,
                            true
                        )
                        // The avatar uses MemberAvatarClickListener with code 0, while the name
                        // uses PartyClickListener with code 6.
                        setOnClickListener(MemberAvatarClickListener(this, partyMember, 0))
                    }
                    holder.getView<GenderView>(R.id.view_gender).setGender(partyMember.user_info)
                    RankingUtils.bindRoleBadge(
                        holder.getView(R.id.tv_top_icon),
                        partyMember.user_info.virtual_uid
                    )
                    CountFormatter.bindRankInfo(
                        FrameImageBinding.bind(holder.getView(2131364289)),
                        partyMember.user_info.local_rank_info
                    )
                    // The medal is bound with the sizes 24 and 7 given here.
                    PartyBioMentionHelper.bindUserMedal(
                        userInfoHeaderBinding.memberLevelInfo as AvatarItemBinding,
                        partyMember.user_info,
                        24.0f,
                        7.0f
                    )
                    LevelIconBinder.bindLevel(
                        holder.getView(R.id.level_icon_view),
                        partyMember.user_info
                    )
                    (userInfoHeaderBinding.wealthIcon as WealthLevelIconView).bindUserInfo(
                        partyMember.user_info,
                        true
                    )
                    LiveDataUtils.bindVipBadge(
                        userInfoHeaderBinding.ivVipBadge as ImageView,
                        partyMember.user_info
                    )

                    holder.setText(R.id.tv_name, partyMember.user_info.nickname)
                    holder.getView<View>(R.id.tv_name).setOnClickListener(
                        PartyClickListener(6, this, partyMember)
                    )

                    // The activity frame hides when online_status is null or empty and shows
                    // otherwise, with the status as its text.
                    UserInfoHeaderBinding.bind(holder.itemView).apply {
                        (flActiveDay as FrameLayout).visibility = if (partyMember.user_info.online_status.isNullOrEmpty()) View.GONE else View.VISIBLE
                        (footerView as AppCompatTextView).text = partyMember.user_info.online_status
                    }
                }
            }
            // Contributor rows: nickname, diamonds contributed, rank and level. Avatar and name
            // both open through ContributorClickListener, with codes 0 and 1.
            5 -> {
                (item as GiftContributor).let { contributor: GiftContributor ->
                    holder.getView<TextView>(2131364387).text = contributor.user_info.nickname
                    // Despite the view's id, this text is the contributed diamond count.
                    holder.getView<TextView>(R.id.tv_live_time).text =
                        contributor.contribute_diamonds.toString()
                    holder.getView<TextView>(R.id.tv_rank).text = contributor.rank.toString()
                    holder.getView<FrameAvatarView>(R.id.avatar).apply {
                        setUserInfo(
                            contributor.user_info,
                            true
                        )
                        setOnClickListener(ContributorClickListener(contributor, 0))
                    }
                    holder.getView<View>(2131364387).setOnClickListener(
                        ContributorClickListener(contributor, 1)
                    )
                    val rankTextView = holder.getView<TextView>(R.id.tv_rank)
                    val rankImageView: ImageView = holder.getView(R.id.iv_rank)
                    // Ranks 1 to 3 show a medal image and hide the number; any other rank shows
                    // the number. For example rank 4 shows the text "4" with no image.
                    when (contributor.rank) {
                        1 -> {
                            rankTextView.visibility = View.GONE
                            rankImageView.visibility = View.VISIBLE
                            rankImageView.setImageResource(R.drawable.vec_party_top_rank1)
                        }
                        2 -> {
                            rankTextView.visibility = View.GONE
                            rankImageView.visibility = View.VISIBLE
                            rankImageView.setImageResource(R.drawable.vec_party_top_rank2)
                        }
                        3 -> {
                            rankTextView.visibility = View.GONE
                            rankImageView.visibility = View.VISIBLE
                            rankImageView.setImageResource(R.drawable.vec_party_top_rank3)
                        }
                        else -> {
                            rankTextView.visibility = View.VISIBLE
                            rankImageView.visibility = View.GONE
                            rankTextView.text = contributor.rank.toString()
                        }
                    }
                    holder.getView<LevelIconView>(R.id.level_icon_view)
                        .setData(contributor.user_info)
                }
            }
            // Gift send result rows: avatar, nickname, recycled diamonds, charm gained and gift
            // count.
            6 -> {
                (item as SendGiftResult).let { sendGiftResult ->
                    if (holder.itemView.tag == null) {
                        val itemView = holder.itemView
                        val avatar = ViewFinder.findChildViewById(R.id.avatar, itemView) as OfoAvatarView?
                            ?: missingView(itemView, R.id.avatar)
                        val charmText = ViewFinder.findChildViewById(2131362310, itemView) as TextView?
                            ?: missingView(itemView, 2131362310)
                        val recycleIcon = ViewFinder.findChildViewById(2131362517, itemView) as ImageView?
                            ?: missingView(itemView, 2131362517)
                        val recycleText = ViewFinder.findChildViewById(2131362743, itemView) as TextView?
                            ?: missingView(itemView, 2131362743)
                        val charmIcon = ViewFinder.findChildViewById(2131363444, itemView) as ImageView?
                            ?: missingView(itemView, 2131363444)
                        val ivNum = ViewFinder.findChildViewById(2131363618, itemView) as ImageView?
                            ?: missingView(itemView, 2131363618)
                        val nameText = ViewFinder.findChildViewById(2131364387, itemView) as TextView?
                            ?: missingView(itemView, 2131364387)
                        val tvNum = ViewFinder.findChildViewById(2131365967, itemView) as TextView?
                            ?: missingView(itemView, 2131365967)
                        val binding = PartyGiftContentItemBinding(
                            itemView as FrameLayout, avatar, charmText, recycleIcon, recycleText,
                            charmIcon, ivNum, nameText, tvNum
                        )
                        holder.itemView.tag = binding
                    }
                    val giftContentItemBinding = holder.itemView.tag as PartyGiftContentItemBinding
                    // user_info may be null, in which case a null avatar and nickname are passed
                    // on.
                    loadImage(giftContentItemBinding.avatar, sendGiftResult.user_info?.avatar)
                    // set nick name
                    val userName = sendGiftResult.user_info?.nickname
                    giftContentItemBinding.nameText.text = userName
                    // set recycle info
                    val recycleDiamonds = sendGiftResult.recycle_diamonds
                    val recycleIcon = giftContentItemBinding.recycleIcon
                    val recycleText = giftContentItemBinding.recycleText
                    // The recycled amount and its icon are shown only when it is positive; zero or
                    // less hides both.
                    if (recycleDiamonds > 0) {
                        recycleText.text = "$recycleDiamonds"
                        recycleText.visibility = View.VISIBLE
                        recycleIcon.visibility = View.VISIBLE
                    } else {
                        recycleText.visibility = View.GONE
                        recycleIcon.visibility = View.GONE
                    }
                    // set charm info
                    val charmValue = sendGiftResult.charm_value
                    val charmIcon = giftContentItemBinding.charmIcon
                    val charmText = giftContentItemBinding.charmText
                    // Charm shows only when positive. If the dialog's arguments hold a non-zero
                    // "accelerate_value", that value is appended in red. For example charm 120 and
                    // accelerate 30 give "120(+30)" with only "(+30)" colored.
                    if (charmValue > 0) {
                        // requireArguments throws IllegalStateException when the dialog has no
                        // arguments, so the dialog must be created with them.
                        val arguments = (payload as GiftSendResultDialog).requireArguments()
                        val accelerateValue = arguments.getInt("accelerate_value", 0)
                        val charmSpanText: CharSequence = if (accelerateValue == 0) {
                            charmValue.toString()
                        } else {
                            val appendText = String.format("(+%d)", accelerateValue)
                            val spannable = SpannableString(appendText)
                            val color = Color.parseColor("#FFFF7C7C")
                            spannable.setSpan(
                                ForegroundColorSpan(color),
                                0,
                                spannable.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            val spanTextBuilder = SpanTextBuilder()
                            spanTextBuilder.appendText(charmValue.toString())
                            spanTextBuilder.appendText(spannable)
                            spanTextBuilder
                        }
                        charmText.text = charmSpanText
                        charmText.visibility = View.VISIBLE
                        charmIcon.visibility = View.VISIBLE
                    } else {
                        charmText.visibility = View.GONE
                        charmIcon.visibility = View.GONE
                    }
                    // set gift number
                    val giftNumberText = giftContentItemBinding.tvNum
                    val giftNumber = sendGiftResult.gift_num
                    // The count text is only written when positive. Its view and the number icon
                    // are hidden otherwise, so a stale count is never visible.
                    if (giftNumber > 0) {
                        giftNumberText.text = "$giftNumber"
                    }
                    giftNumberText.visibility = if (sendGiftResult.gift_num > 0) View.VISIBLE else View.GONE
                    giftContentItemBinding.ivNum.visibility = if (sendGiftResult.gift_num > 0) View.VISIBLE else View.GONE
                    // An avatar tap hands the result to the dialog through PartyClickListener with
                    // code 8.
                    giftContentItemBinding.avatar.setOnClickListener(
                        PartyClickListener(8, payload as GiftSendResultDialog, sendGiftResult)
                    )
                }
            }
            // Heating card rows. The count view hides for num 0 or less but still gets text, for
            // example num 3 gives "×3".
            7 -> {
                (item as MyHeatingCard).let {
                    val itemView = holder.itemView
                    val ivCard = ViewFinder.findChildViewById(2131363521, itemView) as ImageView?
                        ?: missingView(itemView, 2131363521)
                    val tvExpire = ViewFinder.findChildViewById(2131365831, itemView) as TextView?
                        ?: missingView(itemView, 2131365831)
                    val tvNum = ViewFinder.findChildViewById(2131365967, itemView) as TextView?
                        ?: missingView(itemView, 2131365967)
                    val tvTitle = ViewFinder.findChildViewById(2131366138, itemView) as TextView?
                        ?: missingView(itemView, 2131366138)
                    CardItemBinding(itemView as ConstraintLayout, ivCard, tvExpire, tvNum, tvTitle, 5)
                    tvNum.visibility = if (it.num > 0) View.VISIBLE else View.GONE
                    tvNum.text = "×${it.num}"
                    tvExpire.text = it.expire_str
                }
            }
            // Conversation rows. Unread counts above 999 are capped, so 1500 shows "999" and 0
            // hides the badge; the mic index is shown as a number.
            8 -> {
                (item as MicUserConversationInfo).let {
                    val avatarImageView = holder.getView<ImageView>(R.id.avatar)
                    loadImage(avatarImageView, it.avatar)
                    val countTextView = holder.getView<TextView>(R.id.tv_count)
                    if (it.unReadCount > 0) {
                        countTextView.visibility = View.VISIBLE
                        countTextView.text =
                            if (it.unReadCount > 999) "999" else it.unReadCount.toString()
                    } else {
                        countTextView.visibility = View.GONE
                    }
                    holder.getView<TextView>(R.id.tv_mic_index).text = it.micIndex.toString()
                    // The whole row is clickable through SwitchClickListener with the adapter, the
                    // conversation and the holder.
                    holder.itemView.setOnClickListener(com.chad.library.adapter.base.SwitchClickListener(this, it, holder))
                }
            }
            // Like box record rows. For a "gift" reward the amount is num; for any other type it
            // is num times validDays, so num 2 with validDays 7 shows "x14". A null reward name
            // prints as "null" through the string template.
            10 -> {
                (item as LikeBoxRecord).let { likeBoxRecord: LikeBoxRecord ->
                    holder.setText(R.id.tv_name, likeBoxRecord.userInfo.nickname)
                    holder.setText(
                        R.id.tv_content,
                        (payload as LikeBoxRecordDialog).getString(
                            R.string.act_box_reward_tips,
                            "${likeBoxRecord.rewardInfo.info?.name} x${if (likeBoxRecord.rewardInfo.type == "gift") {
                                likeBoxRecord.rewardInfo.num
                            } else {
                                likeBoxRecord.rewardInfo.num * likeBoxRecord.rewardInfo.validDays
                            }}"
                        )
                    )
                    loadImage(
                        holder.getView<ImageView>(R.id.avatar),
                        likeBoxRecord.userInfo.avatar
                    )
                    // The timestamp is in seconds and is scaled to milliseconds. The pattern is
                    // applied to the shared formatter before every format, so the result doesn't
                    // depend on what pattern the formatter had before.
                    holder.setText(
                        R.id.tv_time,
                        DateUtils.dateTimeFormat.apply { applyPattern("yyyy-MM-dd HH:mm:ss") }
                            .format(likeBoxRecord.timestamp * 1000L)
                    )
                }
            }
            // Lucky bag rows: the gift thumbnail and an "x" count, for example num 3 gives "x3".
            11 -> {
                (item as LuckyBagGiftItem).let {
                    val itemView = holder.itemView
                    val imageView = ViewFinder.findChildViewById(2131363262, itemView) as ImageView?
                        ?: missingView(itemView, 2131363262)
                    val textView = ViewFinder.findChildViewById(2131364476, itemView) as TextView?
                        ?: missingView(itemView, 2131364476)
                    ImageTextBinding(itemView as ConstraintLayout, imageView, textView, 0)
                    loadImageSimple(it.thumbnail, imageView)
                    textView.text = "x${it.num}"
                }
            }
            13 -> bindMusicInfo(holder, item as MusicInfo)
            14 -> bindMusicInfo(holder, item as MusicInfo)
            // Partner rows pair the profile owner from payload with the partner from the item; the
            // partner's userInfo may be null.
            15 -> {
                val myPartnersInfo = item as MyPartner
                val itemView = holder.itemView
                val tvIntimacy = ViewFinder.findChildViewById(2131363365, itemView) as TextView?
                    ?: missingView(itemView, 2131363365)
                val moreIc = ViewFinder.findChildViewById(2131364325, itemView) as ImageView?
                    ?: missingView(itemView, 2131364325)
                val myAvatar = ViewFinder.findChildViewById(2131364374, itemView) as LitCornerImageView?
                    ?: missingView(itemView, 2131364374)
                val tvMyName = ViewFinder.findChildViewById(2131364384, itemView) as TextView?
                    ?: missingView(itemView, 2131364384)
                val ivRelation = ViewFinder.findChildViewById(2131364994, itemView) as ImageView?
                    ?: missingView(itemView, 2131364994)
                val taAvatar = ViewFinder.findChildViewById(2131365442, itemView) as LitCornerImageView?
                    ?: missingView(itemView, 2131365442)
                val tvTaName = ViewFinder.findChildViewById(2131365443, itemView) as TextView?
                    ?: missingView(itemView, 2131365443)
                val partnersBinding = ItemPartyMyPartnersBinding(
                    itemView as ConstraintLayout, tvIntimacy, moreIc, myAvatar, tvMyName,
                    ivRelation, taAvatar, tvTaName
                )
                // The more button is shown only when the profile owner is the logged-in user. Its
                // click gets the row's view binding so it can act on this row.
                val isCurrentUser = LoginModel.isCurrentUser((payload as UserInfo).user_id)
                moreIc.setVisibility(if (isCurrentUser) View.VISIBLE else View.GONE)
                moreIc.setOnClickListener(
                    DiscoverClickListener(moreIc, this, myPartnersInfo, partnersBinding, 2)
                )
                tvIntimacy.setText(myPartnersInfo.intimacy.toString())
                loadImageSimple((payload as UserInfo).avatar, myAvatar)
                val userInfo = myPartnersInfo.userInfo
                loadImageSimple(userInfo?.avatar, taAvatar)
                tvMyName.setText((payload as UserInfo).nickname)
                val userInfo2 = myPartnersInfo.userInfo
                tvTaName.setText(userInfo2?.nickname)
                // Known relation types set their icon and return from convert. Any other type,
                // including null, leaves the icon unchanged and is logged.
                when (myPartnersInfo.type) {
                    "brother" -> {
                        ivRelation.setImageResource(R.drawable.icon_brother)
                        return
                    }
                    "sister" -> {
                        ivRelation.setImageResource(R.drawable.icon_sister)
                        return
                    }
                    "bestie" -> {
                        ivRelation.setImageResource(R.drawable.icon_bestie)
                        return
                    }
                }
                Log.d("MyPartnersAdapter", "unknown relationship, $myPartnersInfo")
            }
            // Editable vote option rows. Status 2 is the add row, other rows hold an editable
            // description, and background, divider and remove state depend on the row's position.
            17 -> {
                (item as VoteEditOptionInfo).let { optionInfo: VoteEditOptionInfo ->
                    val itemView = holder.itemView
                    val clAdd = ViewFinder.findChildViewById(2131362321, itemView) as ConstraintLayout?
                        ?: missingView(itemView, 2131362321)
                    val clEdit = ViewFinder.findChildViewById(2131362369, itemView) as ConstraintLayout?
                        ?: missingView(itemView, 2131362369)
                    val divider = ViewFinder.findChildViewById<View>(R.id.divider, itemView)
                        ?: missingView(itemView, R.id.divider)
                    val etOption = ViewFinder.findChildViewById(2131362850, itemView) as EditText?
                        ?: missingView(itemView, 2131362850)
                    val ivOptionIcon = ViewFinder.findChildViewById(2131363394, itemView) as ImageView?
                        ?: missingView(itemView, 2131363394)
                    val ivRemove = ViewFinder.findChildViewById(2131363500, itemView) as ImageView?
                        ?: missingView(itemView, 2131363500)
                    val tvOptionLabel = ViewFinder.findChildViewById(2131365682, itemView) as TextView?
                        ?: missingView(itemView, 2131365682)
                    val tvCount = ViewFinder.findChildViewById(2131365809, itemView) as TextView?
                        ?: missingView(itemView, 2131365809)
                    val optionHolder = ViewBindingHolder(
                        itemView as ConstraintLayout, clAdd, clEdit, divider, etOption,
                        ivOptionIcon, ivRemove, tvOptionLabel, tvCount
                    )
                    // Position picks the rounded background. With 3 options, 0 gets the top shape,
                    // 1 the center and 2 the bottom; a single option is at position 0 and gets the
                    // top shape.
                    val adapterPosition = holder.absoluteAdapterPosition
                    val value = if (adapterPosition == 0) {
                        holder.itemView.context.getDrawable(R.drawable.bg_party_vote_edit_top1)
                    } else if (adapterPosition == data.size - 1) {
                        holder.itemView.context.getDrawable(R.drawable.bg_party_vote_edit_bottom1)
                    } else {
                        holder.itemView.context.getDrawable(R.drawable.bg_party_vote_edit_center1)
                    }
                    clEdit.setBackground(value)
                    // Only status 1 options can be removed; the remove button is disabled for the
                    // rest.
                    ivRemove.setEnabled(optionInfo.status == 1)
                    // The last row has no divider, which ties this to the current data size;
                    // inserting or removing rows needs a rebind to update it.
                    divider.setVisibility(if (holder.absoluteAdapterPosition != data.size - 1) View.VISIBLE else View.GONE)
                    // The add row shows its add button, and the edit container is hidden further
                    // down whenever the add button is visible.
                    clAdd.setVisibility(if (optionInfo.status == 2) View.VISIBLE else View.GONE)
                    (etOption.tag as? android.text.TextWatcher)?.let { etOption.removeTextChangedListener(it) }
                    etOption.setText(optionInfo.desc)
                    // The counter shows the description length against the 30-character limit set
                    // below, for example "abc" gives "3/30".
                    tvCount.setText("${optionInfo.desc.length}/30")
                    clAdd.setOnClickListener(
                        PartyClickListener(29, this, payload as PartyVoteByOptionDialog)
                    )
                    clEdit.setVisibility(if (clAdd.visibility == View.VISIBLE) View.GONE else View.VISIBLE)
                    etOption.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(30)))
                    // A new watcher is made for this option and dialog and kept in the tag, so the
                    // next bind of this holder can remove it.
                    val optionWatcher = MultiTextWatcher(optionHolder, 2, optionInfo, payload as PartyVoteByOptionDialog)
                    etOption.addTextChangedListener(optionWatcher)
                    etOption.tag = optionWatcher
                    // Remove goes through ViewClickDispatcher with code 0, the adapter and the
                    // holder, so it acts on the holder's current position.
                    ivRemove.setOnClickListener(ViewClickDispatcher(0, this, holder))
                }
            }
            else -> {
                (item as PartyVoteOption).let { option: PartyVoteOption ->
                    val itemView = holder.itemView
                    val clContent = ViewFinder.findChildViewById(2131362393, itemView) as ConstraintLayout?
                        ?: missingView(itemView, 2131362393)
                    val ivAvatar = ViewFinder.findChildViewById(2131363403, itemView) as LitCornerImageView?
                        ?: missingView(itemView, 2131363403)
                    val ivFirst = ViewFinder.findChildViewById(2131363520, itemView) as ImageView?
                        ?: missingView(itemView, 2131363520)
                    val pbVote = ViewFinder.findChildViewById(2131364698, itemView) as ProgressBar?
                        ?: missingView(itemView, 2131364698)
                    val tvVoteNumber = ViewFinder.findChildViewById(2131365980, itemView) as TextView?
                        ?: missingView(itemView, 2131365980)
                    val tvName = ViewFinder.findChildViewById(2131365981, itemView) as TextView?
                        ?: missingView(itemView, 2131365981)
                    val tvOrder = ViewFinder.findChildViewById(2131366101, itemView) as TextView?
                        ?: missingView(itemView, 2131366101)
                    // Vote result rows (viewType 18 and any other unmatched mode). The vote's
                    // totals and type come from the PartyVoteResultDialog in payload.
                    val root = itemView as ConstraintLayout
                    PartyVoteResultInfoBinding(root, clContent, ivAvatar, ivFirst, pbVote, tvVoteNumber, tvName, tvOrder)
                    // The order is 1-based, for example position 2 shows "3", and only position 0
                    // shows the first-place icon.
                    tvOrder.text = (holder.absoluteAdapterPosition + 1).toString()
                    ivFirst.visibility =
                        if (holder.absoluteAdapterPosition == 0) View.VISIBLE else View.GONE
                    val vote = (payload as PartyVoteResultDialog).voteInfo
                    // The avatar is made visible and loaded only for person polls; for other poll
                    // types this code doesn't touch it.
                    if (vote.poll_type == "poll_person") {
                        ivAvatar.visibility = View.VISIBLE
                        loadImage(ivAvatar, option.v_user_info.avatar)
                    }
                    // A person poll shows the voted user's nickname, an option poll shows the
                    // option name, and any other type shows an empty name.
                    tvName.text = when (vote.poll_type) {
                        "poll_person" -> {
                            option.v_user_info.nickname
                        }
                        "poll_option" -> {
                            option.option_name
                        }
                        else -> ""
                    }
                    tvVoteNumber.text = "${option.option_num}"
                    // The bar's max is the total poll count and its progress this option's count.
                    // For example 12 votes out of 40 fill 30 percent.
                    pbVote.max = vote.poll_num
                    pbVote.progress = option.option_num
                    // The row is marked selected when the current user's polled indexes contain
                    // this option's index.
                    root.isSelected = vote.polled_indexes.contains(option.option_index)
                }
            }
        }
    }

    /**
     * Returns a new list of the options worth submitting. The add row (status 2) and blank
     * descriptions are left out, so with data [status 1 "A", status 1 " ", status 2 ""] only "A"
     * is returned. data is cast to VoteEditOptionInfo, so this belongs to viewType 17.
     */
    fun getValidOptions(): ArrayList<VoteEditOptionInfo> {
        val mutableListOf = ArrayList<VoteEditOptionInfo>()
        for (option in this.data as List<VoteEditOptionInfo>) {
            if (option.status != 2 && option.desc.isNotBlank()) {
                mutableListOf.add(option)
            }
        }
        return mutableListOf
    }

    public fun setFilterPattern(pattern: String?) {
        // A null or empty pattern yields null. Otherwise it compiles with flag 2
        // (Pattern.CASE_INSENSITIVE); an invalid expression is logged and also yields null.
        val compile = if (pattern == null || pattern.length == 0) null else try {
            Pattern.compile(pattern, 2)
        } catch (e: Exception) {
            // The log text is built from the exception message and written only when non-empty.
            val logMsg = arrayOf("Pattern.compile: ${e.message}")
            val sb = StringBuilder()
            for (str in logMsg) {
                if (!TextUtils.isEmpty(str)) {
                    sb.append(str)
                }
            }
            val logContent = sb.toString()
            if (!TextUtils.isEmpty("PartyHomeSearchUserAdapter") && !TextUtils.isEmpty(logContent)) {
                LogUtils.writeLog(3, 2, "PartyHomeSearchUserAdapter", logContent)
            }
            null
        }
        // The result goes into payload in place of the owner object the constructor stored, so
        // later bind code that casts payload to that owner would fail.
        this.payload = compile
    }

    /**
     * Editable vote options report DEFAULT_VIEW_TYPE for every position. All other modes defer to
     * BaseQuickAdapter, which also assigns its own header and footer types.
     */
    override fun getItemViewType(position: Int): Int {
        val i = this.viewType
        return when (i) {
            17 -> DEFAULT_VIEW_TYPE
            else -> super.getItemViewType(position)
        }
    }

    companion object {
        /**
         * The view type that getItemViewType returns for every row of viewType 17.
         */
        const val DEFAULT_VIEW_TYPE = 0
    }
}
