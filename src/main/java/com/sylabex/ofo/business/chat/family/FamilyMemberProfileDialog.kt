/*
 * Shows one family member's mini profile. onViewCreated reads the arguments and picks up the
 * running family voice session, if there is one. It fills the panel at once from the login or from
 * ChatInfoCache, then requests fresh info; each result goes through updateInfo, which redraws
 * every section and rebinds its listeners. Which buttons show depends on three things: whether the
 * member is the viewer, the viewer's family role, and whether a voice session exists.
 * PartyUserModel's LiveData refreshes the follow and like state, and the avatar status opens a
 * follow-up screen and closes the dialog.
 */
package com.sylabex.ofo.business.chat.family

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.helper.AppHelper
import app.listeners.LayoutListener
import app.ui.binding.RoomPanelBinding
import com.didi.drouter.api.DRouter
import com.sylabex.bill.ClickDispatcher
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.AvatarLauncher
import com.sylabex.party.AvatarNavigator
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.avatar.AvatarStatus
import com.sylabex.party.avatar.AvatarViewModel
import com.sylabex.party.entity.PartySuitGiftInfo
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.viewmodels.PartyUserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Mini profile of one family member, opened from the family chat and the family voice room
 * (arguments: id = the member's virtual uid, showAction, currentSuit, source, familyId). Its
 * buttons are FamilyMemberClickListener actions; the id rows copy the member's ids
 * (FamilyProfileClickListener) and the family row opens the family or, for a chief, the member menu.
 */
class FamilyMemberProfileDialog : InjectableBaseDialog() {

    lateinit var binding: RoomPanelBinding
    /**
     * Set from the "id" argument; when that argument is missing, onViewCreated stops before wiring
     * anything.
     */
    var userId: String? = null
    /**
     * The info on screen; updateInfo replaces it, and the like observer changes it in place.
     */
    var userInfo: UserInfo? = null
    var source: String = ""
    var familyId: String = ""
    /**
     * Suit handed in by the opener; its profile card takes precedence over the member's own in
     * showSuitSkin.
     */
    var currentSuit: PartySuitGiftInfo? = null

    /** The family voice room the dialog was opened in; set only while such a room is running. */
    lateinit var familyVoiceSession: FamilyVoiceSession

    /** False only when the viewer is this member's lover: the couple row then shows the pair level. */
    var isNotLoverSelf = true

    /** Cleared when the server answers -165 for this member (no profile to like or open). */
    var canOpenProfile = true

    val partyUserModel: PartyUserModel by viewModels()
    val avatarViewModel: AvatarViewModel by viewModels()
    /**
     * Built on first use in updateInfo, so the medal list keeps a single adapter for the dialog's
     * life.
     */
    val wearedAdapter: Lazy<com.sylabex.party.medal.MedalIconAdapter> = lazy(wearedAdapterFactory)

    /**
     * Tells whether the lateinit was assigned; every read of familyVoiceSession in this class sits
     * behind this check.
     */
    val hasVoiceSession: Boolean
        get() = this::familyVoiceSession.isInitialized

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; container only supplies layout params.
        binding = RoomPanelBinding.inflate(inflater, container, false)
        // Taps on empty panel space stop at the root.
        binding.root.setOnClickListener { }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an "id" argument no observer, listener or request is set up.
        val id = arguments?.getString("id") ?: return
        userId = id
        source = arguments?.getString("source") ?: ""
        familyId = arguments?.getString("familyId") ?: ""
        currentSuit = arguments?.getSerializable("currentSuit") as? PartySuitGiftInfo
        // Assigned only when the helper holds a session; otherwise the field stays uninitialized
        // and hasVoiceSession is false.
        FamilyVoiceHelper.instance?.session?.let { familyVoiceSession = it }
        // The first fill uses local data, so the panel shows before the request returns; a cache
        // miss gives null, which updateInfo ignores.
        userInfo = if (LoginModel.isCurrentUser(id)) LoginModel.currentUser else ChatInfoCache.getUserInfo(id)
        updateInfo(userInfo)

        // Sizes the sheet to its content on each layout pass.
        view.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 1))

        // Redraws the follow badge from userInfo.followed; this observer does not change that
        // flag.
        LiveDataUtils.observe(this, partyUserModel.followedUser) {
            hideLoading()
            updateFollowState()
        }
        // A like updates the shown count locally with no refetch, e.g. 12 becomes 13 and the heart
        // turns pressed.
        LiveDataUtils.observe(this, partyUserModel.likeResult) {
            userInfo?.let { user ->
                user.total_like_num = user.total_like_num + 1
                user.liked = true
                updateLikeInfo(user)
            }
        }
        LiveDataUtils.observe(this, partyUserModel.error) { error: LitNetError -> onLoadError(error) }
        // Status 1 opens the photo upload, and 2, 3 or 4 open the avatar factory with that status.
        // Every status closes the dialog, even when there is no context.
        LiveDataUtils.observe(this, avatarViewModel.avatarStatus) { status: AvatarStatus ->
            val c = context
            if (c != null) {
                when (status.avatar_status) {
                    1 -> AvatarLauncher.openUploadPhoto(c as ContextWrapper, "party_mini_profile", false)
                    2, 3, 4 -> AvatarNavigator.openAvatarFactory(c as ContextWrapper, status.avatar_status, status.info, "party_mini_profile")
                }
            }
            dismissAllowingStateLoss()
        }

        // FamilyMemberClickListener picks its action by this index alone, so each button's number
        // must match the action it should trigger.
        binding.closeIcon.setOnClickListener(FamilyMemberClickListener(this, 0))
        binding.tvAiAvatarEntry.setOnClickListener(FamilyMemberClickListener(this, 1))
        binding.llFollow.setOnClickListener(FamilyMemberClickListener(this, 2))
        binding.llChat.setOnClickListener(FamilyMemberClickListener(this, 3))
        binding.ivReport.setOnClickListener(FamilyMemberClickListener(this, 4))
        binding.llGift.setOnClickListener(FamilyMemberClickListener(this, 5))
        binding.countText.setOnClickListener(FamilyMemberClickListener(this, 6))
        binding.clLike.setOnClickListener(FamilyMemberClickListener(this, 7))
        binding.llMention.setOnClickListener(FamilyMemberClickListener(this, 8))
        binding.levelIcon.setOnClickListener(FamilyMemberClickListener(this, 9))
        binding.ivMicState.setOnClickListener(FamilyMemberClickListener(this, 10))
        binding.leaveMic.setOnClickListener(FamilyMemberClickListener(this, 11))

        val self = LoginModel.isCurrentUser(id)
        // Gift, mention and the mic actions need the running family room.
        if (!hasVoiceSession) {
            binding.llGift.visibility = View.GONE
            binding.llMention.visibility = View.GONE
        }
        // On the viewer's own profile the social actions and report are hidden, on top of the
        // session check above.
        if (self) {
            binding.llFollow.visibility = View.GONE
            binding.llChat.visibility = View.GONE
            binding.llGift.visibility = View.GONE
            binding.llMention.visibility = View.GONE
            binding.ivReport.visibility = View.GONE
        }
        // The role comes from the viewer's own family; it is not compared with familyId.
        val identity = LoginModel.userInfo.family?.identity
        val manager = identity == "chief" || identity == "admin"
        // Defaults to true when the argument or the whole bundle is missing.
        val showAction = arguments?.getBoolean("showAction", true) ?: true
        // Chiefs and admins invite members to the mic, or take them off it, from here.
        if (hasVoiceSession && manager && !self && showAction) {
            binding.adminAction.visibility = View.VISIBLE
            binding.leaveMic.visibility = View.VISIBLE
            // The leave-mic icon switches on whether the member is on the mic right now.
            binding.ivLeaveMic.setImageResource(if (familyVoiceSession.isUserOnMic(id)) 2131690539 else 2131690599)
        } else {
            binding.leaveMic.visibility = View.GONE
            binding.adminAction.visibility = View.GONE
        }
        // The mic badge shows only with a running session and the member on the mic.
        binding.ivMicState.visibility = if (hasVoiceSession && familyVoiceSession.isUserOnMic(id)) View.VISIBLE else View.GONE

        loadUserInfo(id)
    }

    /**
     * Tied to lifecycleScope, so the request ends with the dialog. Success refills the panel and
     * logs a view event; failure goes to onLoadError.
     */
    private fun loadUserInfo(id: String) {
        RequestHelper.request(
            lifecycleScope,
            { partyUserModel.service.getUserInfo(id, null, "party_mini_profile") },
            { info: UserInfo ->
                updateInfo(info)
                val event = GAEvent("party_chat")
                event.putString("action", "party_mini_profile")
                event.putString("family_id", familyId)
                event.putString("other_virtual_uid", id)
                // The source key is sent only when the opener supplied one.
                if (source.isNotEmpty()) {
                    event.putString("source", source)
                }
                event.track()
            },
            { error -> onLoadError(error) }
        )
    }

    /**
     * Shared by the request and the model's error LiveData: it ends loading, toasts the message
     * when there is one, and on -165 clears canOpenProfile.
     */
    private fun onLoadError(error: LitNetError) {
        hideLoading()
        error.message?.let { ToastUtils.showToast(it) }
        if (error.code == -165) {
            canOpenProfile = false
        }
    }

    /** Fills the panel from info; does nothing when info is null or the dialog has no context. */
    fun updateInfo(info: UserInfo?) {
        // userInfo is replaced only after both checks pass, so a late result on a detached dialog
        // changes nothing.
        if (info == null || context == null) return
        userInfo = info
        binding.scoreText.text = "${info.v_country_emoji} ${info.nicknameVirtualShow}"
        binding.seatText.text = info.location
        (binding.avatarGroup as FrameAvatarView).setUserInfo(info, true)
        // Rebuilt on every fill so the avatar opens the latest info.
        val openProfile = OpenVirtualProfileAction(this, info)
        binding.avatarGroup.setOnClickListener { openProfile() }
        binding.tvGetOutfit.setOnClickListener(FamilyProfileClickListener(this, info))

        // Couple row: the viewer's own lover sees the pair level, anyone else the invitation.
        isNotLoverSelf = !(info.lover_info != null &&
                LoginModel.isCurrentUser(info.lover_info?.married_user_info?.user_id))

        // Plain id rows copy init_num, the VIP id rows copy the VIP id.
        if (info.vipIdInfo == null) {
            binding.llUserId.visibility = View.VISIBLE
            binding.clVipId.visibility = View.GONE
            // e.g. init_num 12345 shows as "ID:12345".
            binding.rateText.text = "ID:${info.init_num}"
            // FamilyProfileClickListener uses indexes 0 and 1 for the plain id row and 2 and 3 for
            // the VIP row.
            binding.llUserId.setOnClickListener(FamilyProfileClickListener(info, this, 0))
            binding.giftIcon.setOnClickListener(FamilyProfileClickListener(info, this, 1))
        } else {
            binding.llUserId.visibility = View.GONE
            binding.clVipId.visibility = View.VISIBLE
            binding.vipIdTv.text = info.vipIdInfo?.id ?: ""
            binding.clVipId.setOnClickListener(FamilyProfileClickListener(info, this, 2))
            binding.giftIcon.setOnClickListener(FamilyProfileClickListener(info, this, 3))
        }

        val family = info.family
        if (family != null) {
            binding.subtitleText.text = family.name
            // Index 0 opens the family row's action; the manage button below uses index 1.
            binding.familyCl.setOnClickListener(FamilyMemberMenuClickListener(binding.familyCl, this, info, 0))
            // Only a chief manages another member of the same family.
            val mine = LoginModel.userInfo.family
            // e.g. a chief of family 7 viewing another member of family 7 sees the manage button;
            // an admin, or a viewer from another family, does not.
            val canManage = mine != null && mine.id == family.id && mine.identity == "chief" &&
                    !LoginModel.isCurrentUser(info.virtual_uid)
            binding.flManage.visibility = if (canManage) View.VISIBLE else View.GONE
            // The listener is bound even while the button is hidden.
            binding.flManage.setOnClickListener(FamilyMemberMenuClickListener(binding.flManage, this, info, 1))
        } else {
            binding.flManage.visibility = View.GONE
        }

        val medals = wearedAdapter.value
        // The layout manager (orientation 0, horizontal) and the adapter are attached only once;
        // later fills just replace the list.
        if (binding.messageList.adapter == null) {
            binding.messageList.layoutManager = LinearLayoutManager(requireContext(), 0, false)
            binding.messageList.adapter = medals
            medals.setOnItemClickListener(ClickDispatcher(this, 5))
        }
        // A null medal list empties the row.
        medals.setList(info.medalList ?: emptyList())

        updateFollowState()
        updateLikeInfo(info)
        showSuitSkin(info)
    }

    fun updateFollowState() {
        // Skips the redraw once detached, since getString needs the fragment's resources.
        if (!isAdded) return
        val follow = userInfo?.followed ?: false
        binding.badgeImage.setImageResource(if (follow) com.sylabex.party.R.mipmap.party_gift_private else com.sylabex.party.R.mipmap.party_gift_other)
        binding.badgeText.text =
            getString(if (!follow) com.sylabex.party.R.string.pc_settings_tools_follow else com.sylabex.party.R.string.you_are_following_short)
    }

    fun updateLikeInfo(user: UserInfo) {
        // A count of -1 hides the like row.
        binding.clLike.visibility = if (user.total_like_num != -1) View.VISIBLE else View.GONE
        binding.coinText.text = CountFormatter.formatCount(user.total_like_num)
        // The viewer's own new likes show as "n+" and fade out over 3 s.
        val showNew = LoginModel.isCurrentUser(userId) && user.show_new_liked_num && user.new_like_num > 0
        binding.flNewLikeNum.visibility = if (showNew) View.VISIBLE else View.GONE
        if (showNew) {
            // e.g. 5 new likes read "5+", 150 read "99+".
            binding.rankText.text = if (user.new_like_num > 99) "99+" else "${user.new_like_num}+"
            val anim = AlphaAnimation(1.0f, 0.0f)
            anim.duration = 3000L
            anim.setAnimationListener(LikeAnimationListener(this))
            binding.flNewLikeNum.startAnimation(anim)
        }
        binding.crownIcon.setImageResource(if (user.liked) com.sylabex.party.R.mipmap.room_ic_heart_pressed else com.sylabex.party.R.mipmap.room_ic_heart_normal)
        // Liked shows a pink count, not liked a dark one.
        binding.coinText.setTextColor(Color.parseColor(if (user.liked) "#FFF24487" else "#141C2F"))
    }

    /** Plays the worn (or showcased) suit's card frames once the file is on disk; else preloads it. */
    private fun showSuitSkin(info: UserInfo) {
        // The card comes first from the passed suit, then from the resources in use, then from the
        // worn suit; with none of these the skin is hidden.
        val url = currentSuit?.profile_costume?.profile_card?.fileid
            ?: info.current_used_resources?.profile_card?.fileid
            ?: info.wearing_suit?.profile_costume?.profile_card?.fileid
            ?: ""
        val skinView = binding.ivSuitSkin as ImageView
        if (url.isEmpty()) {
            skinView.visibility = View.GONE
            return
        }
        // When the file is not on disk yet, this starts the download and leaves the view as it is;
        // a later updateInfo call can then play it.
        val file = DataPreLoader.instance.getLocalFile(url)
        if (file == null) {
            DataPreLoader.instance.preload(url, "")
            return
        }
        // Frames load on the IO dispatcher and are cancelled with the dialog's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            file.startFrameAnim(this@FamilyMemberProfileDialog, skinView)
        }
    }

    /**
     * Logs a tap in the mini profile; element names the control, and other_virtual_uid may be
     * null.
     */
    fun trackClick(element: String) {
        val event = GAEvent("click")
        event.putString("page_name", "party_mini_profile")
        event.putString("page_element", element)
        event.putString("campaign", "family")
        event.putString("other_virtual_uid", userId)
        event.track()
    }

    /** Opens the member's full profile and closes this dialog. */
    fun openUserProfile(id: String?) {
        // The route starts without a context.
        DRouter.build("/party/user")
            .putExtra("id", id)
            .putExtra("source", "party_mini_profile")
            .start(null)
        // Closes once the profile route has been started.
        dismiss()
    }

    companion object {
        @JvmStatic
        fun show(context: Context, id: String, familyId: String) {
            // The dialog is built and shown by AppHelper, not here.
            AppHelper.showFamilyMemberProfile(context, id, familyId)
        }
    }
}
