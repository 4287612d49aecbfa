/*
 * Shows another user's profile: a photo pager, name line, tags, a zodiac card, optional pet info,
 * and buttons to like, dislike, super-like, accost, chat or report. onCreate reads the intent,
 * asks UserDetailModel to load the user by "id" or by "gened_id", and registers one observer
 * object per LiveData result from the three view models. bindUserInfo fills every view from a
 * UserInfo, then picks which action buttons to show from the source extra and the relationship
 * flags. onClick sends the button taps to the models. The activity is registered on EventBus from
 * onCreate until onDestroy, so it can close itself when a matching SuperLikeEvent arrives.
 */
package com.sylabex.ofo.business.user

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.measurement.internal.a
import com.sylabex.OfoApp
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent as AnalyticsEvent
import com.sylabex.ofo.business.home.report.BlockReportBottomSheetDialog
import com.sylabex.ofo.business.home.superlike.SuperLikeBuyDialog
import com.sylabex.ofo.business.home.viewmodels.AccostModel
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.views.InterestsView
import com.sylabex.ofo.business.timeline.viewmodels.UserDetailModel
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.util.LiveDataUtils as CommonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.findmyone.FindMyOneModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityNewUserInformationBinding
import databinding.ItemProfileTagBinding
import dialogs.DialogHelper
import app.eventbus.EventBus
import app.eventbus.Subscribe
import events.SuperLikeEvent
import app.context.AppHelper
import image.loadImage
import immersionbar.ImmersionBar
import io.rong.imlib.RongIMClient
import views.ViewFinder

/**
 * Hilt supplies the generated base class, and the base class gets its root view and typed child
 * views from inflateBinding. Both OnClickListener roles end in the single onClick below.
 */
@AndroidEntryPoint
class NewUserInformationActivity :
    Hilt_NewUserInformationActivity<ActivityNewUserInformationBinding>(),
    View.OnClickListener {

    /**
     * isSuperLikeEnabled is static so that code outside this activity can ask the same question
     * without an instance.
     */
    companion object {
        const val REQUEST_CODE = 0

        //判断superlike是否打开
        @JvmStatic
        fun isSuperLikeEnabled(): Boolean {
            // True only when the "superlike" flag is on and one of the two home buttons is
            // configured as "superlike". For example, superlike=true with home_button_1="chat" and
            // home_button_2="superlike" gives true, while superlike=false gives false whatever the
            // buttons say.
            return ConfigValues.getBoolean(
                "superlike",
                false
            ) && (ConfigValues.getString("home_button_1", "") == "superlike" || ConfigValues.getString("home_button_2", "") == "superlike")
        }
    }

    /**
     * Stays null until a loaded profile is stored. onClick and showReportDialog read it, and
     * onSuperLikeEvent compares its user_id.
     */
    var userInfo: UserInfo? = null

    // 记录属性距离窗口顶部的偏移值
    var actionBarTopOffset = 0
    /**
     * All three offsets are screen y positions, filled once by onWindowFocusChanged. They stay 0
     * until the window first gains focus.
     */
    var photoTopOffset = 0
    var bottomBarTopOffset = 0

    /**
     * Read from the intent in onCreate. When true, bindUserInfo shows the say-hi panel with its
     * click handler.
     */
    var showSayHi = false

    var canSayHi = false

    /**
     * Both sizes are read once, when the activity object is built. bindUserInfo uses them to size
     * the photo area.
     */
    val screenWidth = CommonUtils.getScreenWidth()

    val screenHeight = CommonUtils.getScreenHeight()

    private val userDetailViewModel: UserDetailModel by viewModels()

    private val homeModel: OfoHomeModel by viewModels()

    /**
     * Each of these strings is filled from an intent extra in onCreate. source picks which
     * action-button branch bindUserInfo takes.
     */
    var groupId = ""

    val findMyOneModel: FindMyOneModel by viewModels()

    var tabType = ""

    var source = ""

    /**
     * Defaults to "enter" and is replaced by the "action" extra when the intent has one.
     */
    var action = "enter"

    /**
     * Inflates the layout without a parent, then looks up each child by id and passes it to the
     * binding constructor. The arguments are positional, so their order must match the
     * constructor's parameters exactly. The root must be a FrameLayout, or the cast throws.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(2131559158, null, false)

        // every required child must exist, otherwise the id of the first missing one is reported
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findView(id: Int): T {
            // Searches the inflated tree for the id. A null result is turned into the
            // NullPointerException below, whose message carries the resource name.
            val found: View? = ViewFinder.findChildViewById(id, view)
            return found as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Two arguments nest a second findView inside also. Its result is dropped, but a missing
        // view with that id still throws, so the layout must contain it as well.
        return ActivityNewUserInformationBinding(
            view as FrameLayout,
            findView(2131361871),
            findView(2131361897),
            findView(2131362027),
            findView(2131362067),
            findView(2131362108),
            findView(2131362146),
            findView(2131362148),
            findView(2131362151),
            findView(2131362157),
            findView(2131362290),
            findView(2131362296),
            findView(2131362299),
            findView(2131362421),
            findView(2131362447),
            findView(2131362449),
            findView(2131362598),
            findView(2131362700),
            findView(2131362703),
            findView(2131362721),
            findView(2131362723),
            findView(2131362725),
            findView(2131362755),
            findView(2131362756),
            findView(2131362871),
            findView(2131362936),
            findView(2131362997),
            findView(2131363014),
            findView(2131363083),
            findView(2131363321),
            findView(2131363326),
            findView(2131363357),
            findView(2131363358),
            findView(2131363387),
            findView(2131363403),
            findView(2131363407),
            findView(2131363418),
            findView(2131363620),
            findView(2131363712),
            findView(2131363833),
            findView(2131364239),
            findView(2131364421),
            findView(2131364522),
            findView(2131364543),
            findView(2131364589),
            findView(2131364603),
            findView(2131364606),
            findView(2131364609),
            findView<View>(2131364610).also { findView<View>(2131364659) },
            findView(2131365007),
            findView(2131365119),
            findView(2131365169),
            findView(2131365170),
            findView(2131365184),
            findView(2131365207),
            findView(2131365257),
            findView(2131365365),
            findView(2131365366),
            findView(2131365367),
            findView(2131365368),
            findView(2131365377),
            findView(2131365409),
            findView(2131365413),
            findView(2131365630),
            findView<View>(2131365636).also { findView<View>(2131366073) },
            findView(2131366292),
            findView(2131366344),
            findView(2131366345),
            findView(2131366346)
        )
    }

    /**
     * Dispatches on identity against the binding's views. Three of them only close the screen; the
     * rest start network work or open a dialog. A click on a registered view that matches no
     * branch does nothing.
     */
    override fun onClick(v: View) {
        if (v == binding.giftIcon) {
            finish()
        } else if (v == binding.pagerIconA) {
            finish()
        } else if (v == binding.heartIcon) {
            // Dislike. When is_follow is set, the user came in as a follower, so
            // UserDetailModel.decline is used; otherwise OfoHomeModel.passUser is used. Either way
            // the loading indicator is shown first, and the result observers are left to react.
            val info = userInfo
            if (info != null) {
                showLoading()
                if (info.is_follow) {
                    getUserDetailModel().decline(info, tabType)
                } else {
                    homeModel.passUser(0, info, tabType, null, 1)
                }
                val event = AnalyticsEvent("click")
                event.putParam("page_name", "view_picture")
                event.putParam("page_element", "dislike")
                event.putParam("other_user_id", userInfo!!.user_id)
                event.putParam("campaign", "social")
                event.track()
            }
        } else if (v == binding.shareIcon) {
            // Like. The user's gened_id is first removed from the Rong IM blacklist. Then, as with
            // dislike, is_follow chooses between UserDetailModel.receive and
            // OfoHomeModel.followUser.
            val info = userInfo
            if (info != null) {
                showLoading()
                if (info.is_follow) {
                    RongIMClient.getInstance().removeFromBlacklist(
                        info.gened_id,
                        null
                    )
                    getUserDetailModel().receive(info, tabType)
                } else {
                    RongIMClient.getInstance().removeFromBlacklist(
                        info.gened_id,
                        null
                    )
                    homeModel.followUser(0, info, "click", tabType, 1)
                }
                val event = AnalyticsEvent("click")
                event.putParam("page_name", "view_picture")
                event.putParam("page_element", "like")
                event.putParam("other_user_id", userInfo!!.user_id)
                event.putParam("campaign", "social")
                event.track()
            }
        } else if (v == binding.decorIcon) {
            showReportDialog()
        } else if (v == binding.pagerIconB) {
            showReportDialog()
        } else if (v == binding.superLike) {
            val event = AnalyticsEvent("click")
            event.putParam("page_name", "view_picture")
            event.putParam("page_element", "superlike")
            event.putParam("other_user_id", userInfo!!.user_id)
            event.putParam("campaign", "social")
            event.track()
            // With super-like on and no remaining uses, the purchase dialog opens, tagged with
            // page name "view_picture". In every other case, including super-like turned off, a
            // super-like is sent directly.
            if (isSuperLikeEnabled() &&
                LoginModel.currentUser.superlike_remaining_times <= 0
            ) { //打开了开关，进入购买界面
                val purchaseDialogFragment = SuperLikeBuyDialog()
                SuperLikeBuyDialog.pageName = "view_picture"
                DialogHelper.showDialog(this, purchaseDialogFragment)
            } else { //打开了开关，进入不是购买界面
                try {
                    val index = binding.viewPager.currentItem
                    // Sends the currently shown photo index plus the photo count, which is 1 when
                    // photos is null. Any exception thrown inside this try, such as from a null
                    // userInfo, is swallowed, and no super-like is sent.
                    val count: Int = userInfo?.photos?.size ?: 1
                    ConfigValues.getBoolean("is_there_a_message", true)
                    homeModel.superLike(userInfo!!, index, count, "", 4)
                } catch (ignored: Exception) {
                }
            }
        } else if (v == binding.accost) {
            showLoading()
            val event = AnalyticsEvent("click")
            event.putParam("page_name", "view_picture")
            event.putParam("page_element", "accost_unfriend")
            event.putParam("other_user_id", userInfo!!.user_id)
            event.putParam("campaign", "social")
            event.track()
            // The cast-free assignment shows that UserDetailModel is an AccostModel. The fetched
            // accost info arrives through AccostObserver, registered in onCreate.
            val model: AccostModel = getUserDetailModel()
            model.getAccostInfo(userInfo!!.user_id)
        } else if (v == binding.crownIcon) {
            finish()
        }
    }

    /**
     * Order inside onCreate: subscribe to EventBus, style the status bar, read the extras, start
     * loading, register the observers, send analytics, set up the action area and listeners, then
     * offset the top views by the status-bar height.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering this early lets onSuperLikeEvent receive events for the whole lifetime.
        // onDestroy undoes it.
        EventBus.getDefault().register(this)
        val application = OfoApp.instance
        // In the isIn build, and unless deer_slide_card_new is false, the like and chat buttons
        // get alternative images.
        if (AppHelper.isIn() && ConfigValues.getBoolean("deer_slide_card_new", true)) {
            binding.shareIcon.setImageResource(2131689728)
            binding.chatIv.setImageResource(2131689744)
        }
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        val userId = intent.getStringExtra("id") ?: ""
        val tabTypeExtra = intent.getStringExtra("tab_type")
        groupId = intent.getStringExtra("group_id") ?: ""
        // Known tab names get "_true" appended, so "active" becomes "active_true". Any other value
        // passes through unchanged, and a missing extra becomes "".
        tabType = when (tabTypeExtra) {
            "active" -> "active_true"
            "all" -> "all_true"
            "new" -> "new_true"
            else -> tabTypeExtra ?: ""
        }
        // A non-empty "id" loads by user id and also asks FindMyOneModel for that user's current
        // state. Without it the profile is loaded by "gened_id", which may be "" when that extra
        // is absent too.
        if (userId.isNotEmpty()) {
            getUserDetailModel().loadUserInfo(userId)
            findMyOneModel.getNowState(userId)
        } else {
            val genId = intent.getStringExtra("gened_id") ?: ""
            getUserDetailModel().loadUserInfoByGenId(genId)
        }
        val detailModel = getUserDetailModel()
        // userInfo is set only here, so the observers below can only rebind once this one has
        // delivered.
        // Each result has its own observer class; they bind, toast or open what the result asks.
        CommonUtils.observe(this, detailModel.userInfo, UserInfoObserver(this))
        CommonUtils.observe(this, findMyOneModel.sayHiResult, SayHiObserver(this))
        CommonUtils.observe(this, findMyOneModel.nowStateResult, NowStateObserver(this))
        CommonUtils.observe(this, findMyOneModel.error, ErrorMessageObserver)
        CommonUtils.observe(this, detailModel.partyInfo, PartyEntryObserver(this))
        CommonUtils.observe(this, detailModel.followState, ActionResultObserver(this))
        CommonUtils.observe(this, detailModel.petGroupInfo, AiGroupObserver(this))
        CommonUtils.observe(this, detailModel.accostInfoLiveData, AccostObserver(this))
        CommonUtils.observe(this, detailModel.errorMessage, ToastErrorObserver(this))
        CommonUtils.observe(this, homeModel.passResult, NewUserDislikeResultHandler(this))
        CommonUtils.observe(this, homeModel.followResult, NewUserFollowResultHandler(this))
        CommonUtils.observe(this, detailModel.error, NewUserDetailErrorHideLoading(this))
        CommonUtils.observe(this, homeModel.error, NewUserNetErrorToast(this))
        // This runs only when the screen was opened from a notification. label falls back to
        // lit_label and msg_id falls back to push_id, and a value still missing is sent as "".
        if ("notificationClick" == intent.getStringExtra("from")) {
            var label = intent.getStringExtra("label")
            if (label == null) {
                label = intent.getStringExtra("lit_label")
            }
            var msgId = intent.getStringExtra("msg_id")
            if (msgId == null) {
                msgId = intent.getStringExtra("push_id")
            }
            val notificationEvent = AnalyticsEvent("notification")
            notificationEvent.putParam("action", "click")
            notificationEvent.putParam("label", if (label != null) label else "")
            notificationEvent.putParam("msg_id", if (msgId != null) msgId else "")
            notificationEvent.putParam("landing_page_name", "user_profile")
            notificationEvent.putParam("other_user_id", intent.getStringExtra("id") ?: "")
            notificationEvent.track()
            // A notification that also carries "request" records a view_picture enter event with
            // source by_push.
            if (intent.getBooleanExtra("request", false)) {
                val enterEvent = AnalyticsEvent("view_picture")
                enterEvent.putParam("action", "enter")
                enterEvent.putParam("source", "by_push")
                enterEvent.putParam("other_user_id", intent.getStringExtra("id") ?: "")
                enterEvent.track()
            }
        }
        // The "request" extra decides the starting visibility of the action area and its
        // background. The leave_message banner appears only for a super-like request that carries
        // a non-empty message.
        if (intent.getBooleanExtra("request", false)) {
            (a.o(binding.actionLl, "actionLl", View.VISIBLE, this) as ActivityNewUserInformationBinding)
                .ivActionBg.visibility = View.VISIBLE
            if (intent.getBooleanExtra("is_superlike", false)) {
                val leaveMsg = intent.getStringExtra("leave_message")
                if (leaveMsg != null && leaveMsg.isNotEmpty()) {
                    binding.superLikeCl.visibility = View.VISIBLE
                    binding.rankText.text = intent.getStringExtra("leave_message")
                }
            }
        } else {
            (a.o(binding.actionLl, "actionLl", View.GONE, this) as ActivityNewUserInformationBinding)
                .ivActionBg.visibility = View.GONE
        }
        // A single listener, this activity, handles every button. The dispatch happens in onClick.
        binding.bottomCard.setOnClickListener(this)
        binding.followIcon.setOnClickListener(this)
        binding.giftIcon.setOnClickListener(this)
        binding.pagerIconA.setOnClickListener(this)
        binding.pagerIconB.setOnClickListener(this)
        binding.crownIcon.setOnClickListener(this)
        binding.decorIcon.setOnClickListener(this)
        binding.shareIcon.setOnClickListener(this)
        binding.heartIcon.setOnClickListener(this)
        binding.superLike.setOnClickListener(this)
        binding.accost.setOnClickListener(this)

        // These extras are read after the observers are registered. They must be set before
        // bindUserInfo runs, because its button branches read source and showSayHi.
        source = intent.getStringExtra("source") ?: ""
        action = intent.getStringExtra("action") ?: "enter"
        showSayHi = intent.getBooleanExtra("showSayHi", false)
        canSayHi = intent.getBooleanExtra("canSayHi", false)

        val homepageEvent = AnalyticsEvent("homepage")
        homepageEvent.setAction("enter_real_identity")
        homepageEvent.setSource(source)
        homepageEvent.track()
        // Binds right away only if userInfo already holds a value at this point. Otherwise binding
        // waits for a loaded result to arrive.
        userInfo?.let {
            bindUserInfo(it)
            val viewEvent = AnalyticsEvent("view_picture")
            viewEvent.putParam("action", "enter")
            viewEvent.putParam("source", source)
            viewEvent.putParam("other_user_id", it.user_id)
            viewEvent.track()
        }
        // The status bar is made transparent above, so these margins push views below it. For
        // example, with density 3 and a 72px status bar, photoFrame1 gets 15dp = 45px plus 72, so
        // 117px; overlayFrame gets 72px; and circleIndicator gets 30 + 72 = 102px.
        val photoFrameParams = binding.photoFrame1.layoutParams as FrameLayout.LayoutParams
        val statusBarHeight = DensityUtils.getStatusBarHeight(this)
        photoFrameParams.topMargin = DensityUtils.dpToPx(this, 15.0f) + statusBarHeight
        val overlayParams = binding.overlayFrame.layoutParams as FrameLayout.LayoutParams
        overlayParams.topMargin = DensityUtils.getStatusBarHeight(this)
        val indicatorParams = binding.circleIndicator.layoutParams as ConstraintLayout.LayoutParams
        val indicatorStatusBarHeight = DensityUtils.getStatusBarHeight(this)
        indicatorParams.topMargin = DensityUtils.dpToPx(this, 10.0f) + indicatorStatusBarHeight
        binding.scrollContainer.setOnScrollChangeListener(ScrollAlphaListener(this, 0))
    }

    /**
     * Unregistering here balances the register call in onCreate, so the bus no longer delivers
     * events to a finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Closes this profile when a super-like event names the user shown here. While userInfo is
     * null, the id comparison is against null.
     */
    @Subscribe
    fun onSuperLikeEvent(event: SuperLikeEvent) {
        if (TextUtils.equals(userInfo?.user_id, event.user.user_id)) finish()
    }

    /**
     * Measures once, on the first focus change where likesText's y is not 0. Later calls return
     * early, so the values keep their first measurement.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 如果已经计算过一次就不用再计算了
        if (actionBarTopOffset != 0) return
        // 计算布局顶部距离窗口顶部的偏移量
        val actionBarLocation = IntArray(2)
        // getLocationOnScreen writes x into index 0 and y into index 1; only y is kept, for each
        // of the three views.
        binding.likesText.getLocationOnScreen(actionBarLocation)
        actionBarTopOffset = actionBarLocation[1]
        val photoWallLocation = IntArray(2)
        binding.bottomCard.getLocationOnScreen(photoWallLocation)
        photoTopOffset = photoWallLocation[1]
        val bottomLocation = IntArray(2)
        binding.countText.getLocationOnScreen(bottomLocation)
        bottomBarTopOffset = bottomLocation[1]
    }

    /**
     * Opens the block/report bottom sheet for the shown user, passing the photo currently on
     * screen as picFieldId. It does nothing until a profile is loaded.
     */
    fun showReportDialog() {
        if (userInfo == null) {
            return
        }
        var userPhoto = ""
        // The bounds check keeps the index inside photos. With 3 photos, currentItem 2 passes and
        // photos[2] is used; currentItem 3 leaves "". A null entry also gives "".
        if (userInfo!!.photos.size >= binding.viewPager.currentItem + 1) {
            userPhoto = userInfo!!.photos[binding.viewPager.currentItem] ?: ""
        }
        val reportDialog = BlockReportBottomSheetDialog()
        reportDialog.arguments = bundleOf(
            "userInfo" to userInfo,
            "reportType" to "view_picture",
            "picFieldId" to userPhoto
        )
        DialogHelper.showOnActivity(reportDialog, this)
    }

    /**
     * Fills every profile view from info and rebuilds the photo adapter and tag views from scratch
     * each time. Its last part sets the action buttons and may return early, depending on source.
     */
    fun bindUserInfo(info: UserInfo) {
        if (showSayHi) {
            binding.bgSayHiShadow.visibility = View.VISIBLE
            binding.clSayHi.visibility = View.VISIBLE
            binding.clSayHi.setOnClickListener(UserInfoClickListener(this, info))
        }
        // Joins the aptitude translations with " ," and adds a trailing space. For example, Cook
        // and Swim give "Cook ,Swim ". An empty non-null list gives " ", and a null list gives "".
        var aptitudesStr = ""
        if (info.aptitudes != null) {
            for ((index, `val`) in info.aptitudes!!.withIndex()) {
                if (index != 0) aptitudesStr += " ,"
                aptitudesStr += `val`.translation
            }
            aptitudesStr += " "
        }
        // A super-liked user gets a drawable at the right of the age text, sized by setBounds to
        // its own minimum size. Otherwise any earlier drawable is cleared.
        if (info.is_superlike) {
            val drawable = AppHelper.getApplication().resources.getDrawable(2131690876)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.followersText.setCompoundDrawables(null, null, drawable, null)
        } else {
            binding.followersText.setCompoundDrawables(null, null, null, null)
        }
        binding.authentication.visibility =
            if (info.certified == true) View.VISIBLE else View.GONE
        binding.footerText.text = aptitudesStr
        binding.countText.text = if (info.isGirl) "Female" else "Male"
        // A new adapter is made on every bind. Null photos are dropped before notifying, and the
        // pager returns to the first photo.
        binding.viewPager.adapter =
            UserInformationPagerAdapter(this, binding.viewPager, info, source)
        val pagerAdapter = binding.viewPager.adapter as UserInformationPagerAdapter
        val photos = info.photos
        pagerAdapter.items.clear()
        pagerAdapter.items.addAll(photos.filterNotNull())
        pagerAdapter.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(0, false)
        binding.circleIndicator.setViewPager(binding.viewPager)
        // The indicator is hidden only for exactly one photo. It stays visible for zero or several
        // photos.
        if (info.photos.size == 1) {
            binding.circleIndicator.visibility = View.INVISIBLE
        } else {
            binding.circleIndicator.visibility = View.VISIBLE
        }
        // the photo area keeps a 3:4 ratio, the rest of the screen is the minimum height below it
        val photoHeight = screenWidth * 4 / 3
        // The integer division keeps the photo area at 3:4. For example, a 1080px-wide,
        // 2340px-tall screen gives a photo height of 1440 and a minimum height of 900 for
        // followIcon.
        val restHeight = (screenHeight - photoHeight).toFloat()
        binding.followIcon.minimumHeight = restHeight.toInt()
        val photoParams = binding.bottomCard.layoutParams as ViewGroup.MarginLayoutParams
        photoParams.height = photoHeight

        val locationFlag: String
        // The prefix appears only when the shown user's raw_loc differs from the current user's. A
        // null or empty raw_loc then falls back to "PH".
        if (info.raw_loc != LoginModel.currentUser.raw_loc) {
            val location = if (info.raw_loc.isNullOrEmpty()) "PH" else info.raw_loc
            locationFlag = if (!location.isNullOrEmpty()) {
                // Each of the first two code points is shifted up by 127397; for example, 'P' (80)
                // becomes 127477. This requires raw_loc to have at least two characters.
                String(Character.toChars(Character.codePointAt(location, 0) + 127397)) +
                        String(
                            Character.toChars(
                                Character.codePointAt(
                                    location,
                                    1
                                ) + 127397
                            )
                        )
            } else {
                ""
            }
        } else {
            locationFlag = ""
        }
        // In the sister and isIn builds, gened_id "100001" shows a fixed resource string instead
        // of the nickname.
        val name = if (AppHelper.isSisterApp() || AppHelper.isIn()) {
            if (TextUtils.equals(
                    "100001",
                    info.gened_id
                )
            ) {
                AppHelper.getApplication().getString(2131886241)
            } else {
                info.nicknameShow
            }
        } else {
            info.nicknameShow
        }
        binding.likesText.text = locationFlag + name
        binding.statusTextTwo.text = locationFlag + name
        binding.followersText.text = info.age.toString()
        // The online-status text is only ever made visible here. An empty status leaves the view
        // as it already was.
        if (!info.online_status.isNullOrEmpty()) {
            binding.newOnlineStatus.visibility = View.VISIBLE
            binding.newOnlineStatus.text = info.online_status
        }
        // The first entry goes to followingText. A second entry, if present, is shown as the
        // distance; otherwise distance is hidden.
        val countryCityLookTextAndDistance = info.countryCityLookTextAndDistance
        if (!countryCityLookTextAndDistance.isNullOrEmpty()) {
            binding.countryCl.visibility = View.VISIBLE
            loadImage(binding.meAvatar, LoginModel.currentUser.avatar)
            loadImage(binding.otherAvatar, info.avatar)
            binding.followingText.text = countryCityLookTextAndDistance[0]
            if (countryCityLookTextAndDistance.size > 1) {
                binding.distance.visibility = View.VISIBLE
                binding.distance.text = countryCityLookTextAndDistance[1]
            } else {
                binding.distance.visibility = View.GONE
            }
        } else {
            binding.countryCl.visibility = View.GONE
        }
        // The working list starts from info.tags, and the relationship goal, when present, is put
        // first as a new TagItem built from its tag and translation.
        val tags = mutableListOf<TagItem>()
        info.tags?.let { tags.addAll(it) }
        if (info.relationship_goal != null) {
            tags.add(
                0, TagItem(
                    info.relationship_goal?.tag,
                    info.relationship_goal?.translation,
                    false,
                    0
                )
            )
        }
        binding.bio.visibility = if (info.bio.isNotEmpty()) View.VISIBLE else View.GONE
        binding.bio.text = info.bio ?: ""
        // Only tags whose tag_type is not an interest type go to selectTagsFlexBox. Interest tags
        // are handled by interestsView further down.
        val allTags = tags.filter {
            !InterestsView.INTEREST_TAGS.contains(it.tag_type)
        }.toMutableList()
        binding.selectTagsFlexBox.removeAllViews()
        if (allTags.isNotEmpty()) {
            allTags.forEachIndexed { index, tagItem ->
                val flexboxLayout = ItemProfileTagBinding.inflate(
                    LayoutInflater.from(this@NewUserInformationActivity)
                )
                val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.marginEnd = DensityUtils.dpToPx(AppHelper.getApplication(), 2.5f)
                layoutParams.marginStart = DensityUtils.dpToPx(AppHelper.getApplication(), 2.5f)
                layoutParams.topMargin = DensityUtils.dpToPx(AppHelper.getApplication(), 2.5f)
                layoutParams.bottomMargin = DensityUtils.dpToPx(AppHelper.getApplication(), 2.5f)
                flexboxLayout.tagText.apply {
                    this.layoutParams = layoutParams
                    text = tagItem.tag_name
                    // Backgrounds cycle through three drawables by position: items 0, 3, 6… get
                    // the first, items 1, 4… the second, and items 2, 5… the third.
                    when (index % 3) {
                        0 -> {
                            setBackgroundResource(2131233409)
                        }
                        1 -> {
                            setBackgroundResource(2131233408)
                        }
                        2 -> {
                            setBackgroundResource(2131233410)
                        }
                        else -> {}
                    }
                }
                binding.selectTagsFlexBox.addView(flexboxLayout.tagText)
            }
            binding.selectTagsFlexBox.visibility = View.VISIBLE
        } else {
            binding.selectTagsFlexBox.visibility = View.GONE
        }
        // bioTitle is hidden only when no non-interest tags remain and bio is non-null and empty.
        if (allTags.isEmpty()) {
            val bio = info.bio
            if (bio != null && bio.length == 0) binding.bioTitle.visibility = View.GONE
        }
        // When viewing someone else, each tag whose tag_id matches one of the current user's tags
        // is flagged. tags holds the same TagItem objects as info.tags, so those objects carry the
        // flag too.
        if (!LoginModel.isCurrentUser(info.user_id)) {
            tags.forEach { tag ->
                LoginModel.currentUser.tags?.forEach { myTag ->
                    if (tag.tag_id == myTag.tag_id) {
                        tag.isSameTome = true
                    }
                }
            }
        }

        // Splits the tags by that flag. Shared tags become chips in tagFlow, with a wider 4.5dp
        // margin and the same three-way background cycle; the rest go to interestsView.
        run {
            val same = mutableListOf<TagItem>()
            val notSame = mutableListOf<TagItem>()
            tags.forEach { tag ->
                if (tag.isSameTome) {
                    same.add(tag)
                } else {
                    notSame.add(tag)
                }
            }
            binding.tagFlow.removeAllViews()
            same.forEachIndexed { index, tagItem ->
                val flexboxLayout = ItemProfileTagBinding.inflate(
                    LayoutInflater.from(this@NewUserInformationActivity)
                )
                val ctv = flexboxLayout.tagText
                ctv.text = tagItem.tag_name
                val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.marginEnd = DensityUtils.dpToPx(AppHelper.getApplication(), 4.5f)
                layoutParams.marginStart = DensityUtils.dpToPx(AppHelper.getApplication(), 4.5f)
                layoutParams.topMargin = DensityUtils.dpToPx(AppHelper.getApplication(), 4.5f)
                layoutParams.bottomMargin = DensityUtils.dpToPx(AppHelper.getApplication(), 4.5f)
                ctv.layoutParams = layoutParams

                when (index % 3) {
                    0 -> {
                        ctv.setBackgroundResource(2131233409)
                    }
                    1 -> {
                        ctv.setBackgroundResource(2131233408)
                    }
                    2 -> {
                        ctv.setBackgroundResource(2131233410)
                    }
                }
                binding.tagFlow.addView(ctv)
            }
            // The shared-interests title is shown only when at least one tag matched.
            binding.sameInterestsTitle.visibility = if (same.isNotEmpty()) View.VISIBLE else View.GONE
            binding.interestsView.tagColor = Color.parseColor("#141C2F")
            // The interestsTitle visibility is assigned twice below. The second check, over all
            // tags, sets the final value.
            binding.interestsView.populate(ArrayList(notSame))
            binding.interestsTitle.visibility =
                if (notSame.filter { InterestsView.INTEREST_TAGS.contains(it.tag_type) }
                        .isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.interestsTitle.visibility =
                if (tags.filter { InterestsView.INTEREST_TAGS.contains(it.tag_type) }
                        .isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        // The four entries are read by position, with casts: a background resource, an icon, text,
        // and a second icon. An empty list hides the whole card and its title.
        val profileCardList = LogUtils.getTitleAndDescList(info.zodiac_index)
        if (profileCardList.isEmpty()) {
            binding.starCl.visibility = View.GONE
            binding.startTitle.visibility = View.GONE
        } else {
            binding.startTitle.visibility = View.VISIBLE
            binding.starCl.visibility = View.VISIBLE
            binding.starCl.setBackgroundResource(profileCardList[0] as Int)
            binding.footerIcon.setImageResource(profileCardList[1] as Int)
            binding.infoText.text = profileCardList[2] as String
            binding.infoIcon.setImageResource(profileCardList[3] as Int)
        }

        // The pet section is touched only when the pets config exists, a.m() returns a non-empty
        // collection and a.C() returns true. Otherwise the pet views are left as they already
        // were.
        if (AppConfigManager.getAppConfig().pets != null) {
            val petList = a.m() as Collection<*>?
            if (petList != null && !petList.isEmpty() && a.C()) {
                if (info.pet_info != null) {
                    binding.petTitle.visibility = View.VISIBLE
                    val petBinding = a.o(
                        binding.petInfoLl,
                        "petInfoLl",
                        View.VISIBLE,
                        this
                    ) as ActivityNewUserInformationBinding
                    petBinding.petTitle.text = info.nickname + "'s pet"
                    binding.detailTextA.text = info.pet_info!!.nickname.toString()
                    loadImage(binding.petAvatar, info.pet_info!!.avatar)
                } else {
                    binding.petTitle.visibility = View.GONE
                    binding.petInfoLl.visibility = View.GONE
                }
            }
        }

        // The chat button appears only for friends. Its listener gets info and this, the reverse
        // argument order from the say-hi listener.
        if (info.is_friend) {
            binding.chatIv.visibility = View.VISIBLE
            binding.chatIv.setOnClickListener(
                UserInfoClickListener(
                    info,
                    this
                )
            )
        } else {
            binding.chatIv.visibility = View.GONE
        }
        // Sources "visitor", "photo_wall" and "friend_request" each return from their branch, so
        // the generic button logic after the when runs only for other sources.
        when (source) {
            "visitor" -> {
                if (info.is_friend) {
                    (a.o(
                        binding.actionLl,
                        "actionLl",
                        View.GONE,
                        this
                    ) as ActivityNewUserInformationBinding).ivActionBg.visibility = View.GONE
                    (a.o(
                        binding.superLike,
                        "superLike",
                        View.GONE,
                        this
                    ) as ActivityNewUserInformationBinding).accost.visibility = View.GONE
                    return
                }
                // For visitors who are not friends, accost needs direct messages enabled, no
                // earlier accost, and an accost-capable version.
                binding.accost.visibility = if (ConfigValues.shouldShowDirectMessages() && !info.has_accost && info.is_accost_version) View.VISIBLE else View.GONE
                // This branch uses the full isSuperLikeEnabled check. The generic block below
                // checks only the "superlike" flag.
                if (isSuperLikeEnabled() && !info.has_superlike) {
                    val superLikeBinding = a.o(
                        binding.superLike,
                        "superLike",
                        View.VISIBLE,
                        this
                    ) as ActivityNewUserInformationBinding
                    (a.o(
                        superLikeBinding.actionLl,
                        "actionLl",
                        View.VISIBLE,
                        this
                    ) as ActivityNewUserInformationBinding).ivActionBg.visibility = View.VISIBLE
                } else {
                    binding.superLike.visibility = View.GONE
                }
                // A visitor who is already followed ends here with ivActionBg gone. Otherwise
                // ivActionBg and actionLl are made visible before returning.
                if (info.has_follow) {
                    val checkBinding = a.o(
                        binding.checkLl,
                        "checkLl",
                        View.GONE,
                        this
                    ) as ActivityNewUserInformationBinding
                    (a.o(
                        checkBinding.deleteLl,
                        "deleteLl",
                        View.GONE,
                        this
                    ) as ActivityNewUserInformationBinding).ivActionBg.visibility = View.GONE
                    return
                }
                val checkBinding = a.o(
                    binding.checkLl,
                    "checkLl",
                    View.VISIBLE,
                    this
                ) as ActivityNewUserInformationBinding
                (a.o(
                    checkBinding.deleteLl,
                    "deleteLl",
                    View.VISIBLE,
                    this
                ) as ActivityNewUserInformationBinding).ivActionBg.visibility = View.VISIBLE
                binding.actionLl.visibility = View.VISIBLE
                return
            }
            "photo_wall" -> {
                // Photo-wall entries never show the action area.
                binding.actionLl.visibility = View.GONE
                return
            }
            "friend_request" -> {
                // Friend requests always show ivActionBg and always hide accost, whatever the
                // user's flags are.
                val actionBinding = a.o(
                    binding.actionLl,
                    "actionLl",
                    View.VISIBLE,
                    this
                ) as ActivityNewUserInformationBinding
                val checkBinding = a.o(
                    actionBinding.checkLl,
                    "checkLl",
                    View.VISIBLE,
                    this
                ) as ActivityNewUserInformationBinding
                (a.o(
                    checkBinding.deleteLl,
                    "deleteLl",
                    View.VISIBLE,
                    this
                ) as ActivityNewUserInformationBinding).ivActionBg.visibility = View.VISIBLE
                (a.o(
                    binding.superLike,
                    "superLike",
                    View.GONE,
                    this
                ) as ActivityNewUserInformationBinding).accost.visibility = View.GONE
                return
            }
        }
        // The generic block acts only on non-friends. For friends it leaves the buttons in their
        // earlier state. Among non-friends, a followed user gets ivActionBg hidden, and any other
        // user gets ivActionBg and actionLl shown.
        if (!info.is_friend) {
            if (info.has_follow) {
                val checkBinding = a.o(
                    binding.checkLl,
                    "checkLl",
                    View.GONE,
                    this
                ) as ActivityNewUserInformationBinding
                (a.o(
                    checkBinding.deleteLl,
                    "deleteLl",
                    View.GONE,
                    this
                ) as ActivityNewUserInformationBinding).ivActionBg.visibility = View.GONE
            } else {
                val checkBinding = a.o(
                    binding.checkLl,
                    "checkLl",
                    View.VISIBLE,
                    this
                ) as ActivityNewUserInformationBinding
                (a.o(
                    checkBinding.deleteLl,
                    "deleteLl",
                    View.VISIBLE,
                    this
                ) as ActivityNewUserInformationBinding).ivActionBg.visibility = View.VISIBLE
                binding.actionLl.visibility = View.VISIBLE
            }

            // The super-like button depends only on the "superlike" flag and has_superlike, not on
            // the home-button settings. When it is shown, ivActionBg is set visible too.
            if (ConfigValues.getBoolean("superlike", false) && !info.has_superlike) { //开关打开，但是还没喜欢过
                (a.o(
                    binding.actionLl,
                    "actionLl",
                    View.VISIBLE,
                    this
                ) as ActivityNewUserInformationBinding).ivActionBg.visibility = View.VISIBLE
                binding.superLike.visibility = View.VISIBLE
            } else {
                binding.superLike.visibility = View.GONE
            }

            // Accost is shown when direct_messages_new is 1 or 2, the user was not already
            // accosted, and the user has an accost-capable version. Any other config value,
            // including the default 0, hides it.
            binding.accost.visibility = if (
                !info.has_accost && info.is_accost_version && (ConfigValues.getInt(
                    "direct_messages_new",
                    0
                ) == 1 || ConfigValues.getInt(
                    "direct_messages_new",
                    0
                ) == 2)
            ) View.VISIBLE else View.GONE
        }
    }

    /**
     * Every caller in this class reaches the detail model through this accessor. It returns the
     * same lazily created instance each time.
     */
    fun getUserDetailModel(): UserDetailModel {
        return userDetailViewModel
    }
}
