/*
 * Builds a full-screen dialog over the calling list. onCreateView binds every view by id into a
 * HomeBinding. onViewCreated reads the arguments, sizes the photo area and panels, wires clicks
 * and LiveData observers to small handler classes that each get this fragment, then posts the
 * opening step on headerPanel. showUser fills the pager, indicator and profile texts for one
 * UserInfo, and applyUserInfo reuses it when the next user is shown. Likes and passes go through
 * OfoHomeModel, and their results come back through the observers. closeWithAnimation runs at most
 * once, guarded by isClosing, and onClose then dismisses this dialog and any host.
 */
package com.sylabex.ofo.business.user

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.viewpager2.widget.ViewPager2
import app.animation.TransitionBuilder
import app.animation.TransitionManagerUtils
import app.thread.TimeUtils
import app.ui.binding.HomeBinding
import com.bumptech.glide.Glide
import com.sylabex.bill.ActionRunnable
import com.sylabex.compat.BaseActivity
import com.sylabex.compat.DensityUtils
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.home.adapter.UserSelectListener
import com.sylabex.ofo.business.home.superlike.SuperLikeBackKeyListener
import com.sylabex.ofo.business.home.view.TopCropImageView
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.views.InterestsView
import com.sylabex.ofo.business.timeline.viewmodels.UserDetailModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ui.common.CircleIndicator2
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imlib.RongIMClient
import listener.PageChangeListener

/**
 * A user's photos over the list they were tapped in: the tapped photo (headerPanel) grows from the
 * caller's rectangle to the pager, the profile slides up below it, and closing runs the way back.
 * With a queue of users (selectedTags), a like or a pass moves on to the next one.
 *
 * Arguments: userInfo, pos (photo shown first), width / height / marginStart / marginTop (the
 * tapped photo's rectangle on screen), showActionBar, source, slide (shown by
 * UserInformationHostFragment, which swaps the next user in) and showTransitionAnimation.
 */
@AndroidEntryPoint
class UserInformationDialogFragment : Hilt_UserInformationDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and read by every handler and companion function; being lateinit,
     * reading it before then throws.
     */
    lateinit var binding: HomeBinding

    /**
     * The user on screen, set by showUser; onClick does nothing while it is null.
     */
    var userInfo: UserInfo? = null

    /** The users to show one after another, head first; the head is the one on screen. */
    var selectedTags: MutableList<UserInfo> = ArrayList()

    /** Told of every photo page selected, so the caller's list can follow. */
    var helper: PageChangeListener? = null

    /** Reports a photo (the "more" action). */
    var photoActionAdapter: UserSelectListener? = null

    /** The tapped image; its drawable starts the opening animation without a load. */
    var preview: ImageView? = null

    /** The host dialog when shown through UserInformationHostFragment. */
    var hostSlot: UserScreenConfig? = null

    /** True while the profile is scrolled up over the photos; back then does not close. */
    var detailShown = false

    // On-screen y of the profile's title, stats and bottom rows (OpenLayoutSetup measures them).
    var lastWidth = 0
    var lastHeight = 0
    var lastMargin = 0

    /**
     * Kept so onDestroyView can cancel the bottom panel's closing slide if the view goes before
     * the slide ends.
     */
    var toolbarAnimator: ViewPropertyAnimator? = null

    /**
     * Set when closing starts, so a second tap on a close view cannot start the reverse animation
     * again.
     */
    private var isClosing = false
    /**
     * The "source" argument, or empty when absent; handed to each photo pager adapter.
     */
    private var source = ""
    /**
     * Screen height minus photo height, never below 0: how far bottomPanel sits below its place
     * while hidden. Example: a 1080 x 2340 screen gives a photo height of 1440 and an offset of
     * 900.
     */
    private var hiddenOffset = 0f

    val ofoHomeModel: OfoHomeModel by viewModels()
    /**
     * The JvmName renames the generated getter, so it does not clash on the JVM with the explicit
     * getUserDetailModel below.
     */
    @get:JvmName("userDetailModelDelegate")
    private val userDetailModel: UserDetailModel by viewModels()

    fun getUserDetailModel(): UserDetailModel = userDetailModel

    /**
     * False when there are no arguments or no "slide" key.
     */
    fun isSlideEnabled(): Boolean = arguments?.getBoolean("slide", false) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the full-screen style applies to it.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_user_information, container, false)
        // The type argument at each call is cast at the call site, so a wrong type in the list
        // below fails with ClassCastException when the binding is built.
        fun <T : View> v(id: Int): T = root.findViewById(id)
        // Arguments must follow HomeBinding's constructor order; many share a type, so a swap
        // would still compile.
        binding = HomeBinding(
            root as FrameLayout, v<ImageView>(R.id.avatarImage), v<LinearLayout>(R.id.infoContainer),
            v<TextView>(R.id.nameText), v<TopCropImageView>(R.id.coverImage), v<RelativeLayout>(R.id.headerPanel),
            v<ImageView>(R.id.backgroundImage), v<ImageView>(R.id.badgeImage), v<TextView>(R.id.ageText),
            v<TextView>(R.id.genderText), v<TextView>(R.id.levelText), v<ImageView>(R.id.verifiedImage),
            v<LinearLayout>(R.id.tagsContainer), v<ConstraintLayout>(R.id.statsPanel), v<TextView>(R.id.followText),
            v<ImageView>(R.id.followIcon), v<LinearLayout>(R.id.actionsContainer), v<TextView>(R.id.likesText),
            v<TextView>(R.id.commentsText), v<ConstraintLayout>(R.id.footerPanel), v<TextView>(R.id.shareText),
            v<View>(R.id.divider), v<FrameLayout>(R.id.mediaFrame), v<TextView>(R.id.durationText),
            v<CircleIndicator2>(R.id.pageIndicator), v<ConstraintLayout>(R.id.bottomPanel), v<TextView>(R.id.titleText),
            v<InterestsView>(R.id.interestsView), v<ImageView>(R.id.shieldIcon), v<ImageView>(R.id.starIcon),
            v<ImageView>(R.id.crownIcon), v<TextView>(R.id.rankText), v<TextView>(R.id.scoreText),
            v<TextView>(R.id.viewsText), v<ImageView>(R.id.closeIcon), v<LinearLayout>(R.id.tabsContainer),
            v<TextView>(R.id.tabOneText), v<TextView>(R.id.tabTwoText), v<View>(R.id.separator),
            v<ImageView>(R.id.playIcon), v<NestedScrollView>(R.id.scrollView), v<RecyclerView>(R.id.recyclerView),
            v<TextView>(R.id.emptyText), v<TextView>(R.id.retryText), v<LinearLayout>(R.id.buttonsContainer),
            v<ConstraintLayout>(R.id.contentPanel), v<RecyclerView>(R.id.gridRecycler), v<TextView>(R.id.noticeText),
            v<ViewPager2>(R.id.pager), v<ImageView>(R.id.menuIcon), v<ImageView>(R.id.moreIcon),
            v<FrameLayout>(R.id.overlayFrame), v<TextView>(R.id.moreText),
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Without a userInfo argument the dialog closes at once, since the rest of the setup needs
        // a user.
        val info = args.getSerializable("userInfo") as UserInfo?
        if (info == null) {
            dismissAllowingStateLoss()
            return
        }
        // Outside touches and normal cancel are turned off, and key presses go to the key listener
        // instead; a zero dim leaves the list behind undarkened.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.setDimAmount(0f)
            setOnKeyListener(SuperLikeBackKeyListener(this@UserInformationDialogFragment, 2))
        }
        source = args.getString("source") ?: ""
        val screenWidth = resources.displayMetrics.widthPixels
        // Photos are 3:4 portrait across the full width: 1080 px wide gives 1440 px high.
        val photoHeight = screenWidth * 4 / 3
        hiddenOffset = (resources.displayMetrics.heightPixels - photoHeight).toFloat().coerceAtLeast(0f)
        binding.separator.layoutParams.height = photoHeight
        // bottomPanel is at least hiddenOffset tall, the same distance it is moved down while
        // hidden.
        binding.bottomPanel.minimumHeight = hiddenOffset.toInt()
        (binding.mediaFrame.layoutParams as FrameLayout.LayoutParams).topMargin =
            DensityUtils.getStatusBarHeight(this)
        (binding.overlayFrame.layoutParams as FrameLayout.LayoutParams).topMargin =
            DensityUtils.getStatusBarHeight(this)

        // Each selected page goes to a new PhotoPageSelected built with this fragment.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = PhotoPageSelected(this@UserInformationDialogFragment).invoke(position)
        })
        // The first page is the "pos" argument, or 0 when absent.
        showUser(info, args.getInt("pos", 0))
        // Reusing the tapped image's drawable shows the cover before any load; nothing happens
        // when preview or its drawable is null.
        preview?.drawable?.let { binding.coverImage.setImageDrawable(it) }

        // The tapped photo's rectangle is where the opening animation starts.
        (binding.headerPanel.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Missing values give 0, and a width of 0 later skips both the opening animation and
            // the closing one.
            width = args.getInt("width", 0)
            height = args.getInt("height", 0)
            marginStart = args.getInt("marginStart", 0)
            topMargin = args.getInt("marginTop", 0)
        }
        // The profile panel starts pushed down; the else branch below sets it back to 0 at once.
        binding.bottomPanel.translationY = hiddenOffset

        // Background and menu both close; close, more and play report the current photo (see
        // onClick).
        for (button in listOf(binding.backgroundImage, binding.menuIcon)) button.setOnClickListener(this)
        for (button in listOf(binding.closeIcon, binding.moreIcon, binding.playIcon)) button.setOnClickListener(this)
        binding.followIcon.setOnClickListener(this)
        binding.verifiedImage.setOnClickListener(this)
        binding.scrollView.setOnScrollChangeListener(ScrollAlphaListener(this, 3))

        // Observers get viewLifecycleOwner, the view's lifecycle rather than the fragment's.
        LiveDataUtils.observe(viewLifecycleOwner, ofoHomeModel.followResult, FollowBackResultHandler(this))
        LiveDataUtils.observe(viewLifecycleOwner, ofoHomeModel.passResult, DislikeResultHandler(this))
        LiveDataUtils.observe(viewLifecycleOwner, ofoHomeModel.error, NetErrorToast(this))
        LiveDataUtils.observe(viewLifecycleOwner, userDetailModel.accostInfoLiveData, OpenAccostConversation(this))
        LiveDataUtils.observe(viewLifecycleOwner, userDetailModel.ofoHomeList, SelectedTagsUpdater(this))
        LiveDataUtils.observe(viewLifecycleOwner, userDetailModel.error, NetErrorHideLoading(this))

        // The animated open needs the flag (default true) and a start width above 0. Otherwise the
        // posted block shows the end state at once: UserInfoDialogRunnable with 1, the panel at 0,
        // then OpenLayoutSetup. Posting runs either step on a later main-thread turn, after this
        // setup returns.
        if (args.getBoolean("showTransitionAnimation", true) && binding.headerPanel.layoutParams.width > 0) {
            binding.headerPanel.post(UserInfoDialogRunnable(this, 2))
        } else {
            binding.headerPanel.post {
                UserInfoDialogRunnable(this, 1).run()
                binding.bottomPanel.translationY = 0f
                OpenLayoutSetup(this).invoke()
            }
        }
    }

    /** Shows info's photos from page pos and their profile; the action row waits for the open. */
    private fun showUser(info: UserInfo, pos: Int) {
        userInfo = info
        // Only another user's profile is fetched; a user viewing their own gets no request.
        if (info.user_id != LoginModel.currentUser.user_id) userDetailModel.viewHome(info.user_id)
        val adapter = PhotoPagerFragmentAdapter(this, binding.pager, info, source)
        // Null photo entries are dropped, so pages and photo indexes count only real photos.
        adapter.items.addAll(info.photos.filterNotNull())
        binding.pager.adapter = adapter
        // false jumps to the page without a scroll animation.
        binding.pager.setCurrentItem(pos, false)
        // Bound after the adapter is set, so the indicator follows the new pages.
        binding.pageIndicator.setViewPager(binding.pager)
        binding.nameText.text = "${info.nicknameShow}, ${info.age}"
        binding.followText.text = info.countryCityLookText
        binding.ageText.text = info.bio
        // ageText shows the bio and collapses when the bio is null or empty.
        binding.ageText.visibility = if (info.bio.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Null tags give an empty list.
        binding.interestsView.populate(ArrayList(info.tags.orEmpty()))
        // Both action rows follow "showActionBar", which is hidden by default.
        val showActions = requireArguments().getBoolean("showActionBar", false)
        binding.tagsContainer.visibility = if (showActions) View.VISIBLE else View.GONE
        binding.actionsContainer.visibility = if (showActions) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // Clicks are ignored until showUser has set a user.
        val info = userInfo ?: return
        when (v) {
            binding.backgroundImage, binding.menuIcon -> closeWithAnimation()
            // The report gets the photo on the current page, or an empty string when that index
            // has no photo.
            binding.closeIcon, binding.moreIcon, binding.playIcon ->
                photoActionAdapter?.onUserSelected(info, info.photos.filterNotNull().getOrNull(binding.pager.currentItem) ?: "")
            binding.verifiedImage -> like(info)
            binding.followIcon -> {
                (activity as? BaseActivity)?.showLoading()
                // The result comes back through passResult, observed in onViewCreated.
                ofoHomeModel.passUser(binding.pager.currentItem, info, "", "view_picture", 1)
            }
        }
    }

    /**
     * A like costs diamonds (consume_diamonds, at least 10) or one of the day's follows; without
     * them the lack-of-diamonds or follow-limit dialog opens (ActionRunnable 21, 22, 23) instead.
     */
    private fun like(info: UserInfo) {
        val user = LoginModel.currentUser
        // A missing key means true, so diamonds are checked by default. Example: 9 diamonds stops
        // here and 10 goes on; no diamonds are taken off locally.
        if (ConfigValues.getBoolean("consume_diamonds", true)) {
            if (user.diamonds < 10L) {
                Handler(Looper.getMainLooper()).post(ActionRunnable(this, 21))
                return
            }
        } else {
            // Before any checkDiamondsResult arrives the limit is 0, so a used count of 0 already
            // meets it.
            val dailyLimit = ofoHomeModel.checkDiamondsResult.value?.follow?.right_slides_everyday ?: 0
            if (ConfigValues.getBoolean("infinity_follow", false)) {
                // With infinity_follow the daily limit applies only once the user's deadline passed.
                if (user.deadline < TimeUtils.now() && user.today_used_follow_times >= dailyLimit) {
                    Handler(Looper.getMainLooper()).post(ActionRunnable(this, 22))
                    return
                }
            } else if (user.today_used_follow_times >= dailyLimit) {
                Handler(Looper.getMainLooper()).post(ActionRunnable(this, 23))
                return
            }
            // The day's count is raised and saved before the follow request is sent. Example: 2
            // used of a limit of 3 passes and becomes 3, and the next like stops at 3 >= 3.
            user.today_used_follow_times = user.today_used_follow_times + 1
            LoginModel.updateUserInfo(user)
        }
        // Liking takes the user off the IM blacklist, keyed by gened_id, with no callback.
        RongIMClient.getInstance().removeFromBlacklist(info.gened_id, null)
        (activity as? BaseActivity)?.showLoading()
        // photos.size here also counts null entries, which the pager drops.
        ofoHomeModel.followUser(binding.pager.currentItem, info, "view_picture", "", info.photos.size)
    }

    /** The photo copy over the pager: shown while it animates, hidden once the pager is in place. */
    fun setPhotoVisible(visible: Boolean) {
        // INVISIBLE, unlike GONE, keeps the panel's size and margins in layout.
        binding.headerPanel.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Runs the opening animation backwards, then closes (CloseTransitionCallback). */
    fun closeWithAnimation() {
        if (isClosing) return
        isClosing = true
        val args = requireArguments()
        // With no start rectangle to return to, the dialog closes at once without animating.
        if (args.getInt("width", 0) <= 0) {
            onClose()
            return
        }
        // The photo copy is shown again and the bars over the pager are removed, so only the photo
        // moves back.
        setPhotoVisible(true)
        for (bar in listOf(binding.mediaFrame, binding.overlayFrame, binding.infoContainer, binding.shieldIcon)) {
            bar.visibility = View.GONE
        }
        // 100 ms and decelerating, the same duration as the bottom panel's slide below, so both
        // end together.
        val transition = TransitionBuilder().setDuration(100).setInterpolator(DecelerateInterpolator())
        // When the transition ends, a CloseTransitionCallback built with this fragment gets it.
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) = CloseTransitionCallback(this@UserInformationDialogFragment).invoke(transition)
        })
        // The transition is begun before headerPanel's params change below, the order a delayed
        // transition needs to capture that change.
        TransitionManagerUtils.beginDelayedTransition(binding.rootView, transition)
        (binding.headerPanel.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = args.getInt("width", 0)
            height = args.getInt("height", 0)
            marginStart = args.getInt("marginStart", 0)
            topMargin = args.getInt("marginTop", 0)
        }
        // Reassigning the same params object goes through setLayoutParams, which requests a new
        // layout; changing the fields alone does not.
        binding.headerPanel.layoutParams = binding.headerPanel.layoutParams
        // The profile slides back down by hiddenOffset at the same time.
        toolbarAnimator = binding.bottomPanel.animate().translationY(hiddenOffset).setDuration(100L)
        toolbarAnimator?.start()
    }

    /** Closes this dialog, and its host when it was shown through one. */
    fun onClose() {
        // Allowing state loss lets the close go through even after the state was saved.
        dismissAllowingStateLoss()
        // hostSlot is null when the dialog is shown directly; then only this dialog closes.
        hostSlot?.config?.dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // The running slide is stopped so it does not go on after the view is destroyed.
        toolbarAnimator?.cancel()
        super.onDestroyView()
    }

    companion object {
        const val EMPTY_VALUE = ""

        /** Moves the profile out sideways: to the right after a like, to the left after a pass. */
        @JvmStatic
        fun playEntranceAnimation(fragment: UserInformationDialogFragment, liked: Boolean) {
            val root = fragment.binding.root
            // The move is the full root width: on a 1080 px root, +1080 after a like and -1080
            // after a pass, over 200 ms.
            root.animate().translationX(if (liked) root.width.toFloat() else -root.width.toFloat())
                .setDuration(200L).start()
        }

        /** Shows the next user in this same dialog, from the first photo. */
        @JvmStatic
        fun applyUserInfo(fragment: UserInformationDialogFragment, info: UserInfo) {
            (fragment.activity as? BaseActivity)?.hideLoading()
            fragment.showUser(info, 0)
            com.facebook.appevents.cloudbridge.d_2.w(Glide.with(fragment).load(info.photos.firstOrNull()), CoverImageSetter(fragment))
            // The profile scroll returns to the top for the new user.
            fragment.binding.scrollView.scrollTo(0, 0)
        }
    }
}
