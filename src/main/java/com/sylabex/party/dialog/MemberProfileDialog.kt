/*
 * Shows a party member's mini profile card as a dialog and keeps it in step with fresh server
 * data. onViewCreated takes the user from the login model or the member cache and renders it at
 * once through updateInfo with reduced work. It then asks PartyUserModel for the user, and each
 * userInfoResult re-renders the card in full. dealAvatar and dealOutfit bind the avatar, frame and
 * suit card skin; a skin file missing from DataPreLoader is preloaded, and onPreloadFinished
 * resumes it by matching pendingSkinUrl. The action buttons come from the viewer's and the shown
 * member's roles and mic state, decided in order so that later rules override earlier ones.
 * Delayed dismissals and the preload listener are cleared on dismiss.
 */
package com.sylabex.party.dialog

import android.content.ContextWrapper
import android.content.Context
import kotlinx.coroutines.GlobalScope
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.WealthLevelIconView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import apng.ApngDrawable
import app.eventbus.Subscribe
import app.image.isVisible
import image.loadImageSimple
import app.ui.binding.AvatarCardBinding2
import com.sylabex.ofo.business.login.entity.MyPartner
import app.ui.binding.ViewHolderBinding
import app.ui.binding.RoomPanelBinding
import app.util.ToastAndJsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.didi.drouter.api.DRouter
import com.sylabex.bill.SpacingItemDecoration
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.AvatarLauncher
import com.sylabex.party.AvatarNavigator
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.R
import com.sylabex.party.UpdateUserRoute
import com.sylabex.party.avatar.AvatarStatus
import com.sylabex.party.avatar.AvatarViewModel
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartySuitGiftInfo
import com.sylabex.party.manager.PartyCaches
import com.sylabex.party.manager.PartyMessageSender
import com.sylabex.party.manager.PartyNewUserTagRepo
import com.sylabex.party.medal.WearedMedalAdapter
import com.sylabex.party.message.custom.ViewDrawableTarget
import com.sylabex.party.partner.MiniProfilePartnerListAdapter
import com.sylabex.party.partner.MyPartnerItem
import com.sylabex.party.ranking.RankingUtils
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.PartyBioMentionHelper
import com.sylabex.party.util.PreloadCallback
import com.sylabex.party.viewmodels.PartyUserModel
import event.EditSecondaryNameEvent
import event.MemberProfileDialogCloseEvent
import java.io.File
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.grid.SpaceItemDecoration

/**
 * Registered as a DataPreLoader listener in onViewCreated and removed in onDismiss, so
 * onPreloadFinished only reaches it while the dialog is set up.
 */
class MemberProfileDialog : HiltMemberProfileDialogBase(), PreloadCallback {

    /**
     * Inflated in onCreateView; every render method writes through it, so none may run before
     * onCreateView.
     */
    lateinit var binding: RoomPanelBinding
    /**
     * Taken from the "id" argument; the role, mic and analytics checks all test this id.
     */
    var userId: String? = null
    /**
     * The user now on screen. updateInfo replaces it with each non-null info, and the like, follow
     * and mic handlers read it rather than the LiveData value.
     */
    var userInfo: UserInfo? = null
    lateinit var partySession: PartySession
    /**
     * Read from the "currentSuit" argument. When present, its costume frame and card take
     * priority, the dialog closes itself after 3 seconds, and onDismiss opens the giveaway dialog.
     */
    var currentSuit: PartySuitGiftInfo? = null
    /**
     * Cleared when the error observer receives code -165.
     */
    var hasProfile = true
    var source: String = ""
    val userViewModel: PartyUserModel by viewModels()
    val avatarViewModel: AvatarViewModel by viewModels()
    /**
     * Main-looper handler for the delayed auto-dismiss; its messages are dropped in both
     * onDestroyView and onDismiss.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Url of the card skin last sent for preload; onPreloadFinished ignores callbacks for any
     * other url.
     */
    var pendingSkinUrl = ""
    /**
     * Set by dealAvatar on every render.
     */
    var isSingle = true
    /**
     * Picked by environment and passed to the giveaway dialog opened on dismiss.
     */
    private val defaultUuid = if (EnvironmentUtils.isPreRelease()) {
        "8079aa86-7173-11ee-9542-00163e0a2a99"
    } else {
        "3230f650-6f38-11ee-be09-00163e00bbd3"
    }
    /**
     * Lazy so that one adapter instance is reused across the repeated updateInfo calls.
     */
    val wearedAdapter by lazy { WearedMedalAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RoomPanelBinding.inflate(inflater)
        // Setting a listener makes the root clickable, so taps on the card are consumed by the
        // root view.
        binding.root.setOnClickListener { }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending 3-second dismiss so it cannot fire after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        handler.removeCallbacksAndMessages(null)
        // Stops preload callbacks from reaching this dialog after it closes.
        DataPreLoader.instance.removeListener(this)
        // Only a dialog opened with a suit to show hands over to the giveaway dialog; it falls
        // back to an empty giveaway list.
        if (currentSuit != null) {
            AvatarNavigator.showGiveawayDialog(
                requireActivity(),
                defaultUuid,
                "source_show_outfit",
                giveaway = currentSuit?.giveaway ?: emptyList<Any>(),
            )
        }
    }

    @Subscribe
    fun onEditSecondaryNameEvent(event: EditSecondaryNameEvent) {
        // Re-renders the stored user with reduceCall false, so likes and titles are refreshed
        // along with the name.
        updateInfo(userInfo, false)
    }

    @Subscribe
    fun onMemberProfileDialogClose(event: MemberProfileDialogCloseEvent) {
        // dismissAllowingStateLoss lets the close work even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an "id" argument nothing is wired up, and the card stays as inflated.
        val id = arguments?.getString("id") ?: return
        userId = id
        // The signed-in user comes from LoginModel and anyone else from the member cache; a cache
        // miss leaves userInfo null, and the first updateInfo call then skips.
        userInfo = if (LoginModel.isCurrentUser(id)) {
            LoginModel.currentUser
        } else {
            PartyCaches.instance.memberCache[id] as UserInfo?
        }
        LogUtils.d(
            "MemberProfileDialog",
            "onViewCreated: id=$userId, fromCache=${!LoginModel.isCurrentUser(userId)}, " +
                    "userInfo null=${userInfo == null}, " +
                    "wearing_suit=${userInfo?.wearing_suit != null}, " +
                    "current_used_resources=${userInfo?.current_used_resources != null}, " +
                    "frame=${userInfo?.frame}, " +
                    "virtual_frame=${userInfo?.virtual_user_info?.frame}"
        )
        // Without an active session the method returns before observers and listeners are set, so
        // the card shows only the cached render.
        partySession = PartyModel.getInstance().session ?: return
        source = arguments?.getString("source") ?: ""
        DataPreLoader.instance.addListener(this)
        // The safe cast turns a missing or differently typed extra into null, which means no suit
        // is shown.
        currentSuit = arguments?.getSerializable("currentSuit") as? PartySuitGiftInfo
        if (currentSuit != null) {
            // A showcased suit is only flashed: the dialog closes itself after 3000 ms unless the
            // handler is cleared first.
            handler.postDelayed({ dismissAllowingStateLoss() }, 3000L)
        }
        // The first render uses cached data with reduceCall true, which skips like info and titles
        // until the fresh user arrives.
        updateInfo(userInfo, true)

        with(userViewModel) {
            LiveDataUtils.observe(this@MemberProfileDialog, userInfoResult) { info: UserInfo ->
                LogUtils.d(
                    "MemberProfileDialog",
                    "userInfoResult: virtual_uid=${info.virtual_uid}, " +
                            "wearing_suit=${info.wearing_suit != null}, " +
                            "current_used_resources=${info.current_used_resources != null}, " +
                            "profile_card=${info.current_used_resources?.profile_card?.fileid}, " +
                            "frame=${info.frame}, " +
                            "virtual_frame=${info.virtual_user_info.frame}"
                )
                // updateInfo stores info into userInfo first (when attached), so the
                // is_manga_avatar check below reads the fresh user.
                updateInfo(info, false)
                val event = GAEvent("party_chat")
                event.putString("action", "party_mini_profile")
                event.putString("party_id", partySession.room.id)
                // userId was set from the "id" argument before any observer was registered, so it
                // is non-null here.
                event.putString("other_virtual_uid", userId!!)
                if (userInfo?.avatar_type == 3) {
                    event.putString("is_manga_avatar", "true")
                } else {
                    event.putString("is_manga_avatar", "false")
                }
                // The source key is added only when the dialog was opened with a source.
                if (source.isNotEmpty()) {
                    event.putString("source", source)
                }
                event.track()
            }
            LiveDataUtils.observe(this@MemberProfileDialog, followedUser) {
                // updateFollowState reads followed from userInfo and redraws the follow badge.
                hideLoading()
                updateFollowState()
            }
            LiveDataUtils.observe(this@MemberProfileDialog, error) { error: LitNetError ->
                hideLoading()
                error.message?.let { message -> ToastUtils.showToast(message) }
                // Code -165 additionally clears hasProfile; every error hides loading and toasts
                // any message.
                if (error.code == -165) {
                    hasProfile = false
                }
            }
            // Kicking or blocking the member ends the dialog once the request returns.
            LiveDataUtils.observe(this@MemberProfileDialog, kickResult) {
                hideLoading()
                dismiss()
            }
            LiveDataUtils.observe(this@MemberProfileDialog, blockResult) {
                hideLoading()
                dismiss()
            }
            // A like is applied locally without refetching: for example, 41 likes become 42 and
            // the heart turns pressed.
            LiveDataUtils.observe(this@MemberProfileDialog, likeResult) {
                val user = userInfo
                if (user != null) {
                    user.total_like_num = user.total_like_num + 1
                    user.liked = true
                    updateLikeInfo(user)
                }
            }
            LiveDataUtils.observe(this@MemberProfileDialog, muteResult) {
                ToastUtils.showToast(getString(R.string.party_you_have_been_muted))
                // After the mute succeeds, a mute message naming the shown user is sent through
                // PartyMessageSender.
                PartyMessageSender.sendMuteOther(userInfo)
            }
        }

        // Status 1 opens photo upload, and statuses 2 to 4 open the avatar factory with that same
        // status value. Every status, including any other value, closes the dialog.
        LiveDataUtils.observe(this, avatarViewModel.avatarStatus) { status: AvatarStatus ->
            when (status.avatar_status) {
                // The dialog's context is cast to ContextWrapper for the launcher calls.
                1 -> context?.let { c ->
                    AvatarLauncher.openUploadPhoto(c as ContextWrapper, "party_mini_profile", false)
                }

                2 -> context?.let { c ->
                    AvatarNavigator.openAvatarFactory(c as ContextWrapper, 2, status.info, "party_mini_profile")
                }

                3 -> context?.let { c ->
                    AvatarNavigator.openAvatarFactory(c as ContextWrapper, 3, status.info, "party_mini_profile")
                }

                4 -> context?.let { c ->
                    AvatarNavigator.openAvatarFactory(c as ContextWrapper, 4, status.info, "party_mini_profile")
                }
            }
            dismissAllowingStateLoss()
        }

        // Each button gets a numeric action code that MemberProfileClickListener receives together
        // with this dialog.
        binding.tvAiAvatarEntry.setOnClickListener(MemberProfileClickListener(this, 4))
        binding.llMention.setOnClickListener(MemberProfileClickListener(this, 3))
        binding.llGift.setOnClickListener(MemberProfileClickListener(this, 9))
        binding.tvMessage.setOnClickListener { }
        binding.flManage.setOnClickListener(MemberProfileClickListener(this, 8))
        binding.llFollow.setOnClickListener(MemberProfileClickListener(this, 5))
        binding.llChat.setOnClickListener(MemberProfileClickListener(this, 6))
        // On one's own card the top actions and manage button are hidden here; the self-view block
        // further down shows topActions again and hides the social buttons.
        if (LoginModel.currentUser.user_id == userId) {
            binding.topActions.visibility = View.INVISIBLE
            binding.flManage.visibility = View.GONE
        }
        if (arguments != null && !requireArguments().getBoolean("showAction", true)) {
            binding.flManage.visibility = View.GONE
        }

        // The mic badge appears only for members on a mic, and its image follows remote mute.
        val micStatus = partySession.getMicStatus(userId)
        if (partySession.isOnMic(userId)) {
            binding.ivMicState.visibility = View.VISIBLE
            if (micStatus != null) {
                updateMicState(micStatus)
            }
        } else {
            binding.ivMicState.visibility = View.GONE
        }
        binding.ivMicState.setOnClickListener(MemberProfileClickListener(this, 11))
        binding.clLike.setOnClickListener(MemberProfileClickListener(this, 12))
        binding.countText.setOnClickListener(MemberProfileClickListener(this, 10))

        // Manage visibility is decided by the viewer's role; the self-view block and the
        // host/admin-target block below can hide it again.
        if (partySession.isSelfHost() || partySession.isSelfAdmin()) {
            binding.flManage.visibility = View.VISIBLE
        } else {
            binding.flManage.visibility = View.GONE
        }

        // Host and admin viewers get the admin row and the leave/invite mic button on other
        // members' cards.
        if ((partySession.isSelfAdmin() || partySession.isSelfHost()) && !LoginModel.isCurrentUser(userId)) {
            binding.adminAction.visibility = View.VISIBLE
            binding.leaveMic.visibility = View.VISIBLE
        } else {
            binding.leaveMic.visibility = View.GONE
            binding.adminAction.visibility = View.GONE
        }

        if (partySession.isOnMic(userId)) {
            // The leave-mic icon depends on whether the member is on a mic now.
            binding.ivLeaveMic.setImageResource(2131690539)
        } else {
            binding.ivLeaveMic.setImageResource(2131690599)
        }

        // Mic state when the dialog was opened; compared with the current state on click
        val onMic = partySession.isOnMic(userId)
        // toggleMic compares the captured onMic with the live state at click time.
        binding.leaveMic.setOnClickListener { toggleMic(this, onMic) }

        // The mute button is configured only when the session has a mic status for the member;
        // otherwise it keeps its inflated visibility and no listener.
        val uid = userId
        if (uid != null) {
            val uidOnMic = partySession.isOnMic(uid)
            val status = partySession.getMicStatus(uid)
            if (status != null) {
                binding.muteMic.visibility = View.GONE
                // Shown to a host, or to an admin with the auto_lock_mic privilege when the member
                // is on a mic. It is then hidden for a host target and for an admin target seen by
                // an admin, and shown again on one's own card. For example, an admin viewing
                // another admin on a mic ends with it hidden.
                if (partySession.isSelfHost() ||
                    (partySession.isSelfAdmin() && partySession.room.ext_info.admin_privileges.auto_lock_mic && uidOnMic)
                ) {
                    binding.muteMic.visibility = View.VISIBLE
                    if (partySession.isHost(uid)) {
                        binding.muteMic.visibility = View.GONE
                    }
                    if (partySession.isAdmin(uid) && partySession.isSelfAdmin()) {
                        binding.muteMic.visibility = View.GONE
                    }
                    if (LoginModel.isCurrentUser(uid)) {
                        binding.muteMic.visibility = View.VISIBLE
                    }
                }
                // The icon reflects whether the seat is admin-muted; it is set only when the
                // button is shown.
                if (binding.muteMic.visibility == View.VISIBLE) {
                    binding.ivMuteMic.setImageResource(if (status.isAdminMute()) 2131690606 else 2131690602)
                }
                // The listener is attached even when the button is hidden, using action code 6 and
                // the captured mic status.
                binding.muteMic.setOnClickListener(ClickActionListener(6, status, this))
            }
        }

        // On one's own card only personal actions remain, and the leave-mic button appears only
        // while oneself is on a mic.
        if (LoginModel.isCurrentUser(userId)) {
            binding.topActions.visibility = View.VISIBLE
            binding.llFollow.visibility = View.GONE
            binding.llChat.visibility = View.GONE
            binding.llGift.visibility = View.GONE
            binding.ivMicState.visibility = View.GONE
            binding.tvMessage.visibility = View.GONE
            binding.ivReport.visibility = View.GONE
            binding.llMention.visibility = View.GONE
            binding.flManage.visibility = View.GONE
            if (partySession.isSelfOnMic()) {
                binding.adminAction.visibility = View.VISIBLE
                binding.leaveMic.visibility = View.VISIBLE
            } else {
                binding.adminAction.visibility = View.GONE
            }
        }

        // A host or admin target seen by anyone but the host loses the manage button. An admin
        // viewer keeps the mic button only to invite a member who was off mic when the panel
        // opened.
        if ((partySession.isHost(userId) || partySession.isAdmin(userId)) &&
            !LoginModel.isCurrentUser(userId) && !partySession.isSelfHost()
        ) {
            binding.flManage.visibility = View.GONE
            binding.leaveMic.visibility = if (!onMic && partySession.isSelfAdmin()) View.VISIBLE else View.GONE
        }

        binding.ivReport.setOnClickListener(MemberProfileClickListener(this, 7))

        // Add-admin is hidden for a host on their own card and shown for a host on others' cards
        // or for an admin on their own card; everyone else loses it.
        if (partySession.isSelfHost() && LoginModel.isCurrentUser(userId)) {
            binding.addAdmin.visibility = View.GONE
        } else if (partySession.isSelfHost() ||
            (LoginModel.isCurrentUser(userId) && partySession.isAdmin(userId))
        ) {
            binding.addAdmin.visibility = View.VISIBLE
            binding.addAdmin.setOnClickListener(MemberProfileClickListener(this, 13))
        } else {
            binding.addAdmin.visibility = View.GONE
        }

        // This must run after every child visibility is final: the admin row collapses when all of
        // its children are hidden.
        binding.adminAction.visibility =
            if ((binding.adminAction as ViewGroup).children.any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE

        LogUtils.d("MemberProfileDialog", "loadUserInfo: id=$userId, party_id=${partySession.room.id}")
        // Fresh user data arrives asynchronously through userInfoResult and triggers the full
        // re-render.
        userViewModel.getUserInfo(userId!!, partySession.room.id)
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Fixed page, element and campaign fields are written first, then each entry of content in
     * iteration order.
     */
    fun trackClickEvent(pageElement: String, content: HashMap<String, String> = HashMap()) {
        val event = GAEvent("click")
        event.putString("page_name", "party_mini_profile")
        event.putString("page_element", pageElement)
        event.putString("campaign", "party")
        event.putString("other_virtual_uid", userId)
        if (content.isNotEmpty()) {
            for ((key, value) in content) {
                event.putString(key, value)
            }
        }
        event.track()
    }

    /**
     * Renders every section of the card from info. reduceCall true skips the like block and title
     * bindings. It returns early when info is null or the fragment has no context, leaving the
     * previous render in place.
     */
    fun updateInfo(info: UserInfo?, reduceCall: Boolean) {
        LogUtils.d("MemberProfileDialog", "updateInfo: virtual_uid=${info?.virtual_uid}, useCache=$reduceCall")
        if (info == null || context == null) {
            LogUtils.d("MemberProfileDialog", "updateInfo: skip (info null or context null)")
            return
        }
        // Stored before dealAvatar and dealOutfit so that onPreloadFinished, which reads userInfo, sees
        // the same user.
        userInfo = info
        // dealAvatar must see info before dealOutfit, because it may briefly swap the frame and
        // restore it.
        dealAvatar(info)

        dealOutfit(info)

        // The AI avatar entry appears only when the signed-in user has not purchased one and the
        // shown user's avatar_type is 3; its label follows the shown user's gender.
        binding.tvAiAvatarEntry.visibility =
            if (!LoginModel.currentUser.virtual_user_info.purchased_avatar && info.avatar_type == 3) View.VISIBLE else View.GONE
        binding.tvAiAvatarEntry.text = if (info.isGirl) {
            getString(R.string.party_ai_avatar_badge_f)
        } else {
            getString(R.string.party_ai_avatar_badge_m)
        }
        binding.scoreText.text = "${info.v_country_emoji} ${info.nicknameVirtualShow}"

        // innerBinding's root is expected to be a GenderView; the casts throw if the layout
        // differs.
        val genderView = (binding.innerBinding as AvatarCardBinding2).root as GenderView
        genderView.visibility = View.VISIBLE
        genderView.setGender(info)

        updateFollowState()

        // Mentions in the bio are coloured and, when tapped, route to UpdateUserRoute with the
        // mentioned user's virtual uid.
        val factory = PartyBioMentionHelper.createMentionFactory(info, Color.parseColor("#141C2F")) { UpdateUserRoute(it.virtual_uid) }
        binding.nameText.text = PartyBioMentionHelper.getBioWithMentions(info, factory)

        RankingUtils.bindRoleBadge(binding.role as TextView, info.virtual_uid)

        PartyBioMentionHelper.bindUserMedal(binding.memberLevelInfo, info, 25f, 7f, "party_mini_profile_user_medal")

        LiveDataUtils.bindVipBadge(binding.ivVipBadge as ImageView, info)

        (binding.levelIcon as LevelIconView).forceVisible = LoginModel.isCurrentUser(userId) ||
                (info.party_level_info?.received?.let { it.level > 0 } == true)
        (binding.levelIcon as LevelIconView).setData(info)
        binding.levelIcon.setOnClickListener(MemberProfileClickListener(this, 1))
        (binding.wealthIcon as WealthLevelIconView).bindUserInfo(info, true)
        binding.ivAgent.visibility = if (info.is_agent) View.VISIBLE else View.GONE
        binding.ivAgent.setOnClickListener { }

        // Likes and titles are bound only on full renders, so the cached first render leaves them
        // as inflated.
        if (!reduceCall) {
            updateLikeInfo(info)
            (binding.chatHolder as ViewHolderBinding).titleLayout.updateRecyclerMargins()
            (binding.chatHolder as ViewHolderBinding).titleLayout.bindTitles(info, 6, false)
        }
        binding.seatText.text = info.location

        // A tag path without an http prefix is joined onto a fixed image host. With no tag, the
        // icon is fetched by user_id, falling back to virtual_uid when user_id is empty; if both
        // are empty, nothing is fetched.
        var tagUrl = LiveDataUtils.getNewUserTagIcon(info)
        if (!tagUrl.isNullOrEmpty()) {
            binding.ivNewUserTagLocation.visibility = View.VISIBLE
            if (!tagUrl.startsWith("http")) {
                tagUrl = "https://prod.app.example/api/sns/v1/app/simage/$tagUrl"
            }
            Glide.with(binding.ivNewUserTagLocation).load(tagUrl).into(binding.ivNewUserTagLocation)
        } else {
            binding.ivNewUserTagLocation.visibility = View.GONE
            var tagUserId = info.user_id
            if (tagUserId.isEmpty()) {
                tagUserId = info.virtual_uid
            }
            if (tagUserId.isNotEmpty()) {
                PartyNewUserTagRepo.fetchIconByUserId(tagUserId, UserTagImageUpdater(this))
            }
        }
        // Users without a VIP id show a plain "ID:" label built from init_num; VIP users get the
        // styled id block instead.
        if (info.vipIdInfo == null) {
            binding.llUserId.visibility = View.VISIBLE
            binding.clVipId.visibility = View.GONE
            binding.rateText.text = "ID:${info.init_num}"
            binding.llUserId.setOnClickListener(MemberActionClickListener(info, this, 0))
            binding.giftIcon.setOnClickListener(MemberActionClickListener(info, this, 1))
        } else {
            binding.llUserId.visibility = View.GONE
            binding.clVipId.visibility = View.VISIBLE

            info.vipIdInfo?.background?.let { background ->
                val vipIdTv = binding.vipIdTv
                // The VIP background is fetched as a file, caching the source data on disk, and
                // handed to ViewDrawableTarget for the id text view.
                if (background.isNotEmpty()) {
                    Glide.with(vipIdTv)
                        .asFile()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .load("https://img.app.example/$background")
                        .into(ViewDrawableTarget(vipIdTv))
                }
            }

            // The text must be set before setVipGradient, which measures it to size the gradient.
            binding.vipIdTv.text = info.vipIdInfo!!.id!!
            // Color.parseColor throws on a malformed colour. The catch keeps that from aborting
            // the rest of updateInfo, but a gradient failure also skips the shadow.
            try {
                binding.vipIdTv.setVipGradient(
                    Color.parseColor(info.vipIdInfo!!.startColor), Color.parseColor(info.vipIdInfo!!.endColor)
                )
                val shadowColor = Color.parseColor(info.vipIdInfo!!.shadowColor)
                binding.vipIdTv.setShadowLayer(0.5f, 0f, 0.5f, shadowColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loadImageSimple(info.vipIdInfo!!.icon, binding.vipIdIconIv)

            // Tapping one's own VIP id does nothing; any other user's id opens their full profile.
            binding.clVipId.setOnClickListener {
                if (info.user_id == LoginModel.currentUser.user_id) {
                    return@setOnClickListener
                }
                openProfileRoute(info.user_id)
            }
            binding.giftIcon.setOnClickListener(MemberActionClickListener(info, this, 3))
        }

        // Orientation 0 is horizontal, so worn medals run in one row.
        binding.messageList.layoutManager = LinearLayoutManager(requireContext(), 0, false)
        // A tap on a worn medal does nothing in the mini profile.
        wearedAdapter.setOnItemClickListener { _, _, _ -> }
        binding.messageList.adapter = wearedAdapter
        // updateInfo runs more than once, and the check keeps spacing from being added again on
        // each render.
        if (binding.messageList.itemDecorationCount == 0) {
            binding.messageList.addItemDecoration(SpacingItemDecoration(10))
        }
        // A null medal list keeps whatever the adapter already shows.
        info.medalList?.let { medalList ->
            (binding.messageList.adapter as WearedMedalAdapter).setList(medalList)
        }
        // chief shows the role icon selected and admin shows it unselected; any other identity
        // hides it.
        if (info.family != null) {
            when (info.family!!.identity) {
                "chief" -> {
                    binding.familyRoleIv.visibility = View.VISIBLE
                    binding.familyRoleIv.isSelected = true
                }

                "admin" -> {
                    binding.familyRoleIv.visibility = View.VISIBLE
                    binding.familyRoleIv.isSelected = false
                }

                else -> binding.familyRoleIv.visibility = View.GONE
            }
            loadImageSimple(info.family!!.cover, binding.familyCover)
            binding.subtitleText.text = info.family!!.name
            binding.subtitleText.setTextColor(Color.parseColor("#ff141c1f"))
            binding.familyInviteBtn.visibility = View.GONE
            binding.familyArrow.visibility = View.VISIBLE
            binding.familyCl.setOnClickListener { }
        } else {
            binding.familyRoleIv.visibility = View.GONE
            binding.familyCover.setImageResource(R.drawable.user_center_ic_fan_group)
            binding.subtitleText.setText(R.string.chat_party_family_none)
            binding.subtitleText.setTextColor(Color.parseColor("#ff838995"))
            // The invite button appears only when the viewer belongs to a family.
            binding.familyInviteBtn.visibility =
                if (LoginModel.currentUser.family != null) View.VISIBLE else View.GONE
            binding.familyArrow.visibility = View.GONE
            binding.familyInviteBtn.setOnClickListener { }
        }
        val partnerList = info.partnerList
        if (!partnerList.isNullOrEmpty()) {
            val partnersRv = binding.partnersRv as RecyclerView
            partnersRv.visibility = View.VISIBLE
            // Adapter, layout manager and spacing are set up once; later renders only replace the
            // list.
            if (partnersRv.adapter == null) {
                partnersRv.adapter = MiniProfilePartnerListAdapter()
                partnersRv.layoutManager = LinearLayoutManager(partnersRv.context, 0, false)
                partnersRv.addItemDecoration(SpaceItemDecoration(0, DensityUtils.dp2px(partnersRv, 8f), 0))
            }

            // The list always has exactly 5 slots: for example, 2 partners give 2 real items and 3
            // empty MyPartner placeholders, while 7 partners show only the first 5.
            val list = ArrayList<MyPartnerItem>()
            val totalPartners = info.partnerList?.size ?: 0
            for (i in 0 until 5) {
                val partner = if (i < totalPartners) info.partnerList?.get(i) else null
                list.add(i, MyPartnerItem(partner ?: MyPartner(null, "", 0, 0)))
            }
            (partnersRv.adapter as MiniProfilePartnerListAdapter).setList(list)
        } else {
            binding.partnersRv.visibility = View.GONE
        }
    }

    /**
     * Binds either the couple card or the single framed avatar, and sets the relationship label
     * from lover_info.
     */
    private fun dealAvatar(info: UserInfo) {
        val frame = info.frame
        val virtualFrame = info.virtual_user_info.frame
        LogUtils.d(
            "MemberProfileDialog",
            "dealAvatar: virtual_uid=${info.virtual_uid}, " +
                    "frame=$frame, " +
                    "virtual_user_info.frame=$virtualFrame, " +
                    "currentSuit=${currentSuit != null}"
        )
        // The wedding label shows only when the shown user's married partner is the signed-in
        // user. The !! throws if lover_info has no married_user_info.
        if (info.lover_info != null &&
            LoginModel.isCurrentUser(info.lover_info!!.married_user_info!!.user_id)
        ) {
            isSingle = false
            binding.countText.text = getString(R.string.sns_international_web_wedding_company_outlook)
        } else {
            isSingle = true
            binding.countText.text = getString(R.string.party_single)
        }
        // A showcased suit's frame is put on the info object while the avatar is bound, then
        // the original frame is restored.
        val originalFrame = info.frame
        // When the dialog shows a suit, its costume frame id takes over info.frame for the binding
        // below.
        currentSuit?.profile_costume?.frame?.fileid?.let {
            info.frame = it
            LogUtils.d("MemberProfileDialog", "dealAvatar: set frame from currentSuit: $it")
        }
        // The couple layout depends only on lover_info being present, not on isSingle.
        // giftHolder is the couple card's binding (null while the layout carries no couple card).
        val coupleCard = binding.giftHolder as? AvatarCardBinding2
        // The couple card needs both lover_info and a giftHolder binding of the expected type;
        // otherwise the single avatar is shown.
        if (info.lover_info != null && coupleCard != null) {
            coupleCard.root.visibility = View.VISIBLE
            binding.flSingleAvatar.visibility = View.GONE
            binding.ivPinkBg.visibility = View.VISIBLE
            val couple = coupleCard
            // Tapping the couple avatar opens the shown user's full profile and closes the dialog.
            CountFormatter.bindCoupleAvatar(couple, info, "party_mini_profile") {
                openProfileRoute(info.user_id)
            }
        } else {
            coupleCard?.root?.visibility = View.GONE
            binding.flSingleAvatar.visibility = View.VISIBLE
            binding.ivPinkBg.visibility = View.GONE
            (binding.avatarGroup as FrameAvatarView).setUserInfo(info, true)
            binding.avatarGroup.setOnClickListener {
                openProfileRoute(info.user_id)
            }
        }
        // Restoring the frame keeps the suit frame off the info object once binding has used it,
        // so later renders start from the user's own frame.
        info.frame = originalFrame
    }

    override fun onPreloadFinished(file: File?, url: String?) {
        LogUtils.d("MemberProfileDialog", "onLoad: url=$url, file=$file, blockSkinUrl=$pendingSkinUrl")
        // Only the url recorded by startFrameAnim resumes; other preloads finishing are ignored.
        if (url == pendingSkinUrl) {
            val ivSuitSkin = binding.ivSuitSkin as ImageView
            // Here the card comes from currentSuit first, then from the user's wearing_suit, or is
            // empty.
            val cardImg = currentSuit?.profile_costume?.profile_card?.fileid
                ?: userInfo?.wearing_suit?.profile_costume?.profile_card?.fileid
                ?: ""
            startFrameAnim(cardImg, ivSuitSkin)
        }
    }

    /**
     * Picks the card skin with priority currentSuit, then current_used_resources, then
     * wearing_suit; for example, a user wearing a suit while also having a current resource card
     * shows the resource card.
     */
    private fun dealOutfit(info: UserInfo) {
        val hasCurrentSuit = currentSuit != null
        val hasWearingSuit = info.wearing_suit != null
        val hasCurrentUsedResources = info.current_used_resources != null
        val cardImgCurrent = currentSuit?.profile_costume?.profile_card?.fileid
        val cardImgResources = info.current_used_resources?.profile_card?.fileid
        val cardImgWear = info.wearing_suit?.profile_costume?.profile_card?.fileid
        val cardImg = cardImgCurrent ?: cardImgResources ?: cardImgWear ?: ""
        LogUtils.d(
            "MemberProfileDialog",
            "dealOutfit: virtual_uid=${info.virtual_uid}, " +
                    "currentSuit=$hasCurrentSuit, " +
                    "wearing_suit=$hasWearingSuit, " +
                    "current_used_resources=$hasCurrentUsedResources, " +
                    "profile_card url=$cardImg"
        )
        val ivSuitSkin = binding.ivSuitSkin as ImageView
        val hasAnySuit =
            currentSuit != null || info.wearing_suit != null || info.current_used_resources != null
        // The skin view is shown whenever any suit source exists, even if it has no card file id.
        ivSuitSkin.visibility = if (hasAnySuit) View.VISIBLE else View.GONE
        LogUtils.d(
            "MemberProfileDialog",
            "dealOutfit: ivSuitSkin.isVisible=${ivSuitSkin.visibility == View.VISIBLE}"
        )
        if (ivSuitSkin.visibility == View.VISIBLE) {
            // An empty card id makes startFrameAnim return at once, so the view stays visible
            // without a new image.
            startFrameAnim(cardImg, ivSuitSkin)
        }

        binding.tvGetOutfit.visibility = View.GONE
        binding.tvGetOutfit.setOnClickListener {
            openProfileRoute(info.user_id)
        }
    }

    fun updateFollowState() {
        // Returns while detached because getString needs an attached fragment; a null user or
        // missing flag counts as not followed.
        if (!isAdded) return
        val follow = userInfo?.followed ?: false
        binding.badgeImage.setImageResource(if (follow) R.mipmap.party_gift_private else R.mipmap.party_gift_other)
        binding.badgeText.text =
            getString(if (!follow) R.string.pc_settings_tools_follow else R.string.you_are_following_short)
    }

    fun updateMicState(status: MicStatus) {
        // The icon switches on isRemoteMute only.
        if (!status.isRemoteMute) {
            binding.ivMicState.setImageResource(2131690650)
        } else {
            binding.ivMicState.setImageResource(2131690613)
        }
    }

    /** A like is possible once per user: until the shown user is liked. */
    val likeEnabled: Boolean get() = userInfo?.liked == false

    /**
     * Draws the like count, the heart, and on one's own card a badge of new likes that fades out.
     */
    private fun updateLikeInfo(user: UserInfo) {
        // A total of -1 hides the whole like block, which in turn keeps the new-like badge hidden.
        binding.clLike.visibility = if (user.total_like_num != -1) View.VISIBLE else View.GONE
        binding.coinText.text = CountFormatter.formatCount(user.total_like_num)
        // The badge needs all of these: own card, the show flag set, at least 1 new like, and a
        // visible like block.
        binding.flNewLikeNum.visibility =
            if (LoginModel.isCurrentUser(userId) && user.show_new_liked_num && user.new_like_num > 0 &&
                binding.clLike.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
        if (binding.flNewLikeNum.visibility == View.VISIBLE) {
            binding.flNewLikeNum.background = context?.getDrawable(
                if (user.new_like_num > 9) R.mipmap.room_like_12dp_corner else R.mipmap.room_like_circle_corner
            )
            val layoutParams = binding.flNewLikeNum.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = if (user.new_like_num > 9) s_2.h(0.0f) else s_2.h(2.5f)
            binding.flNewLikeNum.layoutParams = layoutParams
            // For example, 7 new likes show "7+" and 150 show "99+".
            val rankStr = if (user.new_like_num > 99) "99+" else "${user.new_like_num}+"
            binding.rankText.text = rankStr
            // The badge fades from opaque to clear over 3 seconds and is then set GONE, so it is
            // shown once per render.
            val anim = AlphaAnimation(1.0f, 0.0f)
            anim.duration = 3000L
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    binding.flNewLikeNum.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            binding.flNewLikeNum.startAnimation(anim)
        }
        // A liked user gets the pressed heart and a pink count; otherwise the heart is normal and
        // the count dark.
        binding.crownIcon.setImageResource(if (user.liked) R.mipmap.room_ic_heart_pressed else R.mipmap.room_ic_heart_normal)
        binding.coinText.setTextColor(Color.parseColor(if (user.liked) "#FFF24487" else "#141C2F"))
    }

    /**
     * Shows the card skin from the local preload cache. When the file is not local, it requests a
     * preload and records the url so onPreloadFinished can retry.
     */
    private fun startFrameAnim(url: String, ivSuitSkin: ImageView) {
        LogUtils.d("MemberProfileDialog", "startFrameAnim: url=$url, fullUrl=https://img.app.example/$url")
        // An empty card id leaves the view unchanged.
        if (url.isEmpty()) {
            LogUtils.d("MemberProfileDialog", "startFrameAnim: url empty, skip")
            return
        }
        val dataPreLoader = DataPreLoader.instance
        val frameFile = dataPreLoader.getLocalFile(url)
        if (frameFile == null) {
            LogUtils.d("MemberProfileDialog", "startFrameAnim: getFile null for url=$url, will check/preload")
            // Missing files are preloaded. Recording the url lets onPreloadFinished re-enter this
            // method once the file is local; a later call replaces the url, so only the newest
            // request resumes.
            dataPreLoader.preload(url, "")
            pendingSkinUrl = url
            return
        }
        LogUtils.d("MemberProfileDialog", "startFrameAnim: frameFile=${frameFile.absolutePath}")

        // The file is handed to the dialog-level overload on the IO dispatcher in the view model's
        // scope, off the main thread.
        userViewModel.viewModelScope.launch(Dispatchers.IO) {
            startFrameAnim(this@MemberProfileDialog, frameFile, ivSuitSkin)
        }
    }

    // Tries APNG first, then ImageDecoder (API 28+), then a static bitmap
    internal fun applySingleImageToView(view: ImageView, file: File) {
        var bitmap: Bitmap? = null
        var loadSuccess = false
        var drawable: Drawable? = null

        try {
            drawable = ApngDrawable.fromFile(file)
            // loadSuccess is set only on the APNG path, so only APNG drawables are started below.
            loadSuccess = true
            LogUtils.d("MemberProfileDialog", "applySingleImageToView: ApngDrawable decoded successfully")
        } catch (e: Exception) {
            LogUtils.d(
                "MemberProfileDialog",
                "applySingleImageToView: ApngDrawable failed ${e.message}, try ImageDecoder"
            )
        }

        // ImageDecoder is used only on API 28 and above, and only when APNG decoding failed.
        if (drawable == null && Build.VERSION.SDK_INT >= 28) {
            try {
                drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file))
                LogUtils.d("MemberProfileDialog", "applySingleImageToView: ImageDecoder decoded successfully")
            } catch (e: Exception) {
                LogUtils.d(
                    "MemberProfileDialog",
                    "applySingleImageToView: ImageDecoder failed ${e.message}, try BitmapFactory"
                )
            }
        }

        if (drawable == null) {
            // BitmapFactory.decodeFile returns null on failure; then nothing is applied and the
            // view keeps its old image.
            bitmap = BitmapFactory.decodeFile(file.absolutePath)
            if (bitmap != null) {
                LogUtils.d("MemberProfileDialog", "applySingleImageToView: BitmapFactory ok (static image)")
            }
        }

        // The results are frozen into vals before the work is posted to the main thread, where the
        // view may be touched.
        val callbackDrawable = drawable
        val callbackLoadSuccess = loadSuccess
        val callbackBitmap = bitmap
        RequestHelper.runOnMain({
            if (callbackDrawable != null) {
                view.setImageDrawable(callbackDrawable)
                // A drawable from ImageDecoder is set but not started, even when it is animatable.
                if (callbackLoadSuccess && callbackDrawable is Animatable) {
                    callbackDrawable.start()
                }
            } else if (callbackBitmap != null) {
                view.setImageBitmap(callbackBitmap)
            }
        }, this)
    }

    /**
     * Opens the full profile page tagged with the mini-profile source, then closes this dialog.
     */
    fun openProfileRoute(id: String?) {
        DRouter.build("/party/user")
            .putExtra("id", id)
            .putExtra("source", "party_mini_profile")
            .start(null)
        dismiss()
    }

    companion object {
        /**
         * The leave/invite mic button: onMic is whether the member was on a mic when the panel
         * opened, compared with the current state on click.
         */
        fun toggleMic(dialog: MemberProfileDialog, onMic: Boolean) = with(dialog) {
            // Nothing happens until a user has been rendered.
            if (userInfo == null) return@with
            // On one's own card the button leaves the mic, closes the dialog and tracks the event.
            if (LoginModel.isCurrentUser(userId)) {
                partySession.leaveMic(null)
                dismiss()
                val map = HashMap<String, String>()
                map["is_host"] = partySession.isSelfHost().toString()
                map["is_admin"] = partySession.isSelfAdmin().toString()
                map["other_virtual_uid"] = userInfo?.virtual_uid ?: ""
                map["other_user_id"] = userInfo?.real_uid ?: ""
                trackClickEvent("off_mic", map)
            } else {
                // Catches a member who was off the mic at open but is on one now: for example,
                // onMic false and isOnMic true only toasts, and the dialog stays open.
                if (!onMic && partySession.isOnMic(userId)) {
                    ToastAndJsonUtils.showToast(context, getString(2131888887))
                    return@with
                }
                // A member on a mic is removed; the button hides first and the event is tracked.
                if (partySession.isOnMic(userId)) {
                    binding.leaveMic.visibility = View.GONE
                    val map = HashMap<String, String>()
                    map["is_host"] = partySession.isSelfHost().toString()
                    map["is_admin"] = partySession.isSelfAdmin().toString()
                    map["other_virtual_uid"] = userInfo?.virtual_uid ?: ""
                    map["other_user_id"] = userInfo?.real_uid ?: ""
                    trackClickEvent("off_mic", map)
                    partySession.removeFromMic(userInfo!!, {}, false)
                } else if (!onMic) {
                    if (partySession.areAllMicsFilled()) {
                        ToastAndJsonUtils.showToastById(context, R.string.party_mic_full)
                    } else {
                        partySession.inviteOnMic(requireContext(), userId!!, null, {})
                        val event = GAEvent("party_chat")
                        event.putString("action", "invite_mic")
                        event.putString("other_user_id", userInfo?.real_uid)
                        event.putString("source", "party_mini_profile")
                        event.putString("other_virtual_uid", userInfo?.virtual_uid)
                        event.track()
                    }
                } else {
                    // The remaining case is a member on a mic at open but off it now, which toasts
                    // a message with their nickname.
                    ToastAndJsonUtils.showToast(context, getString(2131887495, userInfo!!.nickname))
                }
                // Every branch for another member closes the dialog, except the early return
                // above.
                dismiss()
            }
        }

        const val defaultIndex = 0

        /** Opens a member's mini profile with no source. */
        fun show(context: Context, userId: String, showAction: Boolean) =
            PartyDialogHelper.showMemberProfileDefaultSource(context, userId, showAction)

        /** Sets or clears the admin mute on the seat at targetPos of the room. */
        fun adminMute(partyId: String, targetPos: Int, mute: Boolean) =
            AdminMuteAction(partyId, targetPos, mute)(GlobalScope)
    }
}

/**
 * The VIP id's two-colour text: a GradientTextViewV2 takes the colours itself, a plain TextView
 * gets the same left-to-right linear shader over its text width.
 */
private fun android.widget.TextView.setVipGradient(startColor: Int, endColor: Int) {
    // GradientTextViewV2 handles the gradient itself, so no shader is set on it.
    if (this is com.sylabex.ofo.business.home.view.GradientTextViewV2) {
        setGradientColors(startColor, endColor)
        return
    }
    // The width comes from the current text, so the text must be set first; for an empty text it
    // is 0.
    val width = paint.measureText(text?.toString() ?: "")
    paint.shader = android.graphics.LinearGradient(
        0f, 0f, width, 0f, startColor, endColor, android.graphics.Shader.TileMode.CLAMP
    )
    // A redraw is requested so the new shader shows without waiting for another layout pass.
    invalidate()
}
