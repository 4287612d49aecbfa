/*
 * Drives the home screen's swipeable card stack. It builds the CardStackLayoutManager and
 * CardStackAdapter, binds the action buttons, observes OfoHomeModel's LiveData streams through
 * separate handler objects and requests cards through loadCards. Card actions come from button
 * clicks or EventBus events, and many end the same way: a CardSwipeSetting is written into the
 * layout manager and swipe() is called so the top card leaves in a chosen direction. Position,
 * room card and flag state sits in public fields, and the listener and handler objects receive the
 * fragment itself. onViewCreated assigns adapter and cardDataSortHelper and registers with
 * EventBus and AppConfigManager, so it must run before the event and click methods; onDestroyView
 * undoes those registrations.
 */
package com.sylabex.ofo.business.home

import com.sylabex.ofo.business.home.batch.BatchSendHelper
import events.AccostLimitReachedEvent
import events.AccostSuccessEvent
import events.BatchSendFinishedEvent
import events.BlockUserEvent
import events.DismissEvent
import events.EnterRoomFailedEvent
import events.FollowUserEvent
import events.HomeCardSharkEvent
import events.LeaveCardPhotoEvent
import events.LeaveHomeFragmentEvent
import events.SuperLikeDiamondFreeDialogShowEvent
import events.SuperLikeEvent
import events.SuperLikeTipDialogDisEvent
import events.UpdatePhotoEvent
import app.thread.TimeUtils
import app.ui.binding.HomeFragmentBinding
import app.context.AppHelper
import swipe.CardSwipeSetting
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.compat.BaseActivity
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.config.Refreshable
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.adapter.CardStackAdapter
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.batch.BatchSendDialog
import com.sylabex.ofo.business.home.boost.BuyBoostFailure
import com.sylabex.ofo.business.home.fragment.HomeBioBottomSheetDialogFragment
import com.sylabex.ofo.business.home.fragment.HomeLookForBottomSheetDialogFragment
import com.sylabex.ofo.business.home.fragment.HomePictureFourBottomSheetDialogFragment
import com.sylabex.ofo.business.home.fragment.HomeTagsBottomSheetDialogFragment
import com.sylabex.ofo.business.home.util.CardRerankHelper
import com.sylabex.ofo.business.home.util.GuideDialogHelper
import com.sylabex.ofo.business.home.util.HomeUtilListener
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.home.superlike.SuperLikeBuyDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.PicturesAbnormal
import com.sylabex.ofo.business.login.entity.SuperLikeGuidedPopup
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserActionBase
import com.sylabex.ofo.business.user.UserRecordBase
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyStringEvent
import com.sylabex.party.roomcard.PartyRoomCardView
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import com.sylabex.ui.cardstackview.Direction
import com.sylabex.ui.cardstackview.Duration
import com.sylabex.ui.cardstackview.StackFrom
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.reflect.TypeToken
import image.loadAnimatedDrawable
import tracker.ActivityTracker
import router.AppRouter
import dialogs.DialogUtils
import app.eventbus.EventBus
import app.eventbus.Subscribe
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Acts as the Refreshable listener added to AppConfigManager in onViewCreated, and as the
 * HomeUtilListener for its helpers.
 */
class HomeFragment : HomeFragmentBase(), HomeUtilListener, Refreshable {

    lateinit var binding: HomeFragmentBinding
    lateinit var adapter: CardStackAdapter
    /**
     * Shared at activity scope, so the card list and results survive this fragment's view being
     * recreated within the same activity.
     */
    val viewModel: OfoHomeModel by activityViewModels()

    var pendingRoomReason: String? = null
    var shouldUpdateButtons = false
    var pendingTask: Runnable? = null
    var tipImageView: ImageView? = null

    /**
     * The action buttons are rebuilt only once shouldUpdateButtons is set, while the drawer guide
     * check runs on every call.
     */
    override fun refresh() {
        if (shouldUpdateButtons) {
            updateActionButtons()
        }

        showDrawerDialogIfNeeded()
    }

    /**
     * Both conditions must hold: the config flag is exactly 1 or 2, and one of the two home button
     * slots is set to "direct_messages_new". For example, a flag of 2 with home_button_2 set to
     * "direct_messages_new" returns true, but a flag of 0 returns false whatever the slots hold.
     */
    fun isDirectMessagesNewEnabled(): Boolean {
        val groupMsgNew = ConfigValues.getInt("direct_messages_new", 0)
        if (groupMsgNew != 1 && groupMsgNew != 2) return false

        val home1 = ConfigValues.getString("home_button_1", "")
        val home2 = ConfigValues.getString("home_button_2", "")

        return home1 == "direct_messages_new" || home2 == "direct_messages_new"
    }

    var drawerDialogHelper: GuideDialogHelper? = null

    /** The accost fade scheduled for the card on top; cancelled when that card leaves. */
    var delayedTask: Runnable? = null

    /** Whether the action buttons were laid out for the first page already. */
    var updateActions: Boolean = false

    /** The accost button a follow result animates. */
    var overlayImage: android.widget.ImageView? = null

    /** The accost guide bubble on screen, dismissed when the card moves on. */
    var popupCallback: app.ui2.BubblePopup? = null

    /**
     * Runs at most one guide sequence per fragment instance: once drawerDialogHelper is assigned,
     * later calls return at once. It only runs on the day the account was created; create_time is
     * multiplied by 1000 to turn seconds into milliseconds. When the config list is empty it
     * returns before creating the helper, so a later call can try again.
     */
    fun showDrawerDialogIfNeeded() {
        if (drawerDialogHelper != null) return
        if (DateUtils.isToday(LoginModel.currentUser.create_time * 1000)) {
            val testKey = ConfigValues.getList(String::class.java, "register_information_trans_to_slide")
            if (testKey.isEmpty()) return

            val helper = GuideDialogHelper()
            helper.keyOrder = ArrayList()
            helper.flags = LinkedHashMap()
            val conditions = LinkedHashMap<String, Boolean>()
            // The local map and helper.conditions are the same object, so the checks below read
            // the same map the helper holds after fillConditions.
            helper.conditions = conditions
            helper.userId = "key_drawer_dialog"
            val order = ArrayList(ConfigValues.getList(String::class.java, "register_information_trans_to_slide"))
            helper.keyOrder = order
            // Holds which keys were already shown; if parsing gives null, an empty map is used, so
            // every key counts as not yet shown.
            val showMap: MutableMap<String, Boolean> = JsonUtils.gson.fromJson<MutableMap<String, Boolean>>(
                com.facebook.appevents.cloudbridge.d_2.r("key_drawer_dialog"),
                object : TypeToken<MutableMap<String, Boolean>>() {}.type
            ) ?: LinkedHashMap()
            helper.flags = showMap
            drawerDialogHelper = helper
            helper.fillConditions()

            // The first key in the configured order gates the whole chain: unless its condition is
            // true or it is already marked shown, no sheet appears on this call.
            if (order.isNotEmpty()) {
                if (!(conditions[order[0]] == true || (showMap.containsKey(order[0]) && showMap[order[0]] == true))) {
                    return
                }
            }

            for (key in order) {
                // Only keys that were already shown or whose condition is not explicitly false are skipped
                if ((showMap.containsKey(key) && showMap[key] == true) ||
                    conditions[key] != false) {
                    continue
                }
                // Each branch marks its key as shown before opening the sheet, then returns, so
                // one call opens at most one sheet and the next call moves on to a later key. Any
                // key other than "0" to "3" ends the loop without showing anything.
                when (key) {
                    "0" -> {
                        helper.markShown("0")
                        AppRouter.showBottomSheet(ActivityTracker.getCurrentActivity(), HomeTagsBottomSheetDialogFragment().also {
                            // The helper is wired in as the sheet's callback or listener, so the
                            // helper receives the sheet's result.
                            it.editCallback = helper
                        })
                        return
                    }

                    "1" -> {
                        helper.markShown("1")
                        AppRouter.showBottomSheet(ActivityTracker.getCurrentActivity(), HomeLookForBottomSheetDialogFragment().also {
                            it.listener = helper
                        })
                        return
                    }

                    "2" -> {
                        helper.markShown("2")
                        AppRouter.showBottomSheet(ActivityTracker.getCurrentActivity(), HomeBioBottomSheetDialogFragment().also {
                            it.listener = helper
                        })
                        return
                    }

                    "3" -> {
                        helper.markShown("3")
                        AppRouter.showBottomSheet(ActivityTracker.getCurrentActivity(), HomePictureFourBottomSheetDialogFragment().also {
                            it.statusCallback = helper
                        })
                        return
                    }

                    else -> return
                }
            }
        }
    }

    var superLikeGuidedPopup: SuperLikeGuidedPopup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeFragmentBinding.inflate(inflater)
        return binding.root
    }

    var accostSent = false

    /**
     * The bounds check comes first, so clicks while the stack is empty or past its end do nothing.
     * The loading indicator is shown before the accost info request for the current card's user.
     * Any exception, including a failed cast or a failed analytics call, is swallowed.
     */
    fun onAccostClick(view: View) {
        com.bumptech.glide.e_2.N(view)
        if (currentPosition < 0 || currentPosition >= adapter.data.size) {
            return
        }
        try {
            val userInfo = adapter.data[currentPosition] as? UserInfo ?: return

            (activity as? BaseActivity)?.showLoading()
            viewModel.getAccostInfo(userInfo.user_id)

            GAEvent("click").apply {
                putString("page_name", "home")
                putString("page_element", "accost_unfriend")
                putString("other_user_id", userInfo.user_id)
                putString("campaign", "social")
                track()
            }
        } catch (e: Exception) {
            // ignore exception
        }
    }

    /**
     * Destroys every native ad the adapter holds, then removes the fragment and the rerank helper
     * from AppConfigManager and unregisters from EventBus, all before the base class tears the
     * view down.
     */
    override fun onDestroyView() {
        val array = adapter.nativeAds
        val count = array.size()
        for (index in 0 until count) {
            val nativeAd = array.valueAt(index)
            nativeAd.destroy()
        }
        AppConfigManager.removeListener(this)
        EventBus.getDefault().unregister(this)
        AppConfigManager.removeListener(cardDataSortHelper)
        super.onDestroyView()
    }


    /**
     * Registration with AppConfigManager and EventBus happens before the adapter is assigned,
     * which is why onEnterRoomFailed checks that adapter is initialized.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppConfigManager.addListener(this)
        EventBus.getDefault().register(this)

        val application = OfoApp.instance
        if (AppHelper.isIn() && ConfigValues.getBoolean("deer_slide_card_new", true)) {
            binding.deerSlide.setImageResource(2131689728)
        }

        val cardStackView = binding.cardStackView
        // HomeCardStackListener gets the fragment and the view, so swipe callbacks go back into
        // this fragment's state.
        val manager = CardStackLayoutManager(
            requireContext(), HomeCardStackListener(
                this,
                cardStackView
            )
        ).apply {
            // Two cards are visible at once, the one behind is scaled to 95%, cards can be dragged
            // in any direction, and they tilt by at most 15 degrees.
            setStackFrom(StackFrom.None)
            setVisibleCount(2)
            setTranslationInterval(0.0f)
            setScaleInterval(0.95f)
            setSwipeable(true)
            setOverlayEnabled(true)
            setSwipeDirection(Direction.FREEDOM)
            setMaxDegree(15.0f)
        }
        cardStackView.layoutManager = manager
        // The adapter must exist before loadCards below, because loadCards reads adapter.data.
        adapter = CardStackAdapter(this, cardStackView, true)
        adapter.adLoader = PictureReportListener(this, 0)
        cardStackView.adapter = adapter

        // Each button gets its own listener instance, carrying the fragment and a distinct
        // integer.
        binding.backup.setOnClickListener(HomeClickListener(this, 1))
        binding.checkLayout.setOnClickListener(CardLikeClickListener(this, 0))
        binding.deleteLayout.setOnClickListener(HomeClickListener(this, 2))

        binding.superLike1.setOnClickListener(HomeClickListener(this, 3))
        binding.superLike2.setOnClickListener(HomeClickListener(this, 4))

        binding.accost1.setOnClickListener(HomeClickListener(this, 5))
        binding.accost2.setOnClickListener(HomeClickListener(this, 6))
        binding.batchLike1.setOnClickListener(HomeClickListener(this, 7))
        binding.batchLike2.setOnClickListener(HomeClickListener(this, 8))

        val topLayouts = listOf(binding.topLayout1, binding.topLayout2)

        val model = viewModel
        // Each LiveData stream has its own handler object, which receives the fragment; the
        // recommend handler also gets both top layouts.
        LiveDataUtils.observe(this, model.recommendData, HomeListResultHandler(this, topLayouts))
        LiveDataUtils.observe(this, model.followResult, FollowResultHandler(this, model))
        LiveDataUtils.observe(this, model.passResult, DislikeResultHandler(this))
        LiveDataUtils.observe(this, model.accostInfoLiveData, AccostInfoHandler(this))
        LiveDataUtils.observe(this, model.diamondsBalance, DiamondObserver(this))
        LiveDataUtils.observe(this, model.rewindResult, RecommendsCallback(this))
        LiveDataUtils.observe(this, model.error, LitNetErrorHandler(this))

        // The first load runs before cardDataSortHelper is assigned, so anything the load triggers
        // synchronously can't rely on the helper yet.
        loadCards(false)
        cardDataSortHelper = CardRerankHelper()
        cardDataSortHelper.adapter = adapter

        showDrawerDialogIfNeeded()
    }

    var clickPending = false

    lateinit var cardDataSortHelper: CardRerankHelper
    var superLikeSent = false

    /**
     * Analytics fire before the bounds check. An out-of-range index is caught, so the event still
     * goes out, with an empty user id.
     */
    fun onSuperLikeClick(view: View) {
        com.bumptech.glide.e_2.N(view)
        var irisId = ""
        try {
            val userInfo = adapter.data[currentPosition] as? UserInfo
            if (userInfo != null) {
                irisId = userInfo.user_id
            }
            GAEvent("click").apply {
                putString("page_name", "home")
                putString("page_element", "superlike")
                putString("other_user_id", irisId)
                putString("campaign", "social")
                track()
            }
        } catch (e: Exception) {

        }
        if (currentPosition < 0 || currentPosition >= adapter.data.size) {
            return
        }

        // All three conditions must hold for the purchase dialog: the feature flag is on,
        // super-like is placed in a home button slot, and the user has no remaining super-likes.
        // In that case no super-like is sent; the static pageName is set before the dialog is
        // shown.
        if (ConfigValues.getBoolean("superlike", false)
            && (ConfigValues.getString("home_button_1", "") == "superlike"
                    || ConfigValues.getString("home_button_2", "") == "superlike")
            && LoginModel.currentUser.superlike_remaining_times <= 0
        ) {
            activity?.let {
                val dialog = SuperLikeBuyDialog()
                SuperLikeBuyDialog.pageName = "home"
                DialogUtils.showDialog(it, dialog)
            }
            return
        }
        try {
            val userInfo = adapter.data[currentPosition] as? UserInfo ?: return
            // The current photo index is read through a fixed view tree: roomCardView, then its
            // first child, then that child's first child as a ViewPager2. If any cast or lookup
            // fails, the exception is swallowed and no super-like is sent.
            val cst = roomCardView as ConstraintLayout
            val child = cst.getChildAt(0) as ConstraintLayout
            val viewPager = child.getChildAt(0) as ViewPager2
            val currentItem = viewPager.currentItem
            val count = userInfo.photos.size
            ConfigValues.getBoolean("is_there_a_message", true)
            viewModel.superLike(userInfo, currentItem, count, "", 1)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns without tracking when currentPosition is out of range, so the dialog only opens over
     * a real card. from_slide is always false from here.
     */
    fun showBatchSendDialog() {
        val irisId = if (currentPosition >= 0 && currentPosition < adapter.data.size) {
            (adapter.data.getOrNull(currentPosition) as? UserInfo)?.user_id ?: ""
        } else {
            return
        }
        GAEvent("click").apply {
            setPageElement("batch_send_button")
            setPageName("home")
            putString("other_user_id", irisId)
            setCampaign("batch_send_request")
            track()
        }
        val batchSendDialog = BatchSendDialog().apply {
            arguments = bundleOf("from_slide" to false)
        }
        batchSendDialog.show(childFragmentManager, "")
    }

    /**
     * Starts at -1 and is set to 0 by the free-dialog event.
     */
    var superLikeFreeTime = -1L

    @Subscribe
    fun onSuperLikeDiamondFreeDialogShow(event: SuperLikeDiamondFreeDialogShowEvent) {
        superLikeFreeTime = 0
    }

    fun hideAllActionButtons() {
        binding.batchLike1.visibility = View.GONE
        binding.superLike1.visibility = View.GONE
        binding.accost1.visibility = View.GONE

        binding.batchLike2.visibility = View.GONE
        binding.superLike2.visibility = View.GONE
        binding.accost2.visibility = View.GONE
    }

    /**
     * Slot 2 only shows a button type that slot 1 is not already showing. If both slots say
     * "superlike", only superLike1 becomes visible. Accost buttons are hidden by the reset and are
     * not shown again here.
     */
    fun updateActionButtons() {
        // 重置
        hideAllActionButtons()

        val home1 = ConfigValues.getString("home_button_1", "")
        when (home1) {
            "batch_friend_request" -> {
                if (BatchSendHelper.isBatchSendEnabled()) {
                    binding.batchLike1.visibility = View.VISIBLE
                }
            }

            "superlike" -> {
                if (ConfigValues.getBoolean("superlike", false)) {
                    binding.superLike1.visibility = View.VISIBLE
                }
            }
        }

        val home2 = ConfigValues.getString("home_button_2", "")
        when (home2) {
            "batch_friend_request" -> {
                if (BatchSendHelper.isBatchSendEnabled() && binding.batchLike1.visibility != View.VISIBLE) {
                    binding.batchLike2.visibility = View.VISIBLE
                }
            }

            "superlike" -> {
                if (binding.superLike1.visibility != View.VISIBLE && ConfigValues.getBoolean(
                        "superlike",
                        false
                    )
                ) {
                    binding.superLike2.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Works on the layout manager's top card rather than currentPosition, and only swipes when
     * that card is a UserInfo.
     */
    @Subscribe
    fun onAccostSuccessEvent(event: AccostSuccessEvent) {
        val topPosition = binding.cardStackView.topPosition
        if (topPosition < 0 || topPosition >= adapter.data.size) {
            return
        }
        if (adapter.data[topPosition] !is UserInfo) {
            return
        }
        // The flag is set before swipe() starts, so the swipe callbacks see it already true.
        accostSent = true
        val setting = CardSwipeSetting(
            Direction.Right,
            Duration.Normal.duration,
            AccelerateInterpolator()
        )
        (binding.cardStackView.layoutManager as CardStackLayoutManager).setting.swipeSetting =
            setting
        binding.cardStackView.swipe()
    }

    /**
     * Swipes the top card left only when it belongs to the blocked user; blocking anyone else
     * leaves the stack alone.
     */
    @Subscribe
    fun onBlockUserSuccessEvent(event: BlockUserEvent) {
        val topPosition = binding.cardStackView.topPosition
        if (topPosition < 0 || topPosition >= adapter.data.size) {
            return
        }
        val cardItem = adapter.data[topPosition]
        if (cardItem !is UserInfo) {
            return
        }
        if (TextUtils.equals(event.userId, cardItem.user_id)) {
            val swipeSetting = CardSwipeSetting(
                Direction.Left,
                Duration.Normal.duration, AccelerateInterpolator()
            )
            (binding.cardStackView.layoutManager as CardStackLayoutManager).setting.swipeSetting =
                swipeSetting
            binding.cardStackView.swipe()
        }

    }

    var currentPosition = -1

    /**
     * Uses currentPosition. If it is -1 or past the end, the lookup throws and the exception is
     * swallowed, so no swipe happens.
     */
    @Subscribe
    fun onSuperLikeEvent(event: SuperLikeEvent) {
        try {
            val cardItem = adapter.data[currentPosition]
            if (cardItem !is UserInfo) {
                return
            }
            if (TextUtils.equals(cardItem.user_id, event.superLikeUserId.user_id)) {
                superLikeSent = true
                val swipe = CardSwipeSetting(
                    Direction.Right,
                    Duration.Normal.duration,
                    AccelerateInterpolator()
                )
                val layoutManager = binding.cardStackView.layoutManager as CardStackLayoutManager
                layoutManager.setting.swipeSetting = swipe
                binding.cardStackView.swipe()
            }
        } catch (e: Exception) {
            // ignore exception
        }
    }

    /**
     * Moves superLikeAnimator from where it sits in the window to a target of screen width minus
     * 78dp horizontally, level with checkLayout. At the same time superLike2 grows from 0 to 48dp
     * and scales from 0 to 1, all over 350 ms. For example, on a 1080px-wide screen at density 3,
     * 78dp is 234px, so the target x is 846px.
     */
    @Subscribe
    fun onSuperLikeTipDialogDisEvent(event: SuperLikeTipDialogDisEvent) {
        val animatorLocation = IntArray(2)
        binding.superLikeAnimator.getLocationInWindow(animatorLocation)
        val startX = animatorLocation[0]
        val startY = animatorLocation[1]
        val checkLocation = IntArray(2)
        binding.checkLayout.getLocationInWindow(checkLocation)
        val application = OfoApp.instance
        val targetX = DensityUtils.getScreenWidth(AppHelper.getContext()) - DensityUtils.dp2px(AppHelper.getContext(), 78.0f)
        val targetY = checkLocation[1]
        binding.superLikeAnimator.visibility = View.VISIBLE
        binding.superLike2.visibility = View.VISIBLE
        // superLike2 starts at zero size so the size animator can grow it;
        // SuperLikeAnimatorListener gets the 48dp target.
        val layoutParams = binding.superLike2.layoutParams
        layoutParams.width = 0
        layoutParams.height = 0
        binding.superLike2.layoutParams = layoutParams
        val moveX = ObjectAnimator.ofFloat(binding.superLikeAnimator, "translationX", 0.0f, (targetX - startX).toFloat())
        val moveY = ObjectAnimator.ofFloat(binding.superLikeAnimator, "translationY", 0.0f, (targetY - startY).toFloat())
        val targetSize = DensityUtils.dp2px(AppHelper.getContext(), 48.0f)
        val sizeAnimator = ValueAnimator.ofInt(0, targetSize)
        sizeAnimator.addUpdateListener(SuperLikeAnimatorListener(this, targetSize))
        val scaleY = ObjectAnimator.ofFloat(binding.superLike2, "scaleY", 0.0f, 1.0f)
        val scaleX = ObjectAnimator.ofFloat(binding.superLike2, "scaleX", 0.0f, 1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(moveX, moveY, sizeAnimator, scaleY, scaleX)
        animatorSet.duration = 350
        animatorSet.start()
    }

    var roomCardView: View? = null

    /**
     * Only acts when the current room card is a PartyRoomCardView. The event value is kept in
     * swipeReason, so swipe handling can tell why the card moved. "lock" swipes left, and every
     * other value, "click_view" included, swipes right.
     */
    @Subscribe
    fun onSwipeRoomCardViewEvent(event: PartyStringEvent) {
        val messages = arrayOf("onSwipeRoomCardViewEvent : ${event.value}")
        val builder = StringBuilder()
        val first = messages[0]
        if (!TextUtils.isEmpty(first)) {
            builder.append(first)
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("HomeFragment") && !TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, "HomeFragment", message)
        }
        val factory = roomCardView
        if (factory !is PartyRoomCardView) return
        val content = event.value
        swipeReason = content
        val swipeDirection = when (content) {
            "lock" -> Direction.Left
            "click_view" -> Direction.Right

            else -> Direction.Right
        }
        val setting = CardSwipeSetting(
            swipeDirection,
            Duration.Normal.duration,
            AccelerateInterpolator()
        )
        val layoutManager =
            binding.cardStackView.layoutManager as CardStackLayoutManager
        layoutManager.setting.swipeSetting = setting
        binding.cardStackView.swipe()
    }

    /**
     * Counts cards back from the one below the top until it reaches the followed user, counting
     * that card too, and rewinds by that many. For example, with topPosition 5 and the user at
     * index 3, it counts index 4 and then index 3, so it rewinds 2 cards. If the user is not
     * found, it counts every card before the top; with topPosition 0 it rewinds 0.
     */
    @Subscribe
    fun onHomeBackupEvent(event: FollowUserEvent) {
        var currentCount = 0
        for (i in binding.cardStackView.topPosition - 1 downTo -1 + 1) {
            val item = adapter.data[i]
            if (item is UserInfo && item.user_id == event.userId) {
                currentCount++
                break
            }
            currentCount++
        }
        binding.cardStackView.rewind(currentCount)
    }

    var lastIndex = 0

    var backupPosition = 0
    var photoCount = 0
    var picturesAbnormal: PicturesAbnormal? = null

    /**
     * Only runs when the user has a first photo and placeholder cards were inserted
     * (backupPosition is not 0).
     */
    @Subscribe
    fun onPhotosChangeEvent(event: UpdatePhotoEvent) {
        val loginType = LoginModel.pendingLoginType
        if (!LoginModel.currentUser.has_first_photo || backupPosition == 0) {
            return
        }
        var removedCount = 0
        val indexes = mutableListOf<Int>()
        // Walks backwards so each removal leaves lower indexes unchanged. Only removed cards
        // before currentPosition shift the top. For example, with currentPosition 10 and
        // placeholders at 12 and 4, both are removed, and the top becomes 9.
        for (i in adapter.data.size - 1 downTo -1 + 1) {
            val item = adapter.data[i]
            if (item is UserInfo && item.card_type == 1) {
                if (i < currentPosition) {
                    removedCount++
                }
                indexes.add(i)
            }
        }

        if (indexes.isNotEmpty()) {
            indexes.forEach {
                adapter.removeAt(it)
            }
            (binding.cardStackView.layoutManager as CardStackLayoutManager).state.topPosition =
                currentPosition - removedCount
        }
        backupPosition = 0
    }

    /**
     * The result is always saved, but cards are inserted only once: photoCount stays non-zero
     * after the first insertion. The first card goes at num + 2, and the rest repeat every 3 + num
     * positions; each step includes the inserted card itself, so 2 + num normal cards sit between
     * placeholders.
     */
    fun insertAbnormalPictureCards(picturesAbnormal: PicturesAbnormal?) {
        if (picturesAbnormal == null) return
        this.picturesAbnormal = picturesAbnormal
        if (photoCount != 0 || picturesAbnormal.num < 1) return
        var insertIndex = picturesAbnormal.num + 2
        if (insertIndex > adapter.data.size - 1) return
        photoCount = picturesAbnormal.num
        adapter.addData(insertIndex, listOf(UserInfo(card_type = 1, picturesAbnormal = picturesAbnormal)))
        backupPosition = insertIndex
        // Worked example: num 2 with 20 cards inserts at 4, which makes 21 cards. groupCount is
        // (21 - 1 - 4) / 4 = 4, so the loop adds cards at 9, 14 and 19, and backupPosition ends at
        // 19.
        val groupCount = (adapter.data.size - 1 - insertIndex) / (2 + photoCount)
        if (groupCount < 1) return
        for (i in 1 until groupCount) {
            insertIndex += 3 + photoCount
            adapter.addData(insertIndex, listOf(UserInfo(card_type = 1, picturesAbnormal = picturesAbnormal)))
        }
        backupPosition = insertIndex
    }

    val cachedCards = ArrayList<cardstack.CardStackListener>()
    override fun onPause() {
        super.onPause()
        postCurrentPhotoEvent()
    }

    /**
     * Reports which photo of the current card is on screen, reading the ViewPager2 through the
     * same view path as the super-like click. Any failure, such as no room card or a bad index, is
     * swallowed and nothing is posted.
     */
    fun postCurrentPhotoEvent() {
        try {
            val cst = roomCardView as ConstraintLayout
            val child = cst.getChildAt(0) as ConstraintLayout
            val viewPager = child.getChildAt(0) as ViewPager2
            val currentItem = viewPager.currentItem
            val userInfo = adapter.data[currentPosition]
            if (userInfo !is UserInfo) {
                return
            }
            EventBus.getDefault().post(LeaveCardPhotoEvent(userInfo, userInfo.photos[currentItem]))
        } catch (e: Exception) {
            // ignore exception
        }
    }

    @Subscribe
    fun onLeaveHomeFragment(event: LeaveHomeFragmentEvent) {
        postCurrentPhotoEvent()
    }

    /**
     * Wobbles the room card around its vertical axis by ±2 degrees, five times over 500 ms at a
     * steady rate.
     */
    @Subscribe
    fun onHomeCardSharkEvent(event: HomeCardSharkEvent) {
        val view = roomCardView ?: return
        ObjectAnimator.ofFloat(view, "rotationY", -2f, 0f, 2f, 0f, -2f, 0f, 2f, 0f, -2f, 0f)
            .apply {
                duration = 500
                interpolator = LinearInterpolator()
                start()
            }
    }

    var firstLoad = true
    /**
     * When the list is empty the spinner shows even if a load is already running. While isLoading
     * is set, later calls only do that. firstLoad is true only for the first request this fragment
     * makes.
     */
    fun loadCards(showSkeleton: Boolean) {
        if (adapter.data.isEmpty()) {
            binding.spinKit.loadAnimatedDrawable(2131690394, -1)
            binding.spinKit.visibility = View.VISIBLE
            binding.loadingAvatar.visibility = View.VISIBLE
        }
        if (isLoading) {
            return
        }
        isLoading = true
        loadStartTime = TimeUtils.now()
        viewModel.loadOfoHomeList(showSkeleton, firstLoad)
        firstLoad = false
    }

    var isLoading = false
    var loadStartTime = 0L

    var swipeReason = ""

    /**
     * Clears the cards and reloads. The backup button is hidden because the old cards it would
     * bring back are gone.
     */
    @Subscribe
    fun onSiftChange(event: BatchSendFinishedEvent) {
        adapter.setNewData(ArrayList())
        loadCards(false)
        binding.backup.visibility = View.GONE
    }

    @Subscribe
    fun onHideAccostEnterEvent(event: AccostLimitReachedEvent) {
        binding.accost1.visibility = View.GONE
        binding.accost2.visibility = View.GONE
    }

    var rightSlideName = "right_slide"
    var leftSlideName = "left_slide"

    /**
     * clickPending is set before performClick, so the click listener already sees it as true.
     */
    @Subscribe
    fun onClickCheckEvent(event: UserRecordBase) {
        clickPending = true
        binding.checkLayout.performClick()
    }

    @Subscribe
    fun onClickDeleteEvent(event: UserActionBase) {
        clickPending = true
        binding.deleteLayout.performClick()
    }

    /**
     * Removes every item BoostStartFilter matches, then redraws the whole list, because removing
     * from data directly sends no item-level notifications.
     */
    @Subscribe
    fun onBoostStart(event: BuyBoostFailure) {
        adapter.data.removeAll(BoostStartFilter)
        adapter.notifyDataSetChanged()
    }

    /**
     * The guard covers events that arrive before onViewCreated assigns the adapter. Only items
     * with itemType 0 are treated as UserInfo. The match needs both the party id and the user id.
     * The item is replaced with a copy whose new_party is cleared. previousIndex after next()
     * gives the replaced item's index, which is then used to hide one view in that card's holder.
     */
    @Subscribe
    fun onEnterRoomFailed(enterRoomFailed: EnterRoomFailedEvent) {
        if (!::adapter.isInitialized) return
        var index = -1
        val iterator = adapter.data.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.itemType != 0) {
                continue
            }
            val userInfo = item as UserInfo
            if (userInfo.new_party == enterRoomFailed.partyId && userInfo.user_id == enterRoomFailed.userId) {
                iterator.set(userInfo.copy(new_party = ""))
                index = iterator.previousIndex()
                break
            }
        }
        if (index < 0) return
        val holder = adapter.recyclerView.findViewHolderForAdapterPosition(index) as BaseViewHolder
        holder.getView<View>(2131362421).visibility = View.GONE
    }

    @Subscribe
    fun onUpdateHomeDataEvent(event: DismissEvent) {
        adapter.setNewData(ArrayList())
        loadCards(false)
        binding.backup.visibility = View.GONE
    }

    companion object {
        @JvmField
        val defaultCount = 0

        @JvmField
        var sharedLastTime = 0L
    }
}
