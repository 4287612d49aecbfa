/*
 * Shows one category of user cards as a swipeable stack and acts on the top card: like, pass,
 * super-like, batch friend request and accost. loadData asks OfoHomeModel for a page, or
 * RequestModel when type is "like". The LiveData observers set up in onViewCreated then fill
 * CardStackAdapter, clear the loading flag and reveal the hidden controls. EventBus events reload
 * the list, swipe the top card in code, rewind or shake it, so the register in onViewCreated and
 * the unregister in onDestroyView must stay paired. Action results return through observers that
 * end in run, which fires emptyCallback only once callbackReady is set.
 */
package com.sylabex.ofo.business.home.category

import androidx.lifecycle.k
import com.sylabex.ofo.business.home.batch.BatchSendHelper
import android.animation.ObjectAnimator
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import androidx.work.n_2
import card.CardItem
import com.bumptech.glide.e_2
import com.sylabex.compat.BaseActivity
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.config.Refreshable
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.CardLikeClickListener
import com.sylabex.ofo.business.home.PictureReportListener
import com.sylabex.ofo.business.home.adapter.CardStackAdapter
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.batch.BatchSendDialog
import com.sylabex.ofo.business.home.request.FriendRequestCache
import com.sylabex.ofo.business.home.superlike.SuperLikeBuyDialog
import com.sylabex.ofo.business.home.tipsdialog.FriendTipsDialog
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import com.sylabex.ofo.business.login.entity.DislikeResult
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.login.entity.NewCountBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserActionBase
import com.sylabex.ofo.business.user.UserRecordBase
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import com.sylabex.ui.cardstackview.CardStackView
import com.sylabex.ui.cardstackview.Direction
import com.sylabex.ui.cardstackview.Duration
import com.sylabex.ui.cardstackview.StackFrom
import app.ui.binding.CategoryFilterBinding
import dialog.showDialogFragment
import events.AccostLimitReachedEvent
import events.AccostSuccessEvent
import events.BatchSendFinishedEvent
import events.BlockUserEvent
import events.DismissEvent
import events.FollowUserEvent
import events.HomeCardSharkEvent
import events.LeaveCardPhotoEvent
import events.SuperLikeEvent
import app.eventbus.EventBus
import app.eventbus.Subscribe
import app.context.AppHelper
import image.loadAnimatedDrawable
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo as RongUserInfo
import swipe.CardSwipeSetting
import tracker.ActivityTracker
import viewfinder.ViewFinder
import java.util.Locale

class CategoryFilterFragment : Hilt_CategoryFilterFragment<CategoryFilterBinding>(), Refreshable {
    /**
     * Fragment state shared between the click handlers, the event subscribers and the LiveData
     * observers below.
     */
    var pendingAction: Runnable? = null
    var callbackReady = false
    /**
     * Invoked directly when a first page comes back empty or with an error on an empty adapter,
     * and through run after action results, where callbackReady gates it.
     */
    var emptyCallback: (() -> Any?)? = null
    /**
     * Category key read from the "type" argument in onViewCreated; the value "like" sends loading
     * through RequestModel instead of OfoHomeModel.
     */
    var type = ""
    /**
     * Copied from each list result; loadData(true) returns early while it is false.
     */
    var hasMore = false
    /**
     * Set by loadData and cleared by both list observers, so only one page request is in flight at
     * a time.
     */
    var loading = false
    var pageIndex = 0
    /**
     * Paging cursor for the "like" list, taken from the last user of each non-empty RequestModel
     * page.
     */
    var lastUserId: String? = null
    var lastTs = 0
    /**
     * Both flags are set just before a programmatic right swipe triggered by a super-like or
     * accost result.
     */
    var superLikeSent = false
    var accostSent = false
    /**
     * Expected to be a ConstraintLayout whose first child is a ConstraintLayout whose first child
     * is a ViewPager2; the casts in onSuperLikeClick and onPause rely on that nesting and are
     * wrapped in try/catch.
     */
    var cardContainer: View? = null
    var clickPending = false
    var pendingType: String? = null
    var buttonsReady = false
    /**
     * Index of the card the click handlers act on. It starts at -1, so every reader either
     * bounds-checks it or catches the exception.
     */
    var position = -1

    /**
     * Fills two configurable button slots from ConfigValues keys home_button_1 and home_button_2.
     * Every slot button is hidden first, then at most one per slot is shown. Slot 2 skips a kind
     * already shown in slot 1: with both keys set to "superlike" and the superlike flag true, only
     * superLike1 appears. Both accost buttons are hidden here and no branch shows them again.
     */
    fun updateActionButtons() {
        binding.batchLike1.visibility = View.GONE
        binding.superLike1.visibility = View.GONE
        binding.accost1.visibility = View.GONE
        val btn1 = ConfigValues.getString("home_button_1", "")
        when (btn1) {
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
        binding.batchLike2.visibility = View.GONE
        binding.superLike2.visibility = View.GONE
        binding.accost2.visibility = View.GONE
        val btn2 = ConfigValues.getString("home_button_2", "")
        when (btn2) {
            "batch_friend_request" -> {
                if (BatchSendHelper.isBatchSendEnabled() && binding.batchLike1.visibility != View.VISIBLE) {
                    binding.batchLike2.visibility = View.VISIBLE
                }
            }
            "superlike" -> {
                if (binding.superLike1.visibility != View.VISIBLE && ConfigValues.getBoolean("superlike", false)) {
                    binding.superLike2.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Called as an AppConfigManager listener, registered in onViewCreated. Buttons are only
     * rebuilt after the first list arrives, because the list observers call updateActionButtons
     * themselves the first time.
     */
    override fun refresh() {
        if (buttonsReady) {
            updateActionButtons()
        }
    }
    val homeModel: OfoHomeModel by viewModels()

    lateinit var adapter: CardStackAdapter

    val TAG = "CategoryFilterFragment"
    val requestModel: RequestModel by viewModels()

    /**
     * Requests either the first page or the next page. When the adapter is empty, the spinner and
     * loading avatar are shown even if a request is already in flight, because that check runs
     * before the loading guard. The list observers hide them again.
     */
    fun loadData(loadMore: Boolean) {
        if (loadMore && !hasMore) return
        if (adapter.data.isEmpty()) {
            binding.spinKit.loadAnimatedDrawable(2131690394, -1)
            binding.spinKit.visibility = View.VISIBLE
            binding.loadingAvatar.visibility = View.VISIBLE
        }

        // Blocks overlapping requests; the observers reset the flag on both success and error.
        if (loading) return
        loading = true

        if (type == "like") {
            // The "like" list pages by cursor (last user id and timestamp); other categories pass
            // only the loadMore flag to OfoHomeModel.
            if (loadMore) {
                requestModel.requestList(lastUserId, lastTs)
            } else {
                requestModel.requestList()
            }
        } else {
            homeModel.loadCategoryFilterList(type, loadMore)
        }
    }

    var rightSlide = "right_slide"
    var leftSlide = "left_slide"

    /**
     * Opens BatchSendDialog, but only when position points at an existing card; with position -1
     * or past the end nothing is shown.
     */
    fun showBatchDialog() {
        val pos = position
        val card = if (pos >= 0 && pos < adapter.data.size) {
            adapter.data.getOrNull(position)
        } else null
        if (card == null) return

        BatchSendDialog().apply {
            arguments = bundleOf("from_slide" to false)
            show(parentFragmentManager, "")
        }
    }

    /**
     * After a batch send finishes, the adapter is given an empty list, the first page is requested
     * again and the backup button is hidden.
     */
    @Subscribe
    fun onSiftChange(event: BatchSendFinishedEvent) {
        adapter.C(ArrayList())
        loadData(false)
        binding.backup.visibility = View.GONE
    }

    /**
     * Same reset-and-reload sequence as onSiftChange, triggered by DismissEvent.
     */
    @Subscribe
    fun onUpdateHomeDataEvent(e: DismissEvent) {
        adapter.C(ArrayList())
        loadData(false)
        binding.backup.visibility = View.GONE
    }

    /**
     * Swipes the current card right only when it is the super-liked user. The catch covers
     * position -1 or a stale index.
     */
    @Subscribe
    fun onSuperLikeEvent(e: SuperLikeEvent) {
        try {
            val user = adapter.data[position] as? UserInfo ?: return
            if (TextUtils.equals(user.user_id, e.user.user_id)) {
                superLikeSent = true
                // Replaces the layout manager's swipe setting before swipe(), so the programmatic
                // swipe goes right at normal speed with an accelerating curve.
                val setting = CardSwipeSetting(
                    Direction.Right,
                    Duration.Normal.duration,
                    AccelerateInterpolator()
                )
                (binding.cardStackView.layoutManager as CardStackLayoutManager).setting.swipeSetting =
                    setting
                binding.cardStackView.swipe()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Uses the stack's own topPosition, not the position field, and swipes right when the top card
     * is a user.
     */
    @Subscribe
    fun onAccostSuccessEvent(e: AccostSuccessEvent) {
        val pos = binding.cardStackView.topPosition
        if (pos >= 0 && pos < adapter.data.size) {
            if (adapter.data[pos] is UserInfo) {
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
        }
    }

    /**
     * Swipes the top card left only when its user_id matches the blocked user; other cards and
     * non-user items are left alone.
     */
    @Subscribe
    fun onBlockUserSuccessEvent(event: BlockUserEvent) {
        val pos = binding.cardStackView.topPosition
        if (pos < 0 || pos >= adapter.data.size) return
        val user = adapter.data[pos] as? UserInfo ?: return
        if (TextUtils.equals(event.userId, user.user_id)) {
            val setting = CardSwipeSetting(
                Direction.Left,
                Duration.Normal.duration,
                AccelerateInterpolator()
            )
            (binding.cardStackView.layoutManager as CardStackLayoutManager).setting.swipeSetting =
                setting
            binding.cardStackView.swipe()
        }
    }

    /**
     * Removes the config listener and the EventBus subscription added in onViewCreated, so each
     * view lifetime has exactly one registration.
     */
    override fun onDestroyView() {
        AppConfigManager.removeListener(this)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Hides both accost buttons once the accost limit is reported.
     */
    @Subscribe
    fun onHideAccostEnterEvent(event: AccostLimitReachedEvent) {
        binding.accost1.visibility = View.GONE
        binding.accost2.visibility = View.GONE
    }

    fun onSuperLikeClick(v: View) {
        e_2.N(v)
        try {
            val u = adapter.data[position]
            if (u is UserInfo) {
                u.user_id
            }
        } catch (ignored: Exception) {
        }
        val pos = position
        if (pos < 0 || pos >= adapter.data.size) return

        // Shows the purchase dialog instead of sending when super-like is enabled, configured in
        // either slot, and the current user has no remaining uses. pageName is set before the
        // dialog is shown.
        if (ConfigValues.getBoolean("superlike", false) &&
            (ConfigValues.getString("home_button_1", "") == "superlike" ||
                    ConfigValues.getString("home_button_2", "") == "superlike") &&
            LoginModel.currentUser.superlike_remaining_times <= 0
        ) {
            activity?.let { activity ->
                val dialog = SuperLikeBuyDialog()
                SuperLikeBuyDialog.pageName = "home"
                activity.showDialogFragment(dialog)
            }
            return
        }

        try {
            val u = adapter.data[position]
            val user = u as? UserInfo ?: return
            // height holds the current page index of the ViewPager2 nested two levels inside
            // cardContainer. It is sent with the photo count so the model receives which photo was
            // being viewed.
            val height = (cardContainer as ConstraintLayout).getChildAt(0).let { c ->
                (c as ConstraintLayout)
                    .getChildAt(0).let { c1 ->
                        (c1 as ViewPager2).currentItem
                    }
            }
            val size = user.photos.size
            ConfigValues.getBoolean("is_there_a_message", true)
            homeModel.superLike(user, height, size, "", 1)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Shows the activity's loading indicator, then reports a pass for the user at position with
     * its photo count. The errorEvent observer hides the indicator again.
     */
    fun onDislikeClick(v: View) {
        e_2.N(v)
        val pos = position
        if (pos < 0 || pos >= adapter.data.size) return
        try {
            val user = adapter.data[position]
            if (user is UserInfo) {
                (activity as? BaseActivity)?.showLoading()
                homeModel.passUser(0, user, "home", null, user.photos.size)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Sets clickPending, then replays a tap on the check button, so the event runs the same
     * CardLikeClickListener path as a user tap.
     */
    @Subscribe
    fun onClickCheckEvent(event: UserRecordBase) {
        clickPending = true
        binding.checkButton.performClick()
    }

    /**
     * Same as onClickCheckEvent, but replays a tap on the delete button.
     */
    @Subscribe
    fun onClickDeleteEvent(event: UserActionBase) {
        clickPending = true
        binding.deleteButton.performClick()
    }

    /**
     * Posts which photo of the current user was on screen when the fragment paused. Any cast
     * failure, invalid position or photo index skips the post silently.
     */
    override fun onPause() {
        super.onPause()
        try {
            val topPos = (cardContainer as ConstraintLayout).getChildAt(0).let { c ->
                (c as ConstraintLayout).getChildAt(0).let { c1 ->
                    (c1 as ViewPager2).currentItem
                }
            }
            val user = adapter.data[position] as? UserInfo ?: return
            EventBus.getDefault().post(LeaveCardPhotoEvent(user, user.photos[topPos]))
        } catch (ignored: Exception) {
        }
    }

    /**
     * Wiggles the current card around its vertical axis: ten keyframes alternating between -2 and
     * 2 degrees over 500 ms with linear timing. Nothing happens while cardContainer is null.
     */
    @Subscribe
    fun onHomeCardSharkEvent(event: HomeCardSharkEvent) {
        cardContainer?.let { card ->
            ObjectAnimator.ofFloat(
                card, "rotationY",
                -2f, 0f, 2f, 0f, -2f, 0f, 2f, 0f, -2f, 0f
            )
                .setDuration(500)
                .also { it.interpolator = LinearInterpolator() }
                .start()
        }
    }

    /**
     * Counts how many cards back from the top the followed user sits, including that card, and
     * rewinds by that count. Example: topPosition 5 and a match at index 3 gives i=4 (index 1),
     * then i=3 (index 2, break), so rewind(2). Without a match it counts every earlier card; at
     * topPosition 0 it passes 0.
     */
    @Subscribe
    fun onHomeBackupEvent(event: FollowUserEvent) {
        var index = 0
        for (i in binding.cardStackView.topPosition - 1 downTo 0) {
            val u = adapter.data[i]
            if (u is UserInfo && u.user_id == event.userId) {
                index += 1
                break
            }
            index += 1
        }
        binding.cardStackView.rewind(index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppConfigManager.addListener(this)
        EventBus.getDefault().register(this)
        // Swaps the slide hint image only when both AppHelper.isIn() and the deer_slide_card_new
        // flag (default true) hold.
        if (AppHelper.isIn() && ConfigValues.getBoolean("deer_slide_card_new", true)) {
            binding.slideCardImage.setImageResource(2131689728)
        }
        val cardStackView = binding.cardStackView
        // The listener receives the fragment and the view, so swipe callbacks can reach fragment
        // state.
        val layoutManager =
            CardStackLayoutManager(requireContext(), CategoryCardStackListener(this, cardStackView))
        val setting = layoutManager.setting
        setting.stackFrom = StackFrom.None
        // Two cards are visible at a time, the card behind is scaled to 0.95 with no offset, and
        // cards can be dragged freely in any direction with rotation capped at 15 degrees.
        setting.visibleCount = 2
        setting.translationInterval = 0.0f
        setting.scaleInterval = 0.95f
        setting.canScrollHorizontal = true
        setting.canScrollVertical = true
        setting.directions = Direction.FREEDOM
        setting.maxDegree = 15.0f
        cardStackView.layoutManager = layoutManager

        adapter = CardStackAdapter(this, cardStackView, false)
        adapter.adLoader = PictureReportListener(this, 1)
        cardStackView.adapter = adapter
        // Each CategoryFilterClickListener receives the fragment and a distinct integer from 0 to
        // 7 that tells apart the buttons sharing that listener class; the check button uses
        // CardLikeClickListener instead.
        binding.backup.setOnClickListener(CategoryFilterClickListener(this, 0))
        binding.checkButton.setOnClickListener(CardLikeClickListener(this, 1))
        binding.deleteButton.setOnClickListener(CategoryFilterClickListener(this, 1))
        binding.superLike1.setOnClickListener(CategoryFilterClickListener(this, 2))
        binding.superLike2.setOnClickListener(CategoryFilterClickListener(this, 3))
        binding.accost1.setOnClickListener(CategoryFilterClickListener(this, 4))
        binding.accost2.setOnClickListener(CategoryFilterClickListener(this, 5))
        binding.batchLike1.setOnClickListener(CategoryFilterClickListener(this, 6))
        binding.batchLike2.setOnClickListener(CategoryFilterClickListener(this, 7))

        // The slide layouts are revealed by the list observers only after a non-empty page is
        // shown.
        val containers: List<View> = listOf<View>(
            binding.rightSlideLayout,
            binding.leftSlideLayout,
        )

        type = arguments?.getString("type") ?: ""

        // Handles OfoHomeModel pages. Every result clears loading and updates hasMore first. An
        // error toasts its message, with one of two icons depending on whether code is -1, and
        // fires emptyCallback only if no cards are shown yet. An empty first page fires
        // emptyCallback.
        LiveDataUtils.observe(this, homeModel.requestCountData) { listResult: ListResult<UserInfo> ->
            loading = false
            hasMore = listResult.hasMore
            if (listResult.error != null) {
                if (adapter.data.isEmpty()) {
                    emptyCallback?.invoke()
                }
                val error = listResult.error
                if (error != null) {
                    val message = error.message
                    if (message != null) {
                        ToastUtils.showToast(
                            message,
                            if (listResult.error?.code == -1) 2131690911 else 2131690912,
                            2
                        )
                    }
                }
                return@observe
            }
            if (listResult.data.isEmpty() && !listResult.loadMore) {
                emptyCallback?.invoke()
                return@observe
            }

            // A first page replaces the adapter contents and a load-more page is appended. The
            // spinner is then hidden, the slide layouts are shown, and the buttons are built once.
            if (!listResult.loadMore) {
                adapter.C(listResult.data.toMutableList<CardItem>())
            } else {
                adapter.e(listResult.data)
            }
            listOf(binding.loadingAvatar, binding.spinKit).forEach({ it.visibility = View.GONE })
            containers.forEach({ it.visibility = View.VISIBLE })
            if (!buttonsReady) {
                buttonsReady = true
                updateActionButtons()
            }
        }
        LiveDataUtils.observe(
            this,
            homeModel.followResult
        ) { result: FollowResult ->
            if (result.fromSource != 0) {
                EventBus.getDefault().post(SuperLikeEvent(result.userInfo))
            }
            // When the followed user was already a friend whose request had not been received, the
            // user is removed from the pending cache and a new-friend notice is built.
            if (result.is_friend_and_not_receive) {
                val user: UserInfo = result.userInfo
                FriendRequestCache.removePendingUser(user)
                ConfigValues.getBoolean("convert_requests_into_chats", false)

                val msg = FirebaseMsgBean(
                    friend_nickname = user.nickname ?: "",
                    friend_age = user.age.toString(),
                    friend_country = user.country ?: "",
                    friend_country_name = user.country_name ?: "",
                    friend_gened_id = user.gened_id,
                    friend_photo = user.avatar,
                    user_group = user.user_group ?: result.user_group,
                    localPhotos = user.photos
                )

                // With big-window messages enabled, the friend's name, avatar and full JSON are
                // pushed into the RongUserInfoManager cache, and a failure there is ignored.
                // Otherwise FriendTipsDialog opens on the top tracked activity, if there is one.
                if (AppConfigManager.appConfig.enableBigWindowMessage) {
                    n_2.v(context as ContextWrapper?, msg)
                    val userInfo = RongUserInfo(
                        user.gened_id,
                        user.nickname,
                        Uri.parse(user.avatar ?: "")
                    )
                    userInfo.extra = JsonUtils.toJson(user)
                    try {
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
                    } catch (ignore: Exception) {
                    }
                } else {
                    val topActivity: BaseActivity? = ActivityTracker.topActivity()
                    if (topActivity != null) {
                        val newFriendDialog = FriendTipsDialog()
                        newFriendDialog.arguments = bundleOf("data" to msg)
                        topActivity.showDialogFragment(newFriendDialog)
                    }
                }
                (homeModel.categoryListData.value as NewCountBean?)?.let { newCount ->
                    newCount.new_application -= 1
                    homeModel.categoryListData.k(newCount)
                }
            }
            // A false has_first_photo from the server clears the flag on the current user and
            // takes fileid as the avatar.
            if (!result.has_first_photo) {
                LoginModel.currentUser.has_first_photo = false
                LoginModel.currentUser.avatar = result.fileid
            }
            run(this)
        }
        LiveDataUtils.observe(this, homeModel.passResult) { result: DislikeResult ->
            if (!result.has_first_photo) {
                LoginModel.currentUser.has_first_photo = false
                LoginModel.currentUser.avatar = result.fileid
            }
            run(this)
        }
        // Opens the conversation returned by an accost. It starts as a PRIVATE chat with the other
        // user's gened_id, or an empty id when that user is missing, and a group_info entry
        // switches it to a GROUP chat with the group_id.
        LiveDataUtils.observe(this, homeModel.accostInfoLiveData) { t: AccostInfoBean ->
            (activity as? BaseActivity)?.hideLoading()

            var type: Conversation.ConversationType = Conversation.ConversationType.PRIVATE
            OfoConversationActivity.pendingSource = "accost_unfriend"
            val otherUserInfo = t.other_user_info
            var targetId: String? = if (otherUserInfo != null) otherUserInfo.gened_id else ""
            val groupInfo = t.group_info
            if (groupInfo != null) {
                type = Conversation.ConversationType.GROUP
                targetId = groupInfo.group_id
            }
            val context = AppHelper.getApplication()
            val intent = Intent(AppHelper.getApplication(), OfoConversationActivity::class.java)
            intent.putExtra("targetId", targetId)
            // The type is sent lowercased, for example "private" or "group".
            intent.putExtra("ConversationType", type.name.lowercase(Locale.getDefault()))
            intent.putExtra("accostBean", t)
            intent.putExtra("isFromAccost", true)
            // The activity is started from the application context, and Android requires
            // FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            run(this)
        }
        LiveDataUtils.observe(this, homeModel.errorEvent) { _: LitNetError ->
            (activity as? BaseActivity)?.hideLoading()
            run(this)
        }

        // Mirrors the OfoHomeModel page observer for the "like" list and also records the paging
        // cursor.
        LiveDataUtils.observe(this, requestModel.requestListResult) { listResult: ListResult<UserInfo> ->
            loading = false
            hasMore = listResult.hasMore
            if (listResult.error != null) {
                if (adapter.data.isEmpty()) {
                    emptyCallback?.invoke()
                }
                val error = listResult.error
                if (error != null) {
                    val message = error.message
                    if (message != null) {
                        ToastUtils.showToast(
                            message,
                            if (listResult.error?.code == -1) 2131690911 else 2131690912,
                            2
                        )
                    }
                }
                return@observe
            }
            if (listResult.data.isEmpty() && !listResult.loadMore) {
                emptyCallback?.invoke()
                return@observe
            }

            // The cursor is taken from the last user before the adapter update; with last user_id
            // "u9" and ts 42, the next loadData(true) calls requestList("u9", 42). An empty
            // load-more page leaves the cursor unchanged.
            if (listResult.data.isNotEmpty()) {
                val lastUser = listResult.data[listResult.data.size - 1]
                lastUserId = lastUser.user_id
                lastTs = lastUser.ts
            }

            if (!listResult.loadMore) {
                adapter.C(listResult.data.toMutableList<CardItem>())
            } else {
                adapter.e(listResult.data)
            }
            listOf(binding.loadingAvatar, binding.spinKit).forEach({ it.visibility = View.GONE })
            containers.forEach({ it.visibility = View.VISIBLE })
            if (!buttonsReady) {
                buttonsReady = true
                updateActionButtons()
            }
        }
        LiveDataUtils.observe(this, requestModel.acceptResult) { _: Pair<UserInfo?, Boolean> ->
            run(this)
        }
        LiveDataUtils.observe(this, requestModel.errorLiveData) { _: LitNetError ->
            (activity as? BaseActivity)?.hideLoading()
            run(this)
        }

        // The first page is requested only after every observer is registered, so no result can
        // arrive before it is handled.
        loadData(false)
    }

    companion object {
        /**
         * Constant with value 0.
         */
        const val NO_INDEX = 0

        // Invokes the fragment's callback only once callbacks are enabled.
        @JvmStatic
        fun run(fragment: CategoryFilterFragment) {
            // Callbacks after action results are suppressed until callbackReady is true, unlike
            // the direct emptyCallback calls in the list observers.
            if (fragment.callbackReady) {
                fragment.emptyCallback?.invoke()
            }
        }
    }

    /**
     * Inflates the layout without attaching it to a parent and looks up every required view in a
     * fixed order. Any missing view stops the chain and falls through to the exception.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CategoryFilterBinding {
        val root = inflater.inflate(2131558825, null, false)
        // id always holds the last id looked up, so when a lookup fails the exception names that
        // view's resource.
        var id = 2131361872
        val accost1 = ViewFinder.findView(id, root) as AppCompatImageView?
        if (accost1 != null) {
            id = 2131361873
            val accost2 = ViewFinder.findView(id, root) as AppCompatImageView?
            if (accost2 != null) {
                id = 2131361897
                // This LinearLayout, and the later TextView and final AppCompatImageView, are only
                // checked for presence; they are not passed to the binding.
                if ((ViewFinder.findView(id, root) as LinearLayout?) != null) {
                    id = 2131362114
                    val backup = ViewFinder.findView(id, root) as AppCompatImageView?
                    if (backup != null) {
                        id = 2131362136
                        val batchLike1 = ViewFinder.findView(id, root) as AppCompatImageView?
                        if (batchLike1 != null) {
                            id = 2131362137
                            val batchLike2 = ViewFinder.findView(id, root) as AppCompatImageView?
                            if (batchLike2 != null) {
                                id = 2131362267
                                val cardStackView = ViewFinder.findView(id, root) as CardStackView?
                                if (cardStackView != null) {
                                    id = 2131362296
                                    val checkButton = ViewFinder.findView(id, root) as LinearLayout?
                                    if (checkButton != null) {
                                        id = 2131362298
                                        val slideCardImage = ViewFinder.findView(id, root) as ImageView?
                                        if (slideCardImage != null) {
                                            id = 2131362300
                                            val leftSlideLayout = ViewFinder.findView(id, root) as RelativeLayout?
                                            if (leftSlideLayout != null) {
                                                id = 2131362700
                                                val deleteButton = ViewFinder.findView(id, root) as LinearLayout?
                                                if (deleteButton != null) {
                                                    id = 2131362702
                                                    val deleteIcon = ViewFinder.findView(id, root) as AppCompatImageView?
                                                    if (deleteIcon != null) {
                                                        id = 2131362704
                                                        val rightSlideLayout = ViewFinder.findView(id, root) as RelativeLayout?
                                                        if (rightSlideLayout != null) {
                                                            id = 2131364002
                                                            val loadingAvatar = ViewFinder.findView(id, root) as OfoAvatarView?
                                                            if (loadingAvatar != null) {
                                                                id = 2131364005
                                                                if ((ViewFinder.findView(id, root) as TextView?) != null) {
                                                                    id = 2131365346
                                                                    val spinKit = ViewFinder.findView(id, root) as AppCompatImageView?
                                                                    if (spinKit != null) {
                                                                        id = 2131365410
                                                                        val superLike1 = ViewFinder.findView(id, root) as AppCompatImageView?
                                                                        if (superLike1 != null) {
                                                                            id = 2131365411
                                                                            val superLike2 = ViewFinder.findView(id, root) as AppCompatImageView?
                                                                            if (superLike2 != null) {
                                                                                id = 2131365412
                                                                                if ((ViewFinder.findView(id, root) as AppCompatImageView?) != null) {
                                                                                    // The root is cast to ConstraintLayout, so the
                                                                                    // inflated layout's root must be one.
                                                                                    return CategoryFilterBinding(
                                                                                        root as ConstraintLayout,
                                                                                        accost1,
                                                                                        accost2,
                                                                                        backup,
                                                                                        batchLike1,
                                                                                        batchLike2,
                                                                                        cardStackView,
                                                                                        checkButton,
                                                                                        slideCardImage,
                                                                                        leftSlideLayout,
                                                                                        deleteButton,
                                                                                        deleteIcon,
                                                                                        rightSlideLayout,
                                                                                        loadingAvatar,
                                                                                        spinKit,
                                                                                        superLike1,
                                                                                        superLike2
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that id is added to the
        // message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
