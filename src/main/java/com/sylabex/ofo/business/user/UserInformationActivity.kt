/*
 * Shows another user's profile page, with a photo pager, name and flag, age, tags, interests, pet
 * and online status, and buttons to like, pass, super like or accost. onCreate reads the intent
 * extras and starts loads on UserDetailModel (by id, or by gened_id when there is no id), on
 * FindMyOneModel, and on either RequestModel or the home list. It registers observers that pass
 * each result to a handler object built with this activity. bindUserInfo then fills every view
 * from a UserInfo. Clicks call OfoHomeModel or UserDetailModel, whose pass and follow results
 * close the screen, and onDestroy posts DismissEvent if an action or an error set
 * shouldSendDismiss.
 */
package com.sylabex.ofo.business.user

import app.language.PartyListAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.context.AppHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.report.BlockReportBottomSheetDialog
import com.sylabex.ofo.business.home.superlike.SuperLikeBuyDialog
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.views.InterestsView
import com.sylabex.ofo.business.timeline.viewmodels.UserDetailModel
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.LiveDataUtils.getScreenHeight
import com.sylabex.ofo.util.LiveDataUtils.getScreenWidth
import com.sylabex.ofo.util.LiveDataUtils.observe
import com.sylabex.ofo.util.LiveDataUtils.observeNullable
import com.sylabex.party.findmyone.FindMyOneModel
import com.sylabex.party.findmyone.NowStateInfo
import databinding.ActivityUserInformationBinding
import dialogs.DialogUtils.showBottomSheet
import dialogs.DialogUtils.showDialogFragment
import events.DismissEvent
import events.EnterRoomFailedEvent
import events.SuperLikeEvent
import image.loadImage
import io.rong.imlib.RongIMClient
import app.eventbus.EventBus
import app.eventbus.Subscribe
import com.gyf.immersionbar.ImmersionBar

/**
 * The activity is its own click listener for the views registered near the end of onCreate, and
 * onClick tells them apart by comparing the view against the binding fields.
 */
class UserInformationActivity : Hilt_UserInformationActivity<ActivityUserInformationBinding>(), View.OnClickListener {
    /**
     * Both screen sizes are read once, when the activity is built, and bindUserInfo uses them to
     * split the page into a photo area and a details area.
     */
    private val screenWidth = getScreenWidth()
    private val screenHeight = getScreenHeight()
    /**
     * Unlike homeViewModel and requestViewModel, this model is not private, so code outside the
     * class can reach it through the activity.
     */
    val userDetailViewModel by viewModels<UserDetailModel>()
    private val homeViewModel by viewModels<OfoHomeModel>()
    private val requestViewModel by viewModels<RequestModel>()
    val findMyOneViewModel by viewModels<FindMyOneModel>()
    /**
     * When true, onDestroy posts a DismissEvent; it is set after a like, a pass, a super like or a
     * user-detail error.
     */
    private var shouldSendDismiss = false
    /**
     * Taken from the "request" extra; it makes onCreate and reloadList load from RequestModel
     * instead of the home list.
     */
    private var fromRequest = false
    /**
     * These paging keys go back to requestList in reloadList, but only while requestPending is
     * true and the screen came from a request; otherwise reloadList falls back to the home list.
     */
    var requestUserId: String? = null
    var requestMode = 0
    var requestPending: Boolean = false

    /**
     * Taken from the "group_id" extra, and empty when the extra is absent.
     */
    var groupId = ""
    /**
     * Set from the "source" extra in onCreate; bindUserInfo switches on it to pick the action
     * buttons, and it also goes to the pager adapter and to analytics.
     */
    var source = ""
    var action = "enter"
    /**
     * Holds the last result of getNowState; onEnterRoomFailed compares its party and user ids
     * against incoming events.
     */
    var nowStateInfo: NowStateInfo? = null
    /**
     * The profile on screen, or null until a load delivers one; the pass and like branches of
     * onClick do nothing while it is null.
     */
    var userInfo: UserInfo? = null
    private var tagAdapter: PartyListAdapter? = null
    private var hasSuperLikeShown = false
    var tags: MutableList<UserInfo> = ArrayList()
    var fromChat = false
    /** Set once the screen has moved on to the next user in tags; a screen from chat then no longer just closes. */
    var isNext = false

    /**
     * Screen Y positions measured once in onWindowFocusChanged; 0 means they have not been
     * measured yet.
     */
    var headerY = 0
    var likeButtonY = 0
    var genderY = 0

    /**
     * Both are read from intent extras; showSayHi makes bindUserInfo show the say-hi block with
     * its own click listener.
     */
    var showSayHi = false
    var canSayHi = false

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityUserInformationBinding {
        return ActivityUserInformationBinding.inflate(layoutInflater)
    }

    companion object {
        const val userInfoFlagsDefault = 0

        /**
         * Returns true only when the remote boolean "superlike" is on and one of the two home
         * button slots is set to "superlike". For example, superlike=true, home_button_1="chat"
         * and home_button_2="superlike" gives true, while superlike=false gives false whatever the
         * slots hold.
         */
        fun isSuperLikeEnabled(): Boolean {
            return ConfigValues.getBoolean(
                "superlike",
                false
            ) && ("superlike" == ConfigValues.getString(
                "home_button_1",
                ""
            ) || "superlike" == ConfigValues.getString("home_button_2", ""))
        }
    }

    /**
     * Loads the next page from the same source onCreate chose. A request screen uses the stored
     * paging keys instead of the empty id and mode 0 that onCreate used for the first page.
     */
    fun reloadList() {
        if (fromRequest && requestPending) {
            requestViewModel.requestList(requestUserId, requestMode)
        } else {
            userDetailViewModel.getOfoHomeList()
        }
    }

    /**
     * ivTag, ivLeft and ivCrown only close the screen; ivClose passes, ivGift likes, ivArrow and
     * ivRight open the photo report, superLike sends or sells a super like, and accost loads
     * accost info.
     */
    override fun onClick(v: View) {
        if (v == binding.ivTag) {
            finish()
        } else if (v == binding.ivLeft) {
            finish()
        } else if (v == binding.ivClose) {
            // A user who already follows is declined through UserDetailModel; anyone else is
            // passed through OfoHomeModel, whose passResult observer hides the loading state and
            // finishes.
            if (userInfo != null) {
                showLoading()
                val userInfo = userInfo!!
                if (userInfo.is_follow) {
                    userDetailViewModel.decline(userInfo, "view_picture")
                } else {
                    homeViewModel.passUser(
                        0,
                        userInfo,
                        "view_picture",
                        null,
                        1
                    )
                }
                shouldSendDismiss = true
                val analytics = GAEvent("click")
                analytics.putString("page_name", "view_picture")
                analytics.putString("page_element", "dislike")
                analytics.putString("other_user_id", userInfo!!.user_id)
                analytics.putString("campaign", "social")
                analytics.track()
                shouldSendDismiss = true
            }
        } else if (v == binding.ivGift) {
            if (userInfo != null) {
                showLoading()
                val userInfo = userInfo!!
                if (userInfo.is_follow) {
                    // The user is taken off the Rong IM client blacklist in both branches before
                    // the like is sent. A user who already follows is received through
                    // UserDetailModel; anyone else is followed through OfoHomeModel, whose
                    // followResult observer sets RESULT_OK and finishes.
                    RongIMClient.getInstance().removeFromBlacklist(userInfo.gened_id, null)
                    userDetailViewModel.receive(userInfo, "view_picture")
                } else {
                    RongIMClient.getInstance().removeFromBlacklist(userInfo.gened_id, null)
                    homeViewModel.followUser(
                        0,
                        userInfo,
                        "click",
                        "view_picture",
                        1
                    )
                }
                shouldSendDismiss = true
                val analytics = GAEvent("click")
                analytics.putString("page_name", "view_picture")
                analytics.putString("page_element", "like")
                analytics.putString("other_user_id", userInfo!!.user_id)
                analytics.putString("campaign", "social")
                analytics.track()
            }
        } else if (v == binding.ivArrow) {
            openPhotoReport()
        } else if (v == binding.ivRight) {
            openPhotoReport()
        } else if (v == binding.superLike) {
            val analytics = GAEvent("click")
            analytics.putString("page_name", "view_picture")
            analytics.putString("page_element", "superlike")
            analytics.putString("other_user_id", userInfo!!.user_id)
            analytics.putString("campaign", "social")
            analytics.track()
            // The buy dialog opens only when the feature is enabled and no super likes remain.
            // When the feature is disabled, the else branch still sends a super like whatever the
            // remaining count is.
            if (isSuperLikeEnabled() && LoginModel.currentUser.superlike_remaining_times <= 0) {
                //没有可用的超级喜欢卡片，显示购买超级喜欢弹窗
                val dialog = SuperLikeBuyDialog()
                // pageName is set on the dialog class itself, not on the new instance.
                SuperLikeBuyDialog.pageName = "view_picture"
                showDialogFragment(this, dialog)
            } else {
                try {
                    val currentItem = binding.viewPager.currentItem
                    // The photo count falls back to 1 when there is no user or no photo list. For
                    // example, a user with 3 photos viewed on the second page sends currentItem 1
                    // and photoSize 3.
                    val photoSize = if (userInfo == null || userInfo!!.photos == null) {
                        1
                    } else {
                        userInfo!!.photos.size
                    }
                    ConfigValues.getBoolean("is_there_a_message", true)
                    homeViewModel.superLike(
                        userInfo!!,
                        currentItem,
                        photoSize,
                        "",
                        4
                    )
                    shouldSendDismiss = true
                } catch (e: Exception) {
                }
            }
        } else if (v == binding.accost) {
            // The accostInfoLiveData observer in onCreate hides this loading state when the result
            // arrives.
            showLoading()
            val analytics = GAEvent("click")
            analytics.putString("page_name", "view_picture")
            analytics.putString("page_element", "accost_unfriend")
            analytics.putString("other_user_id", userInfo!!.user_id)
            analytics.putString("campaign", "social")
            analytics.track()
            userDetailViewModel.loadAccostInfo(userInfo!!.user_id)
        } else if (v == binding.ivCrown) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets the @Subscribe methods receive EnterRoomFailedEvent and
        // SuperLikeEvent during loading; onDestroy unregisters.
        EventBus.getDefault().register(this)

        // When AppHelper.isIn() holds and the remote flag deer_slide_card_new (default true) is
        // on, the like and chat buttons get alternative images.
        if (AppHelper.isIn() && ConfigValues.getBoolean("deer_slide_card_new", true)) {
            binding.ivGift.setImageResource(R.drawable.ofo_deer_chaoguo)
            binding.chatIv.setImageResource(R.drawable.ofo_deer_jrpd)
        }
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            init()
        }

        fromRequest = intent.getBooleanExtra("request", false)


        // A missing id becomes empty, which sends the load down the gened_id path below; the
        // now-state is fetched only when a real id is known.
        var id = intent.getStringExtra("id")
        if (id == null) {
            id = ""
        }

        val tabType = intent.getStringExtra("tab_type")
        groupId = intent.getStringExtra("group_id") ?: ""
        if (tabType != null) {
            when (tabType) {
                "active" -> {}
                "all" -> {}
                "new" -> {}
            }
        }
        if (id.isNotEmpty()) {
            userDetailViewModel.loadUserInfo(id)
            findMyOneViewModel.getNowState(id)
        } else {
            val intent = intent
            val genId: String =
                intent.getStringExtra("gened_id") ?: ""
            userDetailViewModel.loadUserInfoByGenId(genId)
        }
        // The first request page uses an empty user id and mode 0; later pages come from
        // reloadList with the stored keys.
        if (fromRequest) {
            requestViewModel.requestList("", 0)
        } else {
            userDetailViewModel.getOfoHomeList()
        }
        // Each observer hides the loading state, then builds a handler with this activity and
        // calls it with the delivered value.
        userDetailViewModel.apply {
            observe(this@UserInformationActivity, ofoHomeList) {
                hideLoading()
                UserInitViewModels1_1(this@UserInformationActivity)(it)
            }
            observeNullable(this@UserInformationActivity, userInfo) {
                hideLoading()
                UserInitViewModels1_2(this@UserInformationActivity)(it)
            }
            observe(this@UserInformationActivity, partyInfo) {
                hideLoading()
                UserInitViewModels1_3(this@UserInformationActivity)(it)
            }
            observe(this@UserInformationActivity, followState) {
                hideLoading()
                UserInitViewModels1_4(this@UserInformationActivity)(it)
            }
            observe(this@UserInformationActivity, petGroupInfo) {
                hideLoading()
                UserInitViewModels1_5(this@UserInformationActivity)(it)
            }
            observe(this@UserInformationActivity, accostInfoLiveData) {
                hideLoading()
                UserInitViewModels1_6(this@UserInformationActivity)(it)
            }
            observe(this@UserInformationActivity, errorMessage) {
                hideLoading()
                UserInitViewModels1_7(this@UserInformationActivity)(it)
            }
            // A user-detail error closes the screen without hiding the loading state and marks the
            // DismissEvent to be posted.
            observe(this@UserInformationActivity, error) {
                UserInitViewModels1_8(this@UserInformationActivity)(it)
                finish()
                shouldSendDismiss = true
            }
        }

        findMyOneViewModel.apply {
            observe(this@UserInformationActivity, sayHiResult) {
                hideLoading()
                UserInitViewModels2_1(this@UserInformationActivity)(it)
            }

            // The state is stored first so that onEnterRoomFailed can match against it, and the
            // current user is rebound if one is already loaded; then the state goes to
            // NowStateInfoHandler.
            observe(this@UserInformationActivity, nowStateResult) {
                hideLoading()
                this@UserInformationActivity.nowStateInfo = it
                this@UserInformationActivity.userInfo?.let { it1 -> bindUserInfo(it1) }
                NowStateInfoHandler(this@UserInformationActivity)(it)
            }

            observe(this@UserInformationActivity, error, ErrorMessageObserver)
        }

        // Every result from the home model ends the screen; only a follow reports RESULT_OK to the
        // caller.
        homeViewModel.apply {
            observe(this@UserInformationActivity, passResult) {
                hideLoading()
                finish()
            }

            observe(this@UserInformationActivity, followResult) {
                hideLoading()
                setResult(RESULT_OK)
                finish()
            }

            observe(this@UserInformationActivity, error) {
                hideLoading()
                finish()
            }
        }

        observe(this, requestViewModel.requestListResult) {
            hideLoading()
            // Queues the page's users and keeps the paging keys for the next reload.
            ListResultHandler(this).invoke(it)
        }

        // For notification opens, label falls back to lit_label and msg_id falls back to push_id,
        // each ending as an empty string if both extras are missing.
        if ("notificationClick" == intent.getStringExtra("from")) {
            var label = intent.getStringExtra("label")
            if (label == null) {
                label = intent.getStringExtra("lit_label")
            }
            var msgId = intent.getStringExtra("msg_id")
            if (msgId == null) {
                msgId = intent.getStringExtra("push_id")
            }
            val event = GAEvent("notification")
            event.putString("action", "click")
            event.putString("label", label ?: "")
            event.putString("msg_id", msgId ?: "")
            event.putString("landing_page_name", "user_profile")
            event.putString("other_user_id", intent.getStringExtra("id") ?: "")
            event.track()
            if (intent.getBooleanExtra("request", false)) {
                val gaEvent = GAEvent("view_picture")
                gaEvent.putString("action", "enter")
                gaEvent.putString("source", "by_push")
                gaEvent.putString("other_user_id", intent.getStringExtra("id") ?: "")
                gaEvent.track()
            }
        }
        // This sets the starting visibility of the action bar; bindUserInfo later changes it by
        // source. The super-like message panel needs both is_superlike and a non-empty
        // leave_message.
        if (intent.getBooleanExtra("request", false)) {
            binding.actionLl.visibility = View.VISIBLE
            binding.ivActionBg.visibility = View.VISIBLE
            if (intent.getBooleanExtra("is_superlike", false) && !intent.getStringExtra("leave_message")
                    .isNullOrEmpty()
            ) {
                binding.superLikeCl.visibility = View.VISIBLE
                binding.tvDesc.text = intent.getStringExtra("leave_message")
            }
        } else {
            binding.actionLl.visibility = View.GONE
            binding.ivActionBg.visibility = View.GONE
        }

        // Tag chips are laid out in rows that wrap and start at the leading edge.
        tagAdapter = PartyListAdapter()
        binding.selectTagsRecyclerview.setLayoutManager(FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        })

        binding.selectTagsRecyclerview.adapter = tagAdapter

        binding.clTop.setOnClickListener(this)
        binding.clInterests.setOnClickListener(this)
        binding.ivTag.setOnClickListener(this)
        binding.ivLeft.setOnClickListener(this)
        binding.ivCrown.setOnClickListener(this)
        binding.ivRight.setOnClickListener(this)
        binding.ivArrow.setOnClickListener(this)
        binding.ivGift.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.superLike.setOnClickListener(this)
        binding.accost.setOnClickListener(this)

        source = intent.getStringExtra("source") ?: ""
        action = intent.getStringExtra("action") ?: "enter"
        fromChat = intent.getBooleanExtra("fromChat", false)

        showSayHi = intent.getBooleanExtra("showSayHi", false)
        canSayHi = intent.getBooleanExtra("canSayHi", false)
        // This homepage event is tracked on every open, before any user data is known.
        GAEvent("homepage").apply {
            setAction("enter_real_identity")
            setSource(source)
        }.also {
            it.track()
        }
        // It binds and tracks view_picture only if userInfo is already set by this point;
        // otherwise binding happens when the userInfo observer fires.
        userInfo?.let {
            bindUserInfo(it)
            GAEvent("view_picture").also {
                it.putString("action", "enter")
                it.putString("source", source)
                it.putString("other_user_id", userInfo!!.user_id)
            }.also {
                it.track()
            }
        }
        binding.scrollView.setOnScrollChangeListener(
            ScrollAlphaListener(
                this,
                2
            )
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The dismiss event is posted after unregistering, and only when an action or error asked
        // for it.
        if (shouldSendDismiss) {
            EventBus.getDefault().post(DismissEvent())
        }
    }

    /**
     * If the failed room and user match the stored now-state, the in-room avatar ring and room
     * label are hidden, and the online dot comes back for an online user.
     */
    @Subscribe
    fun onEnterRoomFailed(enterRoomFailed: EnterRoomFailedEvent) {
        nowStateInfo?.run {
            if (now_party_id == enterRoomFailed.partyId && userId == enterRoomFailed.userId) {
                binding.ivAvatarBg.visibility = View.GONE
                binding.roomTv.visibility = View.GONE
                if (online) {
                    binding.ivOnline.visibility = View.VISIBLE
                }
            }
        }
    }

    @Subscribe
    fun onSuperLikeEvent(event: SuperLikeEvent) {
        // TextUtils.equals treats a null userInfo as different from the event's id, so without a
        // loaded user the screen stays open.
        if (TextUtils.equals(
                userInfo?.user_id,
                event.userInfo.user_id
            )
        ) {
            finish()
        }
    }


    /**
     * Positions are measured on the first focus change only; a tvLabel that really sits at Y 0
     * would be measured again on every focus change. getLocationOnScreen fills [x, y], so index 1
     * is the Y value.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (headerY != 0) {
            return
        }
        val ints = IntArray(2)
        binding.tvLabel.getLocationOnScreen(ints)
        headerY = ints[1]
        val ints1 = IntArray(2)
        binding.clTop.getLocationOnScreen(ints1)
        likeButtonY = ints1[1]
        val ints2 = IntArray(2)
        binding.gender.getLocationOnScreen(ints2)
        genderY = ints2[1]
    }


    /**
     * The URL of the photo on screen is used only when the page index is inside the list. With 2
     * photos, page 1 passes 2 >= 2 and sends photos[1], while page 2 sends an empty string.
     */
    private fun openPhotoReport() {
        val userInfo = userInfo ?: return
        var currentUrl: String = ""//照片地址
        if (userInfo.photos.size >= binding.viewPager.currentItem + 1) {
            currentUrl = userInfo.photos[binding.viewPager.currentItem] ?: ""
        }

        val reportFragment = BlockReportBottomSheetDialog()
        reportFragment.setArguments(
            bundleOf(
                "userInfo" to userInfo,
                "reportType" to "view_picture",
                "picFieldId" to currentUrl
            )
        )
        showBottomSheet(reportFragment, this)
    }

    fun bindUserInfo(info: UserInfo) {
        // The say-hi block is shown only when the intent asked for it, and it gets a listener
        // built with this activity and the user.
        if (showSayHi) {
            binding.bgSayHiShadow.setVisibility(View.VISIBLE)
            binding.clSayHi.setVisibility(View.VISIBLE)
            val listener = UserInformationClickListener(this, info)
            binding.clSayHi.setOnClickListener(listener)
        }

        // With sexual_orientation_v2 on, goal is the first aptitude's translation, and only when
        // gender equals prefer_meet. With it off, all translations are joined with " ," and a
        // trailing space, so ["A","B"] gives "A ,B ".
        var goal = ""
        val aptitudes = info.aptitudes
        if (aptitudes != null) {
            if (ConfigValues.getBoolean("sexual_orientation_v2", true)) {
                if (info.gender != null && info.gender == info.prefer_meet && aptitudes.isNotEmpty()) {
                    goal = aptitudes[0].translation ?: ""
                }
            } else {
                for ((index, relationshipGoal) in aptitudes.withIndex()) {
                    if (index != 0) {
                        goal += " ,"
                    }
                    goal += relationshipGoal.translation
                }
                goal += " "
            }
        }

        // setCompoundDrawables draws only a drawable that has bounds, so the star gets its natural
        // size set first.
        if (info.is_superlike) {
            val starIcon =
                AppHelper.getApplication().resources.getDrawable(R.drawable.ofo_icon_dif_star)
            starIcon.setBounds(0, 0, starIcon.minimumWidth, starIcon.minimumHeight)
            binding.tvCount.setCompoundDrawables(null, null, starIcon, null)
        } else {
            binding.tvCount.setCompoundDrawables(null, null, null, null)
        }

        binding.tvStart.text = goal
        // The gender label gets a start margin only when the goal text in front of it is
        // non-empty.
        if (binding.tvStart.text.isNotEmpty()) {
            val params = binding.gender.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = kotlin.jvm.internal.s_2.h(4f)
            binding.gender.layoutParams = params
        }
        val othersGenderTitle = if (info.isGirl) "Female" else "Male"
        binding.gender.text = othersGenderTitle
        // A new adapter is attached on each bind and filled with the photos. The pager jumps to
        // page 0 without animation, and the indicator is hidden when there is exactly one photo.
        binding.viewPager.adapter =
            UserInformationPagerAdapter(this, binding.viewPager, info, source)
        val pagerAdapter = binding.viewPager.adapter as UserInformationPagerAdapter
        val photos = info.photos
        pagerAdapter.items.clear()
        @Suppress("UNCHECKED_CAST") pagerAdapter.items.addAll(photos as List<Any>)
        pagerAdapter.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(0, false)
        (binding.indicator as com.sylabex.ui.common.CircleIndicator2).setViewPager(binding.viewPager)
        if (info.photos.size == 1) {
            binding.indicator.visibility = View.INVISIBLE
        } else {
            binding.indicator.visibility = View.VISIBLE
        }
        // The photo area is 4:3 of the screen width, and the details area gets at least the rest
        // of the screen height. On a 1080x2400 screen, firstTop is 1440 and the interests minimum
        // height is 960.
        val firstTop = screenWidth * 4 / 3
        val bottom = screenHeight - firstTop
        binding.clInterests.minimumHeight = bottom.toInt()
        val nestedScrollView = binding.clTop.layoutParams as ViewGroup.MarginLayoutParams
        nestedScrollView.height = firstTop
        var country = ""
        // A flag is prefixed only when the user's location differs from the current user's; a
        // missing location uses "PH". Reading codePointAt(1) needs at least two characters.
        if (info.raw_loc != LoginModel.currentUser.raw_loc) {
            var rawLoc = if (info.raw_loc == null || info.raw_loc!!.isEmpty())
                "PH" else info.raw_loc!!

            if (rawLoc.isNotEmpty()) {
                // Country code letters mapped to regional indicator symbols form the flag emoji
                country = String(Character.toChars(rawLoc.codePointAt(0) + 127397))
                country += String(Character.toChars(rawLoc.codePointAt(1) + 127397))
            }
        }
        // The nickname is replaced by the app name when gened_id is "100001" on the variants
        // checked here.
        var gased_id = info.nicknameShow
        if ((AppHelper.isKnokOrInpartyx() || AppHelper.isIn()) && TextUtils.equals(
                "100001",
                info.gened_id
            )
        ) {
            gased_id = AppHelper.getApplication().getString(R.string.app_name)
        }
        binding.tvLabel.text = country + gased_id
        binding.tvLabel.requestLayout()
        binding.tvFooter.text = country + gased_id
        binding.tvCount.text = info.age.toString()
        // Only certified == true shows the badge, so null hides it.
        binding.authentication.visibility = if (info.certified == true) View.VISIBLE else View.GONE
        val registerLocation = info.countryCityLookText
        // Only an empty location string, or a whitelisted gened_id, hides the location; a null
        // location still shows the view, with no text.
        if (registerLocation != null && registerLocation.isEmpty()) {
            binding.detailCountry.visibility = View.GONE
        } else {
            if (EnvironmentUtils.isWhitelisted(info.gened_id)) {
                binding.detailCountry.visibility = View.GONE
            } else {
                binding.detailCountry.visibility = View.VISIBLE
                binding.detailCountry.text = registerLocation
            }
        }

        binding.bio.visibility = if (info.bio.length > 0) View.VISIBLE else View.GONE
        binding.bio.text = if (info.bio == null) "" else info.bio
        // This is a mutable copy of the user's tags, with the relationship goal, when present,
        // inserted first.
        val tags = mutableListOf<TagItem>()
        if (info.tags != null) {
            for (tag in info.tags!!) {
                tags.add(tag)
            }
        }
        if (info.relationship_goal != null) {
            tags.add(
                0, TagItem(
                    info.relationship_goal?.tag,
                    info.relationship_goal?.translation, false, 0
                )
            )
        }
        // The chip list takes every tag that is not an interest type; interest types go to
        // interestsView further down.
        var filteredTags: MutableList<TagItem> = mutableListOf()
        for (tag: TagItem in tags) {
            if (tag.tag_type !in InterestsView.INTEREST_TAGS) {
                filteredTags.add(tag)
            }
        }

        filteredTags = ArrayList(filteredTags)
        val zodiacFilter = LogUtils.getTitleList(info.zodiac_index)
        // When getTitleList returns entries, a zodiac chip is put first, with element 2 as its
        // text and element 1 as its last argument.
        if (zodiacFilter.isNotEmpty()) {
            filteredTags.add(
                0, TagItem(
                    "tag_zodiac",
                    zodiacFilter[2] as String,
                    false,
                    zodiacFilter[1] as Int
                )
            )
        }
        if (filteredTags.isNotEmpty()) {
            tagAdapter?.B(filteredTags)
            binding.selectTagsRecyclerview.visibility = View.VISIBLE
        } else {
            binding.selectTagsRecyclerview.visibility = View.GONE
        }
        // The bio title is hidden only when there are no chips and the bio is an empty string.
        binding.bioTitle.visibility =
            if (filteredTags.isEmpty() && info.bio != null && info.bio.length == 0) View.GONE else View.VISIBLE
        // For another user's profile, tags whose tag_id matches one of the current user's tags are
        // flagged; these are the same TagItem objects already handed to the chip list and to
        // interestsView.
        if (!LoginModel.isCurrentUser(info.user_id)) {
            for (item in tags) {
                LoginModel.currentUser.tags?.let { myTags ->
                    for (tag in myTags) {
                        if (item.tag_id == tag.tag_id) {
                            item.isSameTome = true
                        }
                    }
                }
            }
        }
        // The divider and the 8 start margin appear under the same condition that shows
        // detailCountry; otherwise the status text sits flush with no divider.
        if (info.online_status != null && info.online_status!!.length > 0) {
            if ((registerLocation == null || registerLocation.isNotEmpty()) && !EnvironmentUtils.isWhitelisted(
                    info.gened_id
                )
            ) {
                binding.divider.visibility = View.VISIBLE
                var layoutParams: ConstraintLayout.LayoutParams =
                    binding.status.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = kotlin.jvm.internal.s_2.h(8f)
                binding.status.layoutParams = layoutParams
            } else {
                binding.divider.visibility = View.GONE
                var layoutParams: ConstraintLayout.LayoutParams =
                    binding.status.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = 0
                binding.status.layoutParams = layoutParams
            }
            binding.status.visibility = View.VISIBLE
            binding.status.text = info.online_status
        }

        // interestTags only decides whether the title is shown; interestsView receives the full
        // tag list.
        val interestTags = tags.filter {
            it.tag_type in InterestsView.INTEREST_TAGS
        }

        binding.interestsTitle.visibility = if (interestTags.isNotEmpty()) View.VISIBLE else View.GONE
        (binding.interestsView as com.sylabex.ofo.business.profile.views.InterestsView).populate(ArrayList(tags))

        // The pet section starts hidden, and it appears only when pets config is present, the
        // further checks pass and the user has pet_info.
        binding.petTitle.visibility = View.GONE
        binding.petInfoLl.visibility = View.GONE
        if (AppConfigManager.getAppConfig().pets != null) {
            val pets = com.google.android.gms.measurement.internal.a.m() as Collection<*>?
            if (pets != null && !pets.isEmpty() && com.google.android.gms.measurement.internal.a.C() && info.pet_info != null) {
                binding.petTitle.visibility = View.VISIBLE
                binding.petInfoLl.visibility = View.VISIBLE
                binding.petTitle.setText(info.nickname + "'s pet")
                binding.tvSubtitle.setText(info.pet_info!!.nickname.toString())
                binding.petAvatar.loadImage(info.pet_info!!.avatar)
            }
        }


        // The chat button is shown, with a listener built from the user and this activity, only
        // for friends.
        if (info.is_friend) {
            binding.chatIv.visibility = View.VISIBLE
            val listener = UserInformationClickListener(info, this)
            binding.chatIv.setOnClickListener(listener)
        } else {
            binding.chatIv.visibility = View.GONE
        }
        // The source picks the buttons. friend_request shows like and pass but hides super like
        // and accost, photo_wall hides the bar, and visitor or any other source decides each
        // button from the user's flags.
        when (source) {
            "friend_request" -> {
                binding.actionLl.visibility = View.VISIBLE
                binding.checkLl.visibility = View.VISIBLE
                binding.deleteLl.visibility = View.VISIBLE
                binding.ivActionBg.visibility = View.VISIBLE

                binding.superLike.visibility = View.GONE
                binding.accost.visibility = View.GONE
            }
            "visitor" -> {
                if (info.is_friend) {
                    binding.actionLl.visibility = View.GONE
                    binding.ivActionBg.visibility = View.GONE
                    binding.superLike.visibility = View.GONE
                    binding.accost.visibility = View.GONE
                } else {

                    // For a visiting non-friend, accost needs direct messages enabled, no earlier
                    // accost and an accost-capable version.
                    if (ConfigValues.shouldShowDirectMessages() && !info.has_accost && info.is_accost_version) {
                        binding.accost.setVisibility(View.VISIBLE)
                    } else {
                        binding.accost.setVisibility(View.GONE)
                    }

                    if (isSuperLikeEnabled()) {

                        if (!info.has_superlike) {
                            binding.superLike.setVisibility(View.VISIBLE)
                            binding.actionLl.setVisibility(View.VISIBLE)
                            binding.ivActionBg.setVisibility(View.VISIBLE)
                        } else {
                            binding.superLike.setVisibility(View.GONE)
                        }
                    } else {
                        binding.superLike.setVisibility(View.GONE)
                    }

                    // Like and pass stay hidden once the user has has_follow set.
                    if (info.has_follow) {
                        binding.checkLl.visibility = View.GONE
                        binding.deleteLl.visibility = View.GONE
                        binding.ivActionBg.visibility = View.GONE
                    } else {
                        binding.checkLl.visibility = View.VISIBLE
                        binding.deleteLl.visibility = View.VISIBLE
                        binding.ivActionBg.visibility = View.VISIBLE
                        binding.actionLl.visibility = View.VISIBLE
                    }
                }
            }
            "photo_wall" -> {
                binding.actionLl.visibility = View.GONE
            }
            else -> {
                if (!info.is_friend) {
                    if (info.has_follow) {
                        binding.checkLl.visibility = View.GONE
                        binding.deleteLl.visibility = View.GONE
                        binding.ivActionBg.visibility = View.GONE
                    } else {
                        binding.checkLl.visibility = View.VISIBLE
                        binding.deleteLl.visibility = View.VISIBLE
                        binding.ivActionBg.visibility = View.VISIBLE
                        binding.actionLl.visibility = View.VISIBLE
                    }

                    // Unlike the visitor branch, this checks only the "superlike" flag and not the
                    // home button slots from isSuperLikeEnabled.
                    if (ConfigValues.getBoolean(
                            "superlike",
                            false
                        ) && !info.has_superlike
                    ) {
                        binding.actionLl.visibility = View.VISIBLE
                        binding.ivActionBg.visibility = View.VISIBLE
                        binding.superLike.visibility = View.VISIBLE
                    } else {
                        binding.superLike.visibility = View.GONE
                    }

                    // Here accost is shown only when direct_messages_new is 1 or 2, on top of no
                    // earlier accost and an accost-capable version.
                    if (info.has_accost || !info.is_accost_version) {
                        binding.accost.visibility = View.GONE
                    } else {
                        binding.accost.visibility =
                            if (ConfigValues.getInt("direct_messages_new", 0) == 1 || ConfigValues.getInt(
                                    "direct_messages_new", 0
                                ) == 2
                            ) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

}
