/*
 * A full-screen dialog shows another user's profile: a photo pager that animates out of a shared
 * thumbnail, plus an info panel with tags, location, zodiac and pet details. onViewCreated reads
 * the fragment arguments and the externally set sharedImage, then lays out the views. It runs
 * bindUserInfo and bindDetailInfo, and subscribes to the detail and home view models, whose
 * results later refill the panel or dismiss the dialog. The click handlers pass, follow,
 * super-like or accost the user through those models. close() runs a short transition back to the
 * thumbnail's rectangle before dismissing, and showNextUser rebinds the same dialog to another
 * user.
 */
package com.sylabex.ofo.business.user

import card.CardItem
import analyse.Events
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.AppContext
import callbacks.ActionCallbacks
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.sylabex.bill.ActionRunnable as BillRunnable
import com.sylabex.compat.BaseActivity
import com.sylabex.compat.ScreenUtils
import com.sylabex.config.ConfigManager
import com.sylabex.config.RemoteConfig
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.family.TagsAdapter
import com.sylabex.ofo.business.home.adapter.UserSelectListener as PhotoClickListener
import com.sylabex.ofo.business.home.superlike.SuperLikeBackKeyListener as DialogKeyListener
import com.sylabex.ofo.business.home.superlike.SuperLikeBuyDialog as SuperLikeDialog
import com.sylabex.ofo.business.home.tipsdialog.AvatarGridFragment as DiamondTipsDialog
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.views.InterestsView
import com.sylabex.ofo.business.profile.views.NoScrollFlexboxLayout
import com.sylabex.ofo.business.timeline.UserDetailActivity
import com.sylabex.ofo.business.timeline.viewmodels.UserDetailModel
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.util.LogUtils as AppUtils
import com.sylabex.ofo.util.LiveDataUtils as ViewUtils
import databinding.DialogNewUserInformationBinding
import databinding.ItemTagBinding
import events.AccostSuccessEvent
import events.SuperLikeEvent
import events.UserActionEvent
import ext.UiExtensions
import image.ImageLoader
import io.rong.imlib.RongIMClient
import pager.ViewPagerExt
import app.thread.TimeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.gyf.immersionbar.ImmersionBar

class NewUserInformationDialogFragment : Hilt_NewUserInformationDialogFragment(), View.OnClickListener {
    lateinit var binding: DialogNewUserInformationBinding

    var photoList: MutableList<CardItem?> = mutableListOf()
    /**
     * Set by the delete and check clicks; onDestroyView reads it to decide whether to post a
     * UserActionEvent.
     */
    var actionTaken = false
    var userInfo: UserInfo? = null
    /**
     * Captured once when the fragment is constructed, and used for the 3:4 photo area and the info
     * panel's hidden offset.
     */
    val screenWidth = ViewUtils.getScreenWidth()
    val screenHeight = ViewUtils.getScreenHeight()

    var source: String = ""

    val userDetailViewModel by viewModels<UserDetailModel>()
    val homeViewModel by viewModels<OfoHomeModel>()

    var callbacks: ActionCallbacks? = null

    var startAnimator: ViewPropertyAnimator? = null
    var closeAnimator: ViewPropertyAnimator? = null

    /**
     * Supplied from outside; while it is null, the more and moreDetail buttons do nothing.
     */
    var photoAdapter: PhotoClickListener? = null
    /**
     * Becomes true once close() starts its exit animation.
     */
    var isClosing = false

    var lastWidth = 0
    var lastHeight = 0
    var lastMargin = 0
    var hiddenOffset = 0f
    /**
     * Must be assigned before the view is created: onViewCreated dismisses the dialog at once when
     * it is null, and its drawable seeds the enter/exit animation image.
     */
    var sharedImage: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // INITIAL_STYLE is 0, which is DialogFragment.STYLE_NORMAL; the second argument is the
        // theme resource.
        setStyle(INITIAL_STYLE, 2131951904)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogNewUserInformationBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The UserActionEvent is posted before unregistering and before the view is torn down. Then
     * the running animators are cancelled and any pending transition on the container is ended, so
     * close()'s animations don't outlive the view.
     */
    override fun onDestroyView() {
        if (actionTaken){
            EventBus.getDefault().post(UserActionEvent())
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        startAnimator?.cancel()
        closeAnimator?.cancel()
        androidx.transition.TransitionManager.endTransitions(binding.container as ViewGroup)
    }

    @Subscribe
    fun onAccostSuccessEvent(event: AccostSuccessEvent) {
        userInfo?.user_id
        throw NullPointerException()
    }

    /**
     * TextUtils.equals treats two nulls as equal, so this also matches when both user ids are
     * null.
     */
    @Subscribe
    fun onSuperLikeEvent(event: SuperLikeEvent) {
        if (TextUtils.equals(userInfo?.user_id, event.userInfo.user_id)) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Setup order matters here: the adapter must exist before the pager items are filled, and
     * resetImagePosition must run before the deferred runnable on infoLayout. The observers are
     * attached last, so results arriving from the load requests reach a fully bound view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // the info panel starts below the 3:4 photo area
        hiddenOffset = screenHeight - screenWidth * 4.0f / 3
        // As a Fragment: ImmersionBar has another overload for a DialogFragment.
        val immersionBar = ImmersionBar.with(this as androidx.fragment.app.Fragment)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        // Exits early with a dismissal when no shared image was provided; nothing below assumes
        // the view was otherwise prepared.
        if (sharedImage == null) {
            dismissAllowingStateLoss()
            return
        }
        // Touching outside and the system cancel are both disabled, so key handling goes through
        // the key listener set further down.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        // No background dimming; the dialog covers the screen with its own views.
        dialog?.window?.setDimAmount(0f)
        // A missing "source" argument becomes an empty string.
        source = requireArguments().getString("source") ?: ""

        val hostActivity = AppUtils.getActivity(requireContext()) as FragmentActivity
        binding.viewPager.adapter = PhotoPagerAdapter(
            hostActivity,
            binding.viewPager,
            requireArguments().get("userInfo") as UserInfo,
            source
        )
        userInfo = requireArguments().get("userInfo") as UserInfo?
        if (userInfo == null) {
            dismissAllowingStateLoss()
            return
        }
        // Detail loading and the view record are requested only for other users, never for the
        // signed-in user's own profile.
        if (LoginModel.currentUser.user_id != userInfo!!.user_id) {
            detailModel().loadUserInfo(userInfo!!.user_id)
            detailModel().viewHome(userInfo!!.user_id)
        }
        userInfo?.let { info ->
            val event = androidx.core.app.k_2.f("view_picture", "action", "enter")
            // The logged source is "home" when viewing someone else and "view_picture" when
            // viewing oneself.
            event.put(
                "source",
                if (LoginModel.currentUser.user_id != info.user_id) "home" else "view_picture"
            )
            event.put("other_user_id", info.user_id)
            event.send()
        }

        // PhotoPageSelectedListener is attached to the pager's page-selection callback.
        ViewPagerExt.onPageSelected(binding.viewPager, PhotoPageSelectedListener(this))

        // Index of the photo to open first, defaulting to 0; it picks both the fallback image
        // below and the initial pager page.
        val pos = requireArguments().getInt("pos", 0)
        // The animation image prefers the shared thumbnail's drawable. When that drawable is null,
        // the photo at pos is loaded with Glide instead, and a photo name that does not start with
        // "http" gets a fixed base address prefixed.
        if (sharedImage?.drawable != null) {
            binding.animImage.setImageDrawable(sharedImage?.drawable)
        } else {
            val requestManager = Glide.with(this)
            val url = if (userInfo!!.photos[pos]!!.startsWith("http")) {
                userInfo!!.photos[pos]
            } else {
                "https://prod.app.example/api/sns/v1/app/simage/" + userInfo!!.photos[pos]
            }
            val request = requestManager.load(url)
            com.facebook.appevents.cloudbridge.d_2.w(request) { drawable, _ ->
                binding.animImage.setImageDrawable(drawable)
            }
        }
        dialog?.setOnKeyListener(DialogKeyListener(this, 1))

        // Shows the super-like badge at the end of the age text when the user is flagged;
        // bindUserInfo repeats this check.
        if (userInfo!!.is_superlike) {
            val drawable = AppContext.get().resources.getDrawable(2131690876)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.age.setCompoundDrawables(null, null, drawable, null)
        } else {
            binding.age.setCompoundDrawables(null, null, null, null)
        }

        // Only non-null photo entries reach the pager, so pager indices can differ from indices
        // into userInfo.photos when that list holds nulls.
        val pagerAdapter = binding.viewPager.adapter as PhotoPagerAdapter
        val photos = userInfo!!.photos
        pagerAdapter.items.clear()
        pagerAdapter.items.addAll(photos.filterNotNull())
        pagerAdapter.notifyDataSetChanged()

        // Jumps to the starting photo without a scroll animation, before the indicator is attached
        // to the pager.
        binding.viewPager.setCurrentItem(pos, false)
        (binding.indicator as com.sylabex.ui.common.CircleIndicator2).setViewPager(binding.viewPager)
        // The info panel starts pushed down by hiddenOffset. For example, on a 1080×2340 screen
        // the photo area is 1080*4/3 = 1440 px tall, so the offset is 2340 - 1440 = 900 px.
        binding.infoLayout.translationY = hiddenOffset
        binding.infoLayout.minimumHeight = hiddenOffset.toInt()
        (binding.photoLayout.layoutParams as ViewGroup.MarginLayoutParams).height = screenWidth * 4 / 3

        // Every tappable view routes into the single onClick below, which tells them apart by
        // identity.
        binding.photoLayout.setOnClickListener(this)
        binding.infoLayout.setOnClickListener(this)
        binding.back.setOnClickListener(this)
        binding.close.setOnClickListener(this)
        binding.more.setOnClickListener(this)
        binding.moreDetail.setOnClickListener(this)
        binding.check.setOnClickListener(this)
        binding.delete.setOnClickListener(this)
        binding.superLike.setOnClickListener(this)
        binding.accost.setOnClickListener(this)

        // The pass/follow action row appears only when the caller asks for it; the flag defaults
        // to false.
        val showActionBar = requireArguments().getBoolean("showActionBar", false)
        binding.deleteLl.isVisible = showActionBar
        binding.ivActionBg.isVisible = showActionBar
        binding.checkLl.isVisible = showActionBar
        binding.check.isVisible = showActionBar
        binding.delete.isVisible = showActionBar
        if (showActionBar) {
            // The accost button needs a MainActivity host and a user flagged is_accost_version. It
            // also needs the remote value "direct_messages_new" to be 1 or 2, or purchased accost
            // credits left. bindUserInfo recomputes this visibility a few lines below.
            binding.accost.isVisible = if (activity != null && activity is MainActivity) {
                val info = userInfo
                if (info != null && info.is_accost_version) {
                    val directMessages = RemoteConfig.getInt("direct_messages_new", 0)
                    directMessages == 1 || directMessages == 2 ||
                        LoginModel.currentUser.purchased_remaining_accost_times > 0
                } else {
                    false
                }
            } else {
                false
            }
            // The super-like button needs a MainActivity host, and either the remote "superlike"
            // switch or remaining super-likes.
            binding.superLike.isVisible = activity != null && activity is MainActivity &&
                (RemoteConfig.getBoolean("superlike", false) ||
                    LoginModel.currentUser.superlike_remaining_times > 0)
            // The super-like message card is shown only when the user's super-like carries a
            // non-empty leave_message.
            val superlike = userInfo!!.superlike
            if (superlike != null && superlike.is_superlike) {
                val leaveMessage = userInfo!!.superlike?.leave_message
                if (leaveMessage != null && leaveMessage.length > 0) {
                    binding.superLikeCl.isVisible = true
                    binding.leaveMessage.text = userInfo!!.superlike!!.leave_message!!
                }
            }
        }

        // Toolbar-like views are offset below the status bar. For example, with a 72 px status bar
        // at density 3, the fake toolbar's top margin is 45 + 72 = 117 px.
        val toolBarParams = binding.fakeToolBar.layoutParams as FrameLayout.LayoutParams
        val statusBarHeight = ScreenUtils.getStatusBarHeight(this)
        toolBarParams.topMargin = ScreenUtils.dpToPx(this, 15.0f) + statusBarHeight
        (binding.toolBar.layoutParams as FrameLayout.LayoutParams).topMargin = ScreenUtils.getStatusBarHeight(this)
        val indicatorParams = binding.indicator.layoutParams as ConstraintLayout.LayoutParams
        val indicatorStatusBarHeight = ScreenUtils.getStatusBarHeight(this)
        indicatorParams.topMargin = ScreenUtils.dpToPx(this, 10.0f) + indicatorStatusBarHeight
        (binding.statusBar.layoutParams as FrameLayout.LayoutParams).height = ScreenUtils.getStatusBarHeight(this)
        // ScrollAlphaListener is attached to the scroll view's scroll changes.
        binding.scrollView.setOnScrollChangeListener(ScrollAlphaListener(this, 1))

        // Both binders run on the arguments' UserInfo right away, and bindDetailInfo runs again
        // when the detail model delivers fresher data. bindUserInfo also resets the accost and
        // super-like visibility set above.
        bindUserInfo(userInfo!!)
        bindDetailInfo(userInfo!!)
        // The action row and its background are hidden here even when showActionBar made them
        // visible earlier in this method.
        binding.actionLl.isVisible = false
        binding.ivActionBg.isVisible = false
        // Starts with the animation image in front and the pager hidden, with the image placed
        // over the thumbnail's rectangle.
        showAnimImage(true)
        resetImagePosition()
        // Queued on infoLayout's message queue, so it runs after this setup has finished.
        binding.infoLayout.post(DialogFragmentRunnable(this, 1))

        val model = detailModel()
        // A non-null result from the detail load rebinds the detail section; a null result is
        // ignored.
        ViewUtils.observe(this, model.userInfo) { info ->
            if (info != null) {
                bindDetailInfo(info)
            }
        }
        // After an accost-info result is handled, the dialog is dismissed.
        ViewUtils.observe(this, model.accostInfoLiveData) { AccostInfoListener(this)(it); dismissAllowingStateLoss() }
        ViewUtils.observe(this, model.error, AccostErrorListener(this))
        val homeModel = homeModel()
        // A follow or pass result from the check and delete clicks closes the dialog; errors from
        // either model go to their own listeners instead.
        ViewUtils.observe(this, homeModel.followResult) { dismissAllowingStateLoss() }
        ViewUtils.observe(this, homeModel.passResult) { dismissAllowingStateLoss() }
        ViewUtils.observe(this, homeModel.error, FollowErrorListener(this))
    }

    override fun onClick(v: View) {
        if (v == binding.back) {
            close()

        } else if (v == binding.close) {
            close()

        } else if (v == binding.delete) {
            // Passes the user through the home model. Dismissal then happens through the
            // passResult observer, not here.
            userInfo?.let {
                homeModel().passUser(0, it, "view_picture", null, 1)
            }
            actionTaken = true

            val event = Events.create("click", "page_name", "view_picture", "page_element", "dislike")
            event.put("campaign", "social")
            event.send()

        } else if (v == binding.check) {
            // A missing user makes the check click a no-op.
            if (userInfo == null) {
                return
            }

            // When diamond consumption is on (the default) and the user has no diamonds at all, a
            // tips dialog is shown and nothing else happens.
            if (RemoteConfig.getBoolean("consume_diamonds", true) &&
                LoginModel.currentUser.diamonds <= 0L
            ) {
                val tipsDialog = DiamondTipsDialog()
                UiExtensions.showDialog(requireContext(), tipsDialog)
                return
            }

            // Removal from the messaging blacklist happens before the remaining limit checks, so
            // it runs even when the follow is then blocked.
            RongIMClient.getInstance().removeFromBlacklist(userInfo!!.gened_id, null)

            // With diamond consumption on, fewer than 10 diamonds posts a BillRunnable with code
            // 18 and stops. Otherwise the daily follow counter decides: with "infinity_follow" the
            // counter is checked only after the user's deadline has passed, and without it the
            // counter is always checked.
            if (RemoteConfig.getBoolean("consume_diamonds", true)) {
                if (LoginModel.currentUser.diamonds < 10L) {
                    Handler(Looper.getMainLooper()).post(BillRunnable(this, 18))
                    return
                }
            } else {
                if (RemoteConfig.getBoolean("infinity_follow", false)) {
                    if (LoginModel.currentUser.deadline < TimeUtils.now()) {
                        val usedTimes = LoginModel.currentUser.today_used_follow_times
                        // When no check result is cached, the limit falls back to 0, so any count
                        // (including 0) meets it and the follow is blocked.
                        val dailyLimit = homeModel().checkDiamondsResult.value?.follow?.right_slides_everyday ?: 0
                        if (usedTimes >= dailyLimit) {
                            Handler(Looper.getMainLooper()).post(BillRunnable(this, 19))
                            return
                        }
                    }
                } else {
                    val usedTimes = LoginModel.currentUser.today_used_follow_times
                    val dailyLimit = homeModel().checkDiamondsResult.value?.follow?.right_slides_everyday ?: 0
                    // Example: 3 follows used against a limit of 5 passes, and the counter becomes
                    // 4 below; 5 of 5 posts code 20 and returns.
                    if (usedTimes >= dailyLimit) {
                        Handler(Looper.getMainLooper()).post(BillRunnable(this, 20))
                        return
                    }
                }

                // The local follow count is incremented and persisted only on the non-diamond
                // path; the diamond path skips this counter.
                val currentUser = LoginModel.currentUser
                currentUser.today_used_follow_times = currentUser.today_used_follow_times + 1
                LoginModel.updateUserInfo(currentUser)
            }

            actionTaken = true

            // Dismissal follows from the followResult observer once the home model reports back.
            homeModel().followUser(0, userInfo!!, "click", "view_picture", 1)

            val event = Events.create("click", "page_name", "view_picture", "page_element", "like")
            event.put("campaign", "social")
            event.send()

        } else if (v == binding.more) {
            // Hands the user and the photo at the pager's current index to the listener;
            // moreDetail below does the same.
            photoAdapter?.let { listener ->
                val info = userInfo!!
                val photos = userInfo!!.photos
                listener.onUserSelected(info, photos[binding.viewPager.currentItem])
            }

        } else if (v == binding.moreDetail) {
            photoAdapter?.let { listener ->
                val info = userInfo!!
                val photos = userInfo!!.photos
                listener.onUserSelected(info, photos[binding.viewPager.currentItem])
            }

        } else if (v == binding.superLike) {
            val event = Events.create("click", "page_name", "view_picture", "page_element", "superlike")
            event.put("other_user_id", userInfo!!.user_id)
            event.put("campaign", "social")
            event.send()

            // With no super-likes left, the purchase dialog is shown, with its static page name
            // set before display. Otherwise the super-like is sent with the current pager position
            // and the photo count, which is 1 when photos is null.
            val remainingTimes = LoginModel.currentUser.superlike_remaining_times
            if (remainingTimes <= 0) {
                activity?.let {
                    val dialog = SuperLikeDialog()
                    SuperLikeDialog.pageName = "view_picture"
                    UiExtensions.showDialog(it, dialog)
                }
            } else {
                try {
                    val position: Int = binding.viewPager.currentItem
                    val photoCount = userInfo?.photos?.size ?: 1
                    RemoteConfig.getBoolean("is_there_a_message", true)

                    homeModel().superLike(userInfo!!, position, photoCount, "", 5)

                } catch (e: Exception) {
                }
            }

        } else if (v == binding.accost) {
            (activity as? BaseActivity)?.showLoading()
            val event = Events.create("click", "page_name", "view_picture", "page_element", "accost_unfriend")
            event.put("other_user_id", userInfo!!.user_id)
            event.put("campaign", "social")
            event.send()
            detailModel().getAccostInfo(userInfo!!.user_id)
        }
    }

    /**
     * Reverses the enter animation: the pager is hidden and the animation image is shown. The
     * delayed AutoTransition is started before resetImagePosition, so it captures the image
     * shrinking back to the thumbnail's rectangle. The transition's end listener dismisses the
     * dialog, while the info panel slides back down to hiddenOffset over the same 100 ms.
     */
    fun close() {
        binding.indicator.visibility = View.INVISIBLE
        binding.viewPager.visibility = View.INVISIBLE
        binding.animImageLayout.visibility = View.VISIBLE

        binding.fakeToolBar.isVisible = false
        binding.actionLl.isVisible = false
        binding.ivActionBg.isVisible = false

        isClosing = true
        val animDuration = 100L

        binding.detailLayout.isVisible = true

        val transition = androidx.transition.AutoTransition().setDuration(animDuration).setInterpolator(DecelerateInterpolator())
        UiExtensions.addEndListener(transition) { dismissAllowingStateLoss() }
        androidx.transition.TransitionManager.beginDelayedTransition(binding.container as ViewGroup, transition)

        resetImagePosition()
        closeAnimator = binding.infoLayout.animate()
            .translationY(hiddenOffset)
            .setDuration(animDuration)
            .setInterpolator(DecelerateInterpolator())
        closeAnimator?.start()
    }

    /**
     * Fills the summary section and rebuilds the tag views, the pager items and the action-button
     * visibility from info. Views are cleared before being refilled, so calling this again for a
     * new user, as showNextUser does, does not duplicate tags.
     */
    fun bindUserInfo(info: UserInfo) {
        val isDetailPage = activity is UserDetailActivity
        val empty = ""
        val flag: String
        // A flag prefix is added only outside UserDetailActivity and only when the user's raw_loc
        // differs from the signed-in user's; an empty or null raw_loc falls back to "PH".
        if (!isDetailPage && info.raw_loc != LoginModel.currentUser.raw_loc) {
            val rawLoc = info.raw_loc
            val countryCode = if (rawLoc != null && rawLoc.length != 0) rawLoc else "PH"
            // turns the two-letter country code into its flag emoji
            flag = if (countryCode.length != 0) {
                val first = Character.codePointAt(countryCode, 0) + 127397
                val second = Character.codePointAt(countryCode, 1) + 127397
                String(Character.toChars(first)) + String(Character.toChars(second))
            } else {
                ""
            }
        } else {
            flag = ""
        }
        binding.name.text = flag + info.nickname
        binding.name.requestLayout()
        binding.nicknameShow.text = flag + info.nicknameShow
        binding.age.text = info.age.toString()
        // The online label is made visible only for a non-empty status; otherwise its current
        // visibility is left as it is.
        if (info.online_status != null) {
            if (info.online_status!!.length > 0) {
                binding.newOnlineStatus.isVisible = true
                binding.newOnlineStatus.text = info.online_status
            }
        }

        if (ConfigManager.getConfig().pets != null) {
            val petConfig = com.google.android.gms.measurement.internal.a.m() as Collection<*>?
            if (petConfig != null && !petConfig.isEmpty() && com.google.android.gms.measurement.internal.a.C()) {
                if (info.pet_info != null) {
                    binding.petTitle.isVisible = true
                    binding.petInfoLl.isVisible = true
                    binding.petTitle.text = info.nickname + "'s pet"
                    binding.petName.text = info.pet_info!!.nickname.toString()
                    ImageLoader.load(binding.petAvatar as ImageView, info.pet_info!!.avatar)
                } else {
                    binding.petTitle.isVisible = false
                    binding.petInfoLl.isVisible = false
                }
            }
        }

        // Entry 0 is the country text and entry 1, when present, the distance. The block is hidden
        // for the signed-in user's own profile.
        val locationTexts = info.countryCityLookTextAndDistance
        if (locationTexts != null && !locationTexts.isEmpty() &&
            info.user_id != LoginModel.currentUser.user_id
        ) {
            binding.countryCl.isVisible = true
            ImageLoader.load(binding.meAvatar as ImageView, LoginModel.currentUser.avatar)
            ImageLoader.load(binding.otherAvatar as ImageView, info.avatar)
            binding.country.text = locationTexts[0]
            if (locationTexts.size > 1) {
                binding.distance.isVisible = true
                binding.distance.text = locationTexts[1]
            } else {
                binding.distance.isVisible = false
            }
        } else {
            binding.countryCl.isVisible = false
        }

        // A non-empty star info list holds, in order, the background resource, the icon resource,
        // the name and the sign resource.
        val starInfo = AppUtils.getStarInfo(info.zodiac_index)
        if (starInfo.isEmpty()) {
            binding.starCl.isVisible = false
            binding.startTitle.isVisible = false
        } else {
            binding.startTitle.isVisible = true
            binding.starCl.isVisible = true
            binding.starCl.setBackgroundResource(starInfo[0] as Int)
            binding.starIcon.setImageResource(starInfo[1] as Int)
            binding.starName.text = starInfo[2] as String
            binding.starSign.setImageResource(starInfo[3] as Int)
        }

        // The relationship goal, when present, is inserted ahead of the user's own tags at index
        // 0.
        val allTags = ArrayList<TagItem>()
        if (info.tags != null) {
            allTags.addAll(info.tags!!)
        }
        if (info.relationship_goal != null) {
            val item = TagItem(info.relationship_goal?.tag, info.relationship_goal?.translation, false, 0)
            allTags.add(0, item)
        }

        // For one's own profile, showBioEdit() decides whether the bio shows; for others, the bio
        // shows whenever it is non-empty.
        if (LoginModel.currentUser.user_id == info.user_id) {
            binding.bio.isVisible = info.showBioEdit()
            binding.bio.text = if (info.showBioEdit()) info.bio else empty
        } else {
            binding.bio.isVisible = info.bio.length > 0
            binding.bio.text = info.bio ?: empty
        }

        // Tags whose type is not an interest type go to the select-tags flexbox; the interest
        // types go to the interests view further down.
        val selectTags = allTags.filter { !InterestsView.INTEREST_TAGS.contains(it.tag_type) }.toMutableList()
        binding.selectTagsFlexBox.removeAllViews()
        if (!selectTags.isEmpty()) {
            for ((index, item) in selectTags.withIndex()) {
                val tagBinding = ItemTagBinding.inflate(LayoutInflater.from(context))
                val params = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.marginEnd = ScreenUtils.dp2px(AppContext.get(), 4.5f)
                params.marginStart = ScreenUtils.dp2px(AppContext.get(), 4.5f)
                params.topMargin = ScreenUtils.dp2px(AppContext.get(), 4.5f)
                params.bottomMargin = ScreenUtils.dp2px(AppContext.get(), 4.5f)
                val tagView = tagBinding.root
                tagView.layoutParams = params
                tagView.text = item.tag_name
                // Backgrounds cycle with the tag's position: for example index 4 gives 4 % 3 = 1,
                // the second of the three backgrounds.
                when (index % 3) {
                    0 -> tagView.setBackgroundResource(2131233409)
                    1 -> tagView.setBackgroundResource(2131233408)
                    2 -> tagView.setBackgroundResource(2131233410)
                }
                // Tags are appended in order to the flexbox, which was emptied above.
                binding.selectTagsFlexBox.addView(tagView)
            }
            binding.selectTagsFlexBox.isVisible = true
        } else {
            binding.selectTagsFlexBox.isVisible = false
        }

        val bio = info.bio
        // The bio title is hidden only when there are no select tags and the bio is an empty
        // string.
        binding.bioTitle.isVisible = !(selectTags.isEmpty() && bio != null && bio.length == 0)

        // For other users, tags whose tag_id matches one of the signed-in user's tags get
        // isSameTome set. These are the same objects held in info.tags, so the mark sticks to
        // them, and this loop only ever sets it to true.
        if (!LoginModel.isSelf(info.user_id)) {
            for (item in allTags) {
                val myTags = LoginModel.currentUser.tags
                if (myTags != null) {
                    for (myTag in myTags) {
                        if (item.tag_id == myTag.tag_id) {
                            item.isSameTome = true
                        }
                    }
                }
            }
        }

        // Splits all tags into shared ones, shown in their own flexbox with 2.5 dp margins, and
        // the rest, passed to the interests view.
        val sameTags = ArrayList<TagItem>()
        val restTags = ArrayList<TagItem>()
        for (item in allTags) {
            if (item.isSameTome) {
                sameTags.add(item)
                continue
            }
            restTags.add(item)
        }

        binding.sameInterestsFlexBox.removeAllViews()
        for ((index, item) in sameTags.withIndex()) {
            val tagBinding = ItemTagBinding.inflate(LayoutInflater.from(context))
            val tagView = tagBinding.root
            tagView.text = item.tag_name
            val params = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.marginEnd = ScreenUtils.dp2px(AppContext.get(), 2.5f)
            params.marginStart = ScreenUtils.dp2px(AppContext.get(), 2.5f)
            params.topMargin = ScreenUtils.dp2px(AppContext.get(), 2.5f)
            params.bottomMargin = ScreenUtils.dp2px(AppContext.get(), 2.5f)
            tagView.layoutParams = params
            when (index % 3) {
                0 -> tagView.setBackgroundResource(2131233409)
                1 -> tagView.setBackgroundResource(2131233408)
                2 -> tagView.setBackgroundResource(2131233410)
            }
            binding.sameInterestsFlexBox.addView(tagView)
        }
        binding.sameInterestsTitle.isVisible = !sameTags.isEmpty()

        (binding.interests as InterestsView).tagColor = Color.parseColor("#141C2F")
        (binding.interests as InterestsView).populate(restTags)
        // The interests title appears only if some remaining tag has an interest type.
        binding.interestsTitle.isVisible =
            !restTags.filter { InterestsView.INTEREST_TAGS.contains(it.tag_type) }.isEmpty()

        if (info.is_superlike) {
            val drawable = AppContext.get().resources.getDrawable(2131690876)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.age.setCompoundDrawables(null, null, drawable, null)
        } else {
            binding.age.setCompoundDrawables(null, null, null, null)
        }

        // Replaces the pager's items with the non-null photos of info and refreshes it.
        val pagerAdapter = binding.viewPager.adapter as PhotoPagerAdapter
        val photos = info.photos
        pagerAdapter.items.clear()
        pagerAdapter.items.addAll(photos.filterNotNull())
        pagerAdapter.notifyDataSetChanged()

        // Same rules as in onViewCreated, but without the showActionBar condition.
        binding.accost.isVisible =
            if (activity != null && activity is MainActivity && info.is_accost_version) {
                val directMessages = RemoteConfig.getInt("direct_messages_new", 0)
                directMessages == 1 || directMessages == 2 ||
                    LoginModel.currentUser.purchased_remaining_accost_times > 0
            } else {
                false
            }
        binding.superLike.isVisible = activity != null && activity is MainActivity &&
            (RemoteConfig.getBoolean("superlike", false) ||
                LoginModel.currentUser.superlike_remaining_times > 0)
        // The message card is hidden first, so a user without a super-like message doesn't keep
        // the previous user's card.
        binding.superLikeCl.isVisible = false
        val superlike = info.superlike
        if (superlike != null && superlike.is_superlike) {
            val leaveMessage = info.superlike?.leave_message
            if (leaveMessage != null && leaveMessage.length > 0) {
                binding.superLikeCl.isVisible = true
                binding.leaveMessage.text = info.superlike!!.leave_message!!
            }
        }
    }

    /**
     * Fills the detail section: aptitudes, gender, online status, bio, name with flag, pet,
     * certification, location, zodiac and a tag list. It runs once from onViewCreated and again
     * each time the detail model delivers a non-null UserInfo.
     */
    fun bindDetailInfo(info: UserInfo) {
        val aptitudes = info.aptitudes
        var flag = ""
        val aptitudeText: String
        // Translations are joined with ", " plus one trailing space. For example ["A", "B"] gives
        // "A, B ", and a hidden or null list gives "".
        if (aptitudes != null && info.show_aptitude) {
            var joined = ""
            for ((index, goal) in aptitudes.withIndex()) {
                if (index != 0) {
                    joined = joined + ", "
                }
                joined = "$joined${goal.translation}"
            }
            aptitudeText = "$joined "
        } else {
            aptitudeText = ""
        }
        binding.aptitude.text = aptitudeText
        binding.gender.text = if (info.isGirl()) "Female" else "Male"
        binding.onlineStatus.text = info.online_status
        binding.onlineStatus.isVisible = !info.online_status.isNullOrEmpty()
        binding.detailBio.visibility = View.VISIBLE
        binding.detailBio.text = info.bio ?: ""

        // Same flag rule as in bindUserInfo; here flag starts as "" and stays so when the rule
        // doesn't apply.
        if (activity !is UserDetailActivity && info.raw_loc != LoginModel.currentUser.raw_loc) {
            val rawLoc = info.raw_loc
            val countryCode = if (rawLoc != null && rawLoc.length != 0) rawLoc else "PH"
            // turns the two-letter country code into its flag emoji
            flag = if (countryCode.length != 0) {
                val first = Character.codePointAt(countryCode, 0) + 127397
                val second = Character.codePointAt(countryCode, 1) + 127397
                String(Character.toChars(first)) + String(Character.toChars(second))
            } else {
                ""
            }
        }

        if (ConfigManager.getConfig().pets != null) {
            val petConfig = com.google.android.gms.measurement.internal.a.m() as Collection<*>?
            if (petConfig != null && !petConfig.isEmpty() && com.google.android.gms.measurement.internal.a.C()) {
                // The pet rows read from the fragment's userInfo field rather than from the info
                // argument.
                if (userInfo?.pet_info != null) {
                    binding.petTitle.isVisible = true
                    binding.petInfoLl.isVisible = true
                    binding.petTitle.text = userInfo!!.nickname + "'s pet"
                    binding.petName.text = userInfo!!.pet_info!!.nickname.toString()
                    ImageLoader.load(binding.petAvatar as ImageView, userInfo!!.pet_info!!.avatar)
                } else {
                    binding.petTitle.isVisible = false
                    binding.petInfoLl.isVisible = false
                }
            }
        }

        binding.detailName.text = flag + info.nickname
        binding.detailAge.text = info.age.toString()
        binding.authentication.isVisible = info.certified == true
        binding.countryCity.text = info.countryCityLookText

        // A non-empty zodiac list supplies the drawable resource at index 0 and the label at index
        // 2; the icon is tinted white.
        val zodiacInfo = AppUtils.getZodiacInfo(info.zodiac_index)
        if (zodiacInfo.isEmpty()) {
            binding.zodiac.isVisible = false
        } else {
            binding.zodiac.isVisible = true
            val resources = AppContext.get().resources
            val drawable = resources.getDrawable(zodiacInfo[0] as Int)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.setTint(Color.parseColor("#ffffff"))
            binding.zodiac.setCompoundDrawables(drawable, null, null, null)
            binding.zodiac.text = zodiacInfo[2] as String
        }

        // The tag list is shown only when both the bio and the tags are non-empty. A fresh layout
        // manager and adapter are created on each call, and only tag names are copied into the new
        // items.
        if (!TextUtils.isEmpty(info.bio)) {
            val tags = info.tags
            if (tags != null && !tags.isEmpty()) {
                binding.tagsRecyclerview.isVisible = true
                val manager: FlexboxLayoutManager = NoScrollFlexboxLayout(requireActivity())
                manager.flexDirection = com.google.android.flexbox.FlexDirection.ROW
                manager.flexWrap = com.google.android.flexbox.FlexWrap.WRAP
                manager.justifyContent = com.google.android.flexbox.JustifyContent.FLEX_START
                binding.tagsRecyclerview.layoutManager = manager
                val tagAdapter = TagsAdapter(3)
                binding.tagsRecyclerview.adapter = tagAdapter
                val items = ArrayList<TagItem>()
                for (item in info.tags!!) {
                    items.add(TagItem(tag_name = item.tag_name))
                }
                tagAdapter.B(items)

                // measures one tag to size the single-row tag list
                val measureTag = ItemTagBinding.create(requireActivity().layoutInflater).tag
                measureTag.text = "text"
                // Measuring with (0, 0) passes MeasureSpec.UNSPECIFIED for both axes, giving the
                // tag's natural height. The list height is that plus 10 dp: for example a 60 px
                // tag at density 3 gives 60 + 30 = 90 px.
                measureTag.measure(0, 0)
                val params = binding.tagsRecyclerview.layoutParams
                val measuredHeight = measureTag.measuredHeight
                params.height = ScreenUtils.dp2px(AppContext.get(), 10.0f) + measuredHeight
                // Returns early so the hide below applies only when the tag list was not built.
                return
            }
        }
        binding.tagsRecyclerview.isVisible = false
    }

    /**
     * Both model accessors return view models scoped to this fragment, created on first access by
     * the viewModels delegate.
     */
    fun homeModel(): OfoHomeModel {
        return homeViewModel
    }

    fun detailModel(): UserDetailModel {
        return userDetailViewModel
    }

    /**
     * Places the animation image at the thumbnail's rectangle passed in the arguments: "width",
     * "height", "marginStart" and "marginTop", each defaulting to 0 when missing. onViewCreated
     * uses this for the start of the enter animation and close() for the end of the exit.
     */
    fun resetImagePosition() {
        val startWidth = requireArguments().getInt("width", 0)
        val startHeight = requireArguments().getInt("height", 0)

        binding.animImageLayout.layoutParams.width = startWidth
        binding.animImageLayout.layoutParams.height = startHeight
        (binding.animImageLayout.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
            requireArguments().getInt("marginStart", 0)
        (binding.animImageLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            requireArguments().getInt("marginTop", 0) - kotlinx.coroutines.D_2.C()
    }

    /**
     * Shows either the animation image or the pager, never both: true puts the image in front and
     * hides the pager.
     */
    fun showAnimImage(show: Boolean) {
        binding.viewPager.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.animImageLayout.visibility = if (!show) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        const val INITIAL_STYLE = 0

        @JvmStatic
        fun showNextUser(fragment: NewUserInformationDialogFragment, info: UserInfo) {
            val pager = fragment.binding.viewPager
            val hostActivity = AppUtils.getActivity(fragment.requireContext()) as FragmentActivity
            pager.adapter = PhotoPagerAdapter(hostActivity, fragment.binding.viewPager, info, fragment.source)
            fragment.userInfo = info
            if (LoginModel.currentUser.user_id != fragment.userInfo!!.user_id) {
                fragment.detailModel().loadUserInfo(fragment.userInfo!!.user_id)
            }
            fragment.userInfo?.let {
                val event = Events.create("view_picture", "action", "enter", "source", "next_view_picture")
                event.put("other_user_id", it.user_id)
                event.send()
            }
            fragment.bindUserInfo(fragment.userInfo!!)
            fragment.bindDetailInfo(fragment.userInfo!!)
        }
    }
}
