/*
 * Builds and keeps up to date the profile editing screen. It shows a six-slot photo grid that can
 * be reordered by dragging, an about section, relationship goal, interest tags, social accounts,
 * counters for purchased items and a profile completeness bar. The view is built in onCreateView
 * and onViewCreated, and then rebuilt by refreshAll. refreshAll runs again whenever a view model
 * result or an event bus message arrives. All reads come from LoginModel.currentUser. The screen
 * does not keep its own copy of the profile, so every refresh reflects whatever that shared user
 * object holds at that moment.
 */
package com.sylabex.ofo.business.profile.fragment

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.ActionClickListener
import com.facebook.appevents.cloudbridge.d_2 as CloudBridgeUtils
import com.google.android.flexbox.FlexboxLayout
import com.sylabex.bill.MenuClickListener
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.business.BuySuperLikeEvent
import com.sylabex.ofo.business.BuyUnlimitEvent
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.FamilyActionClickListener
import com.sylabex.ofo.business.home.authentication.BottomSheetComponentHost
import com.sylabex.ofo.business.home.authentication.CertifyEventHandler
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.boost.BoostTimesUpdate as BoostStartEvent
import com.sylabex.ofo.business.home.boost.BuyBoostSuccess
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.profile.DragGuideFragment
import com.sylabex.ofo.business.profile.ModifyPhotoBottomSheetDialog
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.profile.views.InterestsView
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.photopicker.FragmentPhotoPicker
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.LifecycleUtils
import com.sylabex.ofo.util.LogUtils
import app.ui.binding.DialogProfileBinding
import app.ui.binding.MultiTypeBinding
import dialogs.DialogUtils
import app.photo.PhotoDragCallback
import app.eventbus.EventBus
import app.eventbus.Subscribe
import events.AuthDialogParams
import events.RemainingTimesEvent
import events.UpdatePhotoEvent
import events.UpdateSexualOrientationEvent
import events.UpdateZodiacSuccessEvent
import app.context.AppHelper
import image.loadImage
import com.sylabex.compat.DensityUtils
import kotlin.jvm.internal.Ref
import app.listeners.PickImageRunnable
import app.dispatch.ActionRunnable
import app.thread.TimeUtils
import app.ui.CountDownTickTimer
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class ProfileEditFragment : HiltProfileEditFragment() {

    /**
     * View binding for the whole screen; assigned in onCreateView and read by every bind and
     * refresh method, so none of them may run before the view is inflated.
     */
    lateinit var binding: DialogProfileBinding

    /**
     * Adapter for the photo grid; must be created before dragCallBack, which is handed this
     * adapter and its data list.
     */
    lateinit var photoAdapter: MultiItemAdapter

    /**
     * Drag-to-reorder logic for the photo grid; its data is replaced by refreshPhotos so it works
     * on the same list the adapter was last given.
     */
    lateinit var dragCallBack: PhotoDragCallback

    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Horizontal manager kept for onPhotosChangeEvent; the RecyclerView itself is given a
     * three-column GridLayoutManager in onViewCreated.
     */
    var photoLayoutManager: LinearLayoutManager? = null

    /**
     * Time in seconds, set on each resume; onPause subtracts it to report how long the page was
     * shown.
     */
    var enterTime = 0L

    /**
     * At most one countdown is kept; refreshUnlimitRightSwipe cancels the old one before starting
     * another, and onDestroyView cancels it.
     */
    var countDownTimer: CountDownTickTimer? = null

    var pickIndex = 0

    var pickPath: String? = null

    var isPicking = false

    /**
     * These view models are obtained with viewModels(), so each is scoped to this fragment and is
     * not shared with the host activity.
     */
    val loginViewModel: LoginViewModel by viewModels()
    val homeModel: OfoHomeModel by viewModels()
    val tagsViewModel: TagsViewModel by viewModels()

    /**
     * Completeness score from the previous updateProgress call; -1 means no score has been
     * computed yet on this view, so the first computed score is recorded but not sent.
     */
    var lastProgress: Int = -1

    /** How many people liked the user, as the last be-liked count answer gave it. */
    var beLikedCount = 0

    /**
     * The six slot beans last given to the adapter; replaced with a fresh list on each
     * refreshPhotos.
     */
    var photoBeans = arrayListOf<UploadPictureBean>()

    val photoPicker = FragmentPhotoPicker(this)

    var pickSource = ""

    /** The first photo's previous id while a new first photo is confirmed (UserInfoUpdateHandler submits it). */
    var pendingAction: String? = null

    /**
     * Second name for the same loginViewModel instance.
     */
    val loginVm: LoginViewModel
        get() = loginViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Registration is paired with unregister in onDestroyView, so subscriber methods only
        // touch binding while the view exists.
        binding = DialogProfileBinding.inflate(inflater)
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load asks how many people liked the user (BeLikedCountHandler shows it).
        loginViewModel.getBeLikedCount()
        binding.infoLayout.setOnClickListener(ProfileEditClickListener(this, 8))
        // The badge image depends only on LoginModel.currentUser.isGirl.
        binding.badgeImage.setImageResource(if (LoginModel.currentUser.isGirl) 2131689783 else 2131689665)
        // Shows the number of photos out of the six grid slots; for example, three photos gives
        // "(3/6)".
        binding.ageText.text = "(${LoginModel.currentUser.photos.size}/6)"

        photoLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // Three columns with six beans from refreshPhotos gives two rows of three slots.
        binding.photoRv.layoutManager = GridLayoutManager(requireContext(), 3)
        photoAdapter = MultiItemAdapter(ProfileEditFragmentHolder(this))
        // The drag callback gets the adapter's own data list here; refreshPhotos later assigns it
        // each new list.
        dragCallBack = PhotoDragCallback(
            binding.photoRv,
            photoAdapter,
            photoAdapter.data as MutableList<UploadPictureBean>,
            ProfileEditFragmentHolder(this)
        )
        // Attached only after the adapter is set, so drag gestures act on the adapter that is
        // bound to photoRv.
        itemTouchHelper = ItemTouchHelper(dragCallBack)
        binding.photoRv.adapter = photoAdapter
        itemTouchHelper!!.attachToRecyclerView(binding.photoRv)
        // Observers are registered before refreshAll and before the network calls below, so the
        // first results are not missed.
        initViewModels()
        // Draws the screen right away from the cached current user; the refresh calls below update
        // it again when their results arrive.
        refreshAll()
        if (!CloudBridgeUtils.j("show_drag_pic_guider", false)) {
            val fragment = DragGuideFragment()
            DialogUtils.showDialog(requireContext(), fragment)
            CloudBridgeUtils.E("show_drag_pic_guider", true)
        }
        // Fetches the latest user and tags; their results come back through the observers set up
        // in initViewModels and rebuild the screen.
        loginViewModel.refreshUserInfo(LoginModel.currentUser.user_id)
        tagsViewModel.getApiData(LoginModel.currentUser.user_id)
    }

    /**
     * Connects each view model result to the screen. Most results rebuild the screen through
     * refreshAll. User info, be-liked count, picture upload and other-setting results go to their
     * own handler classes. The tag list result is observed with an empty body.
     */
    private fun initViewModels() {
        with(loginViewModel) {
            LifecycleUtils.observe(this@ProfileEditFragment, userInfoResult, UserInfoUpdateHandler(this@ProfileEditFragment))
            LifecycleUtils.observe(this@ProfileEditFragment, beLikedCountResult, BeLikedCountHandler(this@ProfileEditFragment))
            LifecycleUtils.observe(this@ProfileEditFragment, personalDataResult) { refreshAll() }
            LifecycleUtils.observe(this@ProfileEditFragment, picResult, UploadPicResultHandler(this@ProfileEditFragment))
            LifecycleUtils.observe(this@ProfileEditFragment, error) { refreshAll() }
        }
        with(tagsViewModel) {
            LifecycleUtils.observe(this@ProfileEditFragment, submitSuccess) { refreshAll() }
            LifecycleUtils.observe(this@ProfileEditFragment, tagResult) { }
            LifecycleUtils.observe(this@ProfileEditFragment, otherSetting, OtherSettingHandler(this@ProfileEditFragment))
            // On a tags error, the error handler runs first and the screen is rebuilt afterwards.
            LifecycleUtils.observe(this@ProfileEditFragment, error) { OtherSettingErrorHandler(this@ProfileEditFragment)(it); refreshAll() }
        }
        LifecycleUtils.observe(this, homeModel.swipeTagsLive) { refreshAll() }
    }

    /**
     * Binds every profile row from the given user and from LoginModel.currentUser. The rows are
     * the certification state, bio, about rows, relationship goal, interests and social accounts.
     * It is safe to call repeatedly: each call rewrites visibility, text and listeners.
     */
    fun bindProfile(user: UserInfo) {
        // A certified user gets disabled authentication, tag and follow controls. An uncertified
        // user, or a null value, gets them enabled.
        if (user.certified == true) {
            binding.authenticationLl.isEnabled = false
            binding.tagsLayout.isEnabled = false
            binding.followText.isEnabled = false
            binding.followText.text =
                "${AppHelper.getApplication().getString(2131886383)}   "
            binding.authenticationMore.isVisible = false
        } else {
            binding.authenticationLl.isEnabled = true
            binding.tagsLayout.isEnabled = true
            binding.followText.isEnabled = true
            binding.followText.text =
                AppHelper.getApplication().getString(2131888957)
            binding.authenticationMore.isVisible = true
        }
        // Visibility comes from app config alone; the certified state above only changes enabled
        // state and text.
        binding.authenticationLl.isVisible =
            AppConfigManager.getAppConfig().enable_authentication
        binding.authenticationLl.setOnClickListener(ProfileEditClickListener(this, 0))
        binding.newBioView.isVisible = user.bio.isNullOrEmpty() &&
            !CloudBridgeUtils.j("click_bio_tag", false)
        binding.nameText.text = user.bio
        // The hint lines are joined with newlines when the config list is non-empty; with a null
        // or empty list the hint is left unchanged.
        StrategyConfigManager.getVariableConfigurations().bio?.bio_guide_language?.takeIf { it.isNotEmpty() }?.let { list ->
            binding.nameText.hint = list.joinToString("\n")
        }
        binding.nameText.setOnClickListener(ActionClickListener(22, this, user))

        // Rows are chosen by their child position. Row 0 is the nickname, 1 the birthdate, 2 the
        // zodiac, 3 the location, 4 the gender and 5 the aptitudes. Reordering the layout's
        // children changes which data lands in which row.
        binding.aboutContent.children.forEachIndexed { index, view ->
            val itemBinding = MultiTypeBinding.bind(view)
            when (index) {
                0 -> {
                    itemBinding.edit.isVisible = false
                    itemBinding.title.text = getString(2131888994)
                    itemBinding.content.text = user.nickname
                    itemBinding.arrow.isVisible = true
                    itemBinding.root.setOnClickListener(ProfileEditClickListener(this, 1))
                }

                // The birthdate row gets no click listener here and shows no arrow.
                1 -> {
                    itemBinding.edit.isVisible = false
                    itemBinding.title.text = getString(2131886326)
                    itemBinding.content.text = user.birthdate
                    itemBinding.arrow.isVisible = false
                }

                2 -> {
                    if (AppConfigManager.getAppConfig().enable_zodiac_edit) {
                        val zodiacContainer = itemBinding.horizontalLayout
                        // The zodiac chip is built in code on every bind, so old chips are cleared
                        // first to avoid stacking duplicates.
                        zodiacContainer.removeAllViews()
                        itemBinding.root.isVisible = true
                        itemBinding.title.text = getString(2131889187)
                        // [icon resource, ..., zodiac name]
                        val pair = LogUtils.getFromEnd(LoginModel.currentUser.zodiac_index)
                        // An empty result from getFromEnd leaves only the edit mark showing, with
                        // no chip.
                        if (pair.isEmpty()) {
                            itemBinding.edit.isVisible = true
                            itemBinding.arrow.isVisible = false
                        } else {
                            itemBinding.edit.isVisible = true
                            itemBinding.root.setOnClickListener(
                                ProfileEditClickListener(
                                    this,
                                    2
                                )
                            )
                            val tv = TextView(context)
                            // Both layout sizes are -2, which is WRAP_CONTENT, so the chip sizes
                            // to its text and icon.
                            tv.layoutParams = FlexboxLayout.LayoutParams(-2, -2)
                            tv.setPaddingRelative(
                                DensityUtils.dp2px(8.0f),
                                DensityUtils.dp2px(3.0f),
                                DensityUtils.dp2px(8.0f),
                                DensityUtils.dp2px(3.5f)
                            )
                            (tv.layoutParams as FlexboxLayout.LayoutParams).marginEnd = DensityUtils.dp2px(4.0f)
                            tv.background = AppHelper.getApplication()
                                .getDrawable(2131233130)
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            tv.maxLines = 1
                            tv.ellipsize = TextUtils.TruncateAt.END
                            tv.setTextColor(Color.parseColor("#838995"))
                            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                            tv.text = pair[2] as String
                            // The icon resource comes from index 0 of the result and the name from
                            // index 2.
                            AppHelper.getApplication().resources.getDrawable(
                                pair[0] as Int
                            ).apply {
                                // setCompoundDrawables draws nothing without bounds, so the bounds
                                // are set to the drawable's minimum size before attaching it.
                                setBounds(0, 0, minimumWidth, minimumHeight)
                                setTint(Color.parseColor("#B3BAC5"))
                            }.also {
                                tv.setCompoundDrawables(it, null, null, null)
                            }
                            zodiacContainer.addView(tv)
                            zodiacContainer.isVisible = true
                            itemBinding.edit.isVisible = false
                        }
                    } else {
                        itemBinding.root.isVisible = false
                    }
                }

                3 -> {
                    // The location row appears only when user.isPHCountry() is true; otherwise it
                    // is hidden.
                    if (user.isPHCountry()) {
                        itemBinding.root.isVisible = true
                        itemBinding.edit.isVisible = false
                        itemBinding.title.text = getString(2131887031)
                        itemBinding.content.apply {
                            maxLines = 1
                            // Text is limited to one line and 223 dp wide.
                            maxWidth = DensityUtils.dp2px(223.0f)
                            text = user.countryCityEditText
                        }
                        itemBinding.arrow.isVisible =
                            AppConfigManager.getAppConfig().enable_location_edit
                        // The row only opens the location editor when location editing is enabled
                        // in app config; otherwise any old listener is removed.
                        if (AppConfigManager.getAppConfig().enable_location_edit) {
                            itemBinding.root.setOnClickListener(
                                ProfileEditClickListener(
                                    this,
                                    3
                                )
                            )
                        } else {
                            itemBinding.root.setOnClickListener(null)
                        }
                    } else {
                        itemBinding.root.isVisible = false
                    }
                }

                4 -> {
                    itemBinding.root.isVisible = true
                    itemBinding.edit.isVisible = false
                    itemBinding.title.text = getString(2131888993)
                    // The gender text is one of two fixed English words, chosen by isGirl.
                    itemBinding.content.text = if (user.isGirl) "Female" else "Male"
                    itemBinding.arrow.isVisible = false
                }

                5 -> {
                    // With the v2 flag on (its default), the row shows only when gender is set and
                    // equals prefer_meet. For example, a gender of "male" with a prefer_meet of
                    // "female" hides the row.
                    if (ConfigValues.getBoolean("sexual_orientation_v2", true)) {
                        if (LoginModel.currentUser.gender == null || !TextUtils.equals(
                                LoginModel.currentUser.gender,
                                LoginModel.currentUser.prefer_meet
                            )
                        ) {
                            itemBinding.root.isVisible = false
                        } else {
                            itemBinding.root.isVisible = true
                            itemBinding.title.text =
                                getString(2131888753)
                            itemBinding.root.setOnClickListener(
                                ProfileEditClickListener(
                                    this,
                                    4
                                )
                            )
                            // only show a chosen aptitude that is still offered by the register config
                            if (StrategyConfigManager.getStrategySettings().register_data?.aptitudes?.find { aptitudes ->
                                    LoginModel.currentUser.aptitudes?.map { it.tag }
                                        ?.contains(aptitudes.tag) == true
                                } != null && !LoginModel.currentUser.aptitudes.isNullOrEmpty()) {
                                itemBinding.arrow.isVisible = true
                                // Only the first aptitude's translation is shown, or an empty
                                // string when it is null.
                                itemBinding.content.text =
                                    LoginModel.currentUser.aptitudes?.get(0)?.translation ?: ""
                                itemBinding.edit.isVisible = false
                            } else {
                                itemBinding.arrow.isVisible = false
                                itemBinding.content.text = ""
                                itemBinding.edit.isVisible = true
                            }
                        }
                    } else {
                        itemBinding.root.isVisible = true
                        itemBinding.title.text =
                            getString(2131888753)
                        // With the v2 flag off, every aptitude translation is joined with ", "
                        // instead.
                        if (user.aptitudes.isNullOrEmpty()) {
                            itemBinding.arrow.isVisible = false
                            itemBinding.content.text = ""
                            itemBinding.edit.isVisible = true
                        } else {
                            itemBinding.arrow.isVisible = true
                            itemBinding.content.text = user.aptitudes!!.joinToString(", ") { goal ->
                                goal.translation.toString()
                            }
                            itemBinding.edit.isVisible = false
                            itemBinding.root.setOnClickListener(null)
                        }
                        // This runs after either branch above, so the row ends up with this
                        // listener whether or not aptitudes exist.
                        itemBinding.root.setOnClickListener(
                            ProfileEditClickListener(
                                this,
                                5
                            )
                        )
                    }
                }
            }
        }

        // The relationship goal group is hidden for child accounts. updateProgress still gives
        // children the full 10 points for this part.
        if (LoginModel.currentUser.isChild) {
            binding.relationshipGroup.isVisible = false
        } else {
            // Only the first child of the relationship goal group is bound.
            binding.relationshipGoalContent.forEachIndexed { index, view ->
                val itemBinding = MultiTypeBinding.bind(view)
                if (index == 0) {
                    itemBinding.title.text = getString(2131887042)
                    itemBinding.horizontalLayout.isVisible = false
                    itemBinding.icon.isVisible = false
                    val relationshipGoal = user.relationship_goal
                    // A goal counts as set only when it exists and has a non-empty translation.
                    // Otherwise the edit mark is shown instead of the arrow.
                    if (relationshipGoal != null && !relationshipGoal.translation.isNullOrEmpty()) {
                        itemBinding.arrow.isVisible = true
                        itemBinding.content.text =
                            user.relationship_goal?.translation
                        itemBinding.edit.isVisible = false
                    } else {
                        itemBinding.arrow.isVisible = false
                        itemBinding.edit.isVisible = true
                    }
                    itemBinding.root.setOnClickListener(ProfileEditClickListener(this, 6))
                }
            }
        }

        // Groups the user's tags by tag_type so each interest row can look up its own list.
        val map = hashMapOf<String, ArrayList<TagItem>>()
        LoginModel.currentUser.tags?.forEach {
            val list =
                if (map.containsKey(it.tag_type)) map[it.tag_type] else arrayListOf()
            list?.add(it)
            map[it.tag_type ?: ""] = list!!
        }
        // The interest rows are matched to InterestsView.INTEREST_TAGS by position. The array
        // needs at least as many entries as there are child views, or the lookup throws.
        binding.interestsContent.children.forEachIndexed { index, view ->
            bindInterest(InterestsView.INTEREST_TAGS[index], map, view)
        }
        // The four social rows are bound by position: Snapchat, Tiktok, Facebook and Instagram.
        // Each row gets the matching account text, an icon and an event name.
        binding.socialContent.forEachIndexed { index, view ->
            val itemBinding = MultiTypeBinding.bind(view)
            itemBinding.edit.isVisible = false
            var eventName = ""
            when (index) {
                0 -> {
                    itemBinding.title.text = "Snapchat"
                    itemBinding.content.text = user.snapchat_account
                    itemBinding.arrow.isVisible = true
                    itemBinding.icon.apply {
                        isVisible = true
                        setImageResource(2131690418)
                    }
                    eventName = "snapchat_account"
                }

                1 -> {
                    itemBinding.title.text = "Tiktok"
                    itemBinding.content.text = user.tiktok_account
                    itemBinding.arrow.isVisible = true
                    itemBinding.icon.apply {
                        isVisible = true
                        setImageResource(2131690421)
                    }
                    eventName = "tiktok_account"
                }

                2 -> {
                    itemBinding.title.text = "Facebook"
                    itemBinding.content.text = user.facebook_account
                    itemBinding.icon.apply {
                        isVisible = true
                        setImageResource(2131690376)
                    }
                    itemBinding.arrow.isVisible = true
                    eventName = "facebook_account"
                }

                3 -> {
                    itemBinding.title.text = "Instagram"
                    itemBinding.content.text = user.instagram_account
                    itemBinding.icon.apply {
                        isVisible = true
                        setImageResource(2131690393)
                    }
                    itemBinding.arrow.isVisible = true
                    eventName = "instagram_account"
                }
            }
            // Each social row gets a listener built from its position, its event name and 1.
            itemBinding.root.setOnClickListener(
                FamilyActionClickListener(
                    this,
                    index,
                    eventName,
                    1
                )
            )

        }
    }

    /**
     * Binds one interest row for the category named by liked. It picks the icon and title for that
     * category and shows its tags from map. It then wires one shared click listener to every part
     * of the row.
     */
    fun bindInterest(
        liked: String,
        map: HashMap<String, ArrayList<TagItem>>,
        view: View,
    ) {
        val itemBinding = MultiTypeBinding.bind(view)
        itemBinding.icon.apply {
            isVisible = true
            // "Games" and any unlisted category fall to the else icon.
            setImageResource(
                when (liked) {
                    "Movies" -> 2131690209
                    "Sports" -> 2131690213
                    "Food" -> 2131690205
                    "Music" -> 2131690211
                    else -> 2131690207
                }
            )
        }
        itemBinding.edit.isVisible = false
        // An unlisted category gets an empty title.
        itemBinding.title.text = when (liked) {
            "Movies" -> AppHelper.getApplication().getString(2131887156)
            "Sports" -> AppHelper.getApplication().getString(2131888795)
            "Food" -> AppHelper.getApplication().getString(2131886714)
            "Games" -> AppHelper.getApplication().getString(2131886731)
            "Music" -> AppHelper.getApplication().getString(2131887195)
            else -> ""
        }
        val list = map[liked]
        // With no tags, only the edit mark shows. With tags, the arrow and tag list show instead.
        // The plain content text is hidden in both cases.
        itemBinding.edit.isVisible = list.isNullOrEmpty()
        itemBinding.arrow.isVisible = !list.isNullOrEmpty()
        itemBinding.horizontalLayout.isVisible = !list.isNullOrEmpty()
        itemBinding.content.isVisible = false
        // Each tag_name is asserted non-null here, so a tag without a name throws.
        itemBinding.horizontalLayout.tagList = (list?.map { it.tag_name!! } ?: arrayListOf())
        val onClickListener = ActionClickListener(23, this, liked)
        // The action is posted 50 ms later rather than run during this bind.
        itemBinding.horizontalLayout.postDelayed(ActionRunnable(itemBinding, 7), 50)
        // The same listener instance is set on the row, arrow, tag list and edit mark. A tap on
        // any of them triggers the same action for this category.
        itemBinding.root.setOnClickListener(onClickListener)
        itemBinding.arrow.setOnClickListener(onClickListener)
        itemBinding.horizontalLayout.setOnClickListener(onClickListener)
        itemBinding.edit.setOnClickListener(onClickListener)
    }

    /**
     * Rebuilds the whole screen and recomputes the completeness score, then reports the new
     * score if it changed.
     */
    fun refreshAll() {
        val user = LoginModel.currentUser
        binding.avatar.loadImage(user.avatar)
        // The purchase strip is hidden only when every counter below would be hidden. That means
        // no super likes, no accost mode or purchases, and no unlimited swipe mode. It also needs
        // free rewinds with none left, and boost off with none left. Each clause is the hide
        // condition of one counter.
        if (!ConfigValues.getBoolean("superlike", false) && LoginModel.currentUser.superlike_remaining_times <= 0 &&
            ConfigValues.getInt("direct_messages_new", 0) != 2 &&
            LoginModel.currentUser.purchased_remaining_accost_times <= 0 &&
            (ConfigValues.getBoolean("consume_diamonds", true) || !ConfigValues.getBoolean("infinity_follow", false)) &&
            ConfigValues.getBoolean("withdraw_free", false) &&
            LoginModel.currentUser.remaining_withdraw_times <= 0L &&
            !BoostHelper.isBoostEnabled() && BoostHelper.remainingBoostTimes() <= 0
        ) {
            binding.buyItemFlow.isVisible = false
        } else {
            binding.buyItemFlow.isVisible = true
            // Super likes show when the superlike flag is on or some remain. With the flag on, the
            // counter opens a menu. Otherwise it is not clickable and shows an icon.
            if (ConfigValues.getBoolean("superlike", false) || LoginModel.currentUser.superlike_remaining_times > 0) {
                binding.remainSuperLikeTimes.isVisible = true
                binding.remainSuperLikeTimes.text =
                    AppHelper.getApplication().getString(2131888840, LoginModel.currentUser.superlike_remaining_times)
                if (ConfigValues.getBoolean("superlike", false)) {
                    binding.remainSuperLikeTimes.setOnClickListener(MenuClickListener(21))
                } else {
                    binding.remainSuperLikeTimes.setOnClickListener(null)
                    // The bounds are set to the drawable's minimum size because
                    // setCompoundDrawables requires them.
                    AppHelper.getApplication().resources.getDrawable(2131690821)
                        .apply {
                            setBounds(0, 0, minimumWidth, minimumHeight)
                        }
                        .also {
                            binding.remainSuperLikeTimes.setCompoundDrawables(it, null, null, null)
                        }
                }
            } else {
                binding.remainSuperLikeTimes.isVisible = false
            }
            // The visibility test reads purchased_remaining_accost_times, while the text shows
            // remaining_accost_times.
            if (ConfigValues.getInt(
                    "direct_messages_new",
                    0
                ) == 2 || LoginModel.currentUser.purchased_remaining_accost_times > 0
            ) {
                binding.accostLeftTime.isVisible = true
                binding.accostLeftTime.text =
                    AppHelper.getApplication().getString(2131886582, LoginModel.currentUser.remaining_accost_times)
                if (ConfigValues.getInt("direct_messages_new", 0) == 2) {
                    binding.accostLeftTime.setOnClickListener(ProfileEditClickListener(this, 13))
                } else {
                    binding.accostLeftTime.setOnClickListener(null)
                    AppHelper.getApplication().resources.getDrawable(2131689478)
                        .apply {
                            setBounds(0, 0, minimumWidth, minimumHeight)
                        }
                        .also {
                            binding.accostLeftTime.setCompoundDrawables(it, null, null, null)
                        }
                }
            } else {
                binding.accostLeftTime.isVisible = false
            }
            refreshUnlimitRightSwipe()
            // The rewind counter is hidden only when rewinds are free and none remain. When
            // rewinds are not free, it shows and opens a menu.
            if (ConfigValues.getBoolean(
                    "withdraw_free",
                    false
                ) && LoginModel.currentUser.remaining_withdraw_times <= 0
            ) {
                binding.rewindLeftTime.isVisible = false
            } else {
                binding.rewindLeftTime.isVisible = true
                binding.rewindLeftTime.text =
                    AppHelper.getApplication().getString(2131888654, LoginModel.currentUser.remaining_withdraw_times)
                if (!ConfigValues.getBoolean("withdraw_free", false)) {
                    binding.rewindLeftTime.setOnClickListener(MenuClickListener(22))
                } else {
                    binding.rewindLeftTime.setOnClickListener(null)
                    AppHelper.getApplication().resources.getDrawable(2131690820)
                        .apply {
                            setBounds(0, 0, minimumWidth, minimumHeight)
                        }
                        .also {
                            binding.rewindLeftTime.setCompoundDrawables(it, null, null, null)
                        }
                }
            }
            refreshBoostView()
        }
        // The user's nickname goes into cityText here. The number of days since account creation
        // goes into likesText.
        binding.avatar.setOnClickListener(ProfileEditClickListener(this, 9))
        binding.cityText.text = user.nickname
        // create_time is in seconds, so it is multiplied by 1000 for Date. A result of 1 uses the
        // singular string. Any other count, such as 3, is passed to the plural format.
        DateUtils.daysBetween(Date(user.create_time * 1000L), Date(TimeUtils.currentMillis())).let {
            binding.likesText.text =
                if (it == 1) getString(2131887289) else getString(2131887290, it)
        }
        binding.ageText.text = "(${LoginModel.currentUser.photos.size}/6)"
        // The order matters. Photos and profile rows are bound before updateProgress reads the
        // same user to score it.
        refreshPhotos()
        bindProfile(user)
        updateProgress()
    }

    /** Recomputes the profile completeness bar and the hints of its parts from the current user. */
    fun updateProgress() {
        // profile completeness: photos 40, bio 10, location 10, relationship goal 10, interests 30
        val user = LoginModel.currentUser
        var photoProgress = 0
        if (LoginModel.currentUser.photos.isNotEmpty()) {
            // Every photo after the first that is not the default image earns 6 points, and a
            // non-default first photo earns 10. For example, three photos with a custom first one
            // gives 2×6+10=22. Six photos gives the full 40.
            photoProgress += LoginModel.currentUser.photos.drop(1).filter { photo -> photo != "default_avatar.png" }.size * 6
            if (LoginModel.currentUser.photos[0] != "default_avatar.png") {
                photoProgress += 10
            }
        }
        var aboutProgress = 0
        if (!user.bio.isNullOrEmpty()) {
            aboutProgress = 10
        }
        var locationProgress = 0
        if (LoginModel.currentUser.countryCityEditText.isNotEmpty()) {
            locationProgress = 10
        }
        var relationProgress = 0
        // A child account earns these points even without a goal.
        if (LoginModel.currentUser.relationship_goal != null || LoginModel.currentUser.isChild) {
            relationProgress = 10
        }
        var interestProgress = 0
        val map = HashMap<String, ArrayList<TagItem>>()
        LoginModel.currentUser.tags?.forEach {
            val list = if (map.containsKey(it.tag_type)) {
                map[it.tag_type]
            } else {
                arrayListOf()
            }
            list?.add(it)
            map[it.tag_type ?: ""] = list!!
        }
        // Tags of type "Needs" are left out. Each remaining distinct tag type earns 6 points,
        // capped at 30. Five types reach 30, and a sixth adds nothing.
        map.remove("Needs")
        map.forEach { interestProgress += 6 }
        if (interestProgress > 30) {
            interestProgress = 30
        }
        // The parts sum to at most 100. The bar and its tips are hidden at exactly 100.
        val progress = photoProgress + aboutProgress + locationProgress + relationProgress + interestProgress
        binding.profileProgress.isVisible = progress < 100
        // The bar animates from 0 up to the score over 500 ms on every call.
        ValueAnimator.ofInt(0, progress).apply {
            addUpdateListener { binding.profileProgress.setProgress(it.animatedValue as Int) }
            duration = 500
        }.start()
        // When authentication is enabled and the user is not certified, the newer tip and close
        // button are used. Otherwise the older progress tip and close button are used.
        if (AppConfigManager.getAppConfig().enable_authentication && LoginModel.currentUser.certified != true) {
            binding.authenticationTip.isVisible = true
            binding.authenticationTip.setOnClickListener(ProfileEditClickListener(this, 10))
            binding.progressTip.isVisible = false
            binding.profileProgressClose.isVisible = false
            binding.progressTipNew.isVisible = progress < 100
            binding.profileProgressCloseNew.isVisible = progress < 100
            binding.profileProgressCloseNew.setOnClickListener(ProfileEditClickListener(this, 11))
        } else {
            binding.authenticationTip.isVisible = false
            binding.progressTipNew.isVisible = false
            binding.profileProgressCloseNew.isVisible = false
            binding.profileProgressText.isVisible = progress < 100
            binding.progressTip.isVisible = progress < 100
            binding.profileProgressClose.isVisible = progress < 100
            binding.profileProgressClose.setOnClickListener(ProfileEditClickListener(this, 12))
        }

        binding.profileProgressText.isVisible = progress < 100
        // Each badge shows the points still missing from its part. For example, a photo score of
        // 22 gives "+18%". A part at its maximum hides its badge.
        binding.photoProgress.text = "+${40 - photoProgress}%"
        binding.photoProgress.isVisible = photoProgress < 40
        binding.aboutMeProgress.text = "+${10 - aboutProgress}%"
        binding.aboutMeProgress.isVisible = aboutProgress < 10
        binding.infoProgress.text = "+${10 - locationProgress}%"
        binding.infoProgress.isVisible = locationProgress < 10
        binding.relationshipGoalProgress.text = "+${10 - relationProgress}%"
        binding.relationshipGoalProgress.isVisible = relationProgress < 10
        binding.interestsProgress.text = "+${30 - interestProgress}%"
        binding.interestsProgress.isVisible = interestProgress < 30
        // The value sent is the new score, and only when it differs from the previous refresh's
        // score.
        if (lastProgress != -1 && lastProgress != progress) {
            loginViewModel.updatePersonalDataCompleteness(progress)
        }
        // Saved after the comparison, so the next call compares against this score.
        lastProgress = progress
    }

    /**
     * Rebuilds the six photo slots from currentUser.photos. Slot i gets the i-th photo id, extra
     * slots stay empty, and photos beyond the sixth are not shown.
     */
    fun refreshPhotos() {
        // A new list is made each time, and both the adapter and the drag callback are pointed at
        // it.
        photoBeans = arrayListOf()
        repeat(6) {
            photoBeans.add(UploadPictureBean().apply {
                if (it < LoginModel.currentUser.photos.size) {
                    filedId = LoginModel.currentUser.photos[it]
                }
            })
        }
        photoAdapter.setList(photoBeans)
        dragCallBack.data = photoBeans
    }

    /**
     * The unlimited right swipe counter shows only when consume_diamonds is off and
     * infinity_follow is on. It then shows either an expired text or the time left until
     * currentUser.deadline, counted in seconds.
     */
    fun refreshUnlimitRightSwipe() {
        if (!ConfigValues.getBoolean(
                "consume_diamonds",
                true
            ) && ConfigValues.getBoolean("infinity_follow", false)
        ) {
            binding.unlimitRightSwipeLeftTime.isVisible = true
            // Any running countdown is stopped first, so repeated refreshes never leave two timers
            // running.
            countDownTimer?.cancel()
            // A deadline equal to or before the current second counts as expired.
            if (LoginModel.currentUser.deadline <= TimeUtils.currentSeconds()) {
                binding.unlimitRightSwipeLeftTime.text =
                    AppHelper.getApplication().getString(2131888967)
            } else {
                val diff = Ref.LongRef()
                diff.element = LoginModel.currentUser.deadline - TimeUtils.currentSeconds()
                binding.unlimitRightSwipeLeftTime.text =
                    AppHelper.getApplication().getString(2131888898, DateUtils.formatDuration(AppHelper.getApplication(), diff.element))
                // The timer receives the LongRef holder and the remaining time converted to
                // milliseconds. For example, 90 seconds left gives 90,000 ms.
                countDownTimer = CountDownTickTimer(diff, this, diff.element * 1000L, 1).apply {
                    start()
                }
            }
            binding.unlimitRightSwipeLeftTime.setOnClickListener(MenuClickListener(20))
        } else {
            binding.unlimitRightSwipeLeftTime.isVisible = false
        }
    }


    override fun onPause() {
        super.onPause()
        val event = GAEvent("epv").apply { put("page_name", "personal") }
        // Reports the time the page was shown, in seconds since the last onResume.
        event.putLong(TimeUtils.currentSeconds() - enterTime, "participate_interval")
        event.send()
    }

    override fun onResume() {
        super.onResume()
        enterTime = TimeUtils.currentSeconds()
        // The pv event is sent only while ProfileActivity.defaultSource is set. Clearing it
        // afterwards keeps later resumes from sending it again.
        val refer = ProfileActivity.defaultSource
        if (refer != null) {
            val event = GAEvent("pv").apply { put("page_name", "personal") }
            event.put("refer_page_name", refer)
            event.put("campaign", "common")
            // "by_push" is added only when the host activity's intent has from equal to
            // "notificationClick".
            if ((activity?.intent?.getStringExtra("from") == "notificationClick")) {
                event.put("source", "by_push")
            }
            event.send()
            ProfileActivity.defaultSource = null
        }
    }

    @Subscribe
    fun onUpdateZodiacSuccessEvent(event: UpdateZodiacSuccessEvent) {
        bindProfile(LoginModel.currentUser)
    }

    @Subscribe
    fun onUpdateSexualOrientationEvent(event: UpdateSexualOrientationEvent) {
        bindProfile(LoginModel.currentUser)
    }

    @Subscribe
    fun onBoostStartSuccessEvent(event: BoostStartEvent) {
        refreshBoostView()
    }

    @Subscribe
    fun onBuyBoostSuccessEvent(event: BuyBoostSuccess) {
        refreshBoostView()
    }

    @Subscribe
    fun onBuyOtherProductSuccessEvent(event: RemainingTimesEvent) {
        // Only the matching counter is updated. Type 3 reruns the swipe countdown, 0 sets the
        // accost text, and 2 sets the super like text. Types 0 and 2 use event.count, while type 4
        // reads the rewind count from the current user. Other types do nothing.
        when (event.productType) {
            3 -> {
                refreshUnlimitRightSwipe()
            }

            0 -> {
                binding.accostLeftTime.text =
                    AppHelper.getApplication().getString(2131886582, event.count)
            }

            2 -> {
                binding.remainSuperLikeTimes.text =
                    AppHelper.getApplication().getString(2131888840, event.count)
            }

            4 -> {
                binding.rewindLeftTime.text =
                    AppHelper.getApplication().getString(2131888654, LoginModel.currentUser.remaining_withdraw_times)
            }
        }
    }

    @Subscribe
    fun onAuthenticationSubmitSuccessEvent(event: AuthDialogParams) {
        // User info is refreshed for every page. The popup or bottom sheet below appears only for
        // pages other than "home" while the fragment is attached to an activity.
        loginViewModel.refreshUserInfo(LoginModel.currentUser.user_id)
        if (event.pageName != "home" && activity != null) {
            // The authentication_result_popup flag, on by default, sends the event to
            // CertifyEventHandler. Otherwise a BottomSheetComponentHost is shown with the event's
            // page name.
            if (ConfigValues.getBoolean("authentication_result_popup", true)) {
                CertifyEventHandler.handleEvent(event)
            } else {
                val hostActivity = requireActivity()
                val page = event.pageName
                val bottomSheetComponentHost = BottomSheetComponentHost()
                bottomSheetComponentHost.pageName = page
                DialogUtils.showDialog(hostActivity, bottomSheetComponentHost)
            }
        }
    }

    @Subscribe
    fun onBuySuperLikeTimesSuccess(event: BuySuperLikeEvent) {
        refreshAll()
    }

    @Subscribe
    fun onBuyUnlimitRightSwipeSuccess(event: BuyUnlimitEvent) {
        refreshAll()
    }

    @Subscribe
    fun onPhotosChangeEvent(event: UpdatePhotoEvent) {
        // Moves photoLayoutManager to its last item by position, stacking from the end.
        photoLayoutManager?.setStackFromEnd(true)
        photoLayoutManager?.scrollToPositionWithOffset(
            photoAdapter.itemCount - 1,
            RecyclerView.UNDEFINED_DURATION
        )
    }

    /**
     * Shows the boost counter unless boost is disabled and none remain. Negative counts display as
     * "0". With boost enabled, the counter opens an action. Otherwise it is not clickable and
     * shows an icon.
     */
    fun refreshBoostView() {
        if (!BoostHelper.isBoostEnabled() && BoostHelper.remainingBoostTimes() <= 0) {
            binding.boostLeftTime.isVisible = false
        } else {
            binding.boostLeftTime.isVisible = true
            binding.boostLeftTime.text =
                "Boosts ${if (BoostHelper.remainingBoostTimes() > 0) BoostHelper.remainingBoostTimes().toString() else "0"}"
            if (BoostHelper.isBoostEnabled()) {
                binding.boostLeftTime.setOnClickListener(ProfileEditClickListener(this, 7))
            } else {
                binding.boostLeftTime.setOnClickListener(null)
                AppHelper.getApplication().resources.getDrawable(2131689658)
                    .apply {
                        setBounds(0, 0, minimumWidth, minimumHeight)
                    }
                    .also {
                        binding.boostLeftTime.setCompoundDrawables(it, null, null, null)
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops event handlers from touching a destroyed binding. Cancelling
        // the countdown stops its ticks after the view is gone.
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun showChangePhotoDialog(
            fragment: ProfileEditFragment,
            backgroundView: ImageView,
            avatarView: ImageView,
            index: Int,
        ) {
            ModifyPhotoBottomSheetDialog().apply {
                arguments = bundleOf("photo_index" to index)
                callback = ModifyPhotoListener(fragment, backgroundView, avatarView, index)
                DialogUtils.showBottomSheet(this, fragment.requireContext())
                GAEvent("impr").apply {
                    put("page_name", "personal")
                    put("page_element", "change_photo")
                    put("campaign", "common")
                }.send()
            }
        }

        @JvmStatic
        fun postPickedPhoto(
            index: Int,
            view: View,
            backgroundView: ImageView,
            avatarView: ImageView,
            fragment: ProfileEditFragment,
            photoPath: String,
        ) {
            // The catch covers only scheduling the runnable. Work done by ProfileImageLoadRunnable
            // runs 100 ms later, outside this try.
            try {
                backgroundView.postDelayed(
                    ProfileImageLoadRunnable(
                        index,
                        view,
                        avatarView,
                        backgroundView,
                        fragment,
                        photoPath
                    ), 100
                )
            } catch (e: Exception) {
                LogUtils.logError(
                    "ProfileActivity",
                    "onPick error,msg:${e.localizedMessage}"
                )
            }
        }

        @JvmStatic
        fun postPickedPhotoFromView(
            index: Int,
            backgroundView: ImageView,
            avatarView: ImageView,
            fragment: ProfileEditFragment,
            photoPath: String,
        ) {
            // Same as postPickedPhoto but without the item view, and it uses PickImageRunnable.
            // Again, only scheduling is inside the try.
            try {
                backgroundView.postDelayed(
                    PickImageRunnable(
                        index,
                        avatarView,
                        backgroundView,
                        fragment,
                        photoPath
                    ), 100
                )
            } catch (e: Exception) {
                LogUtils.logError(
                    "ProfileActivity",
                    "onPick error,msg:${e.localizedMessage}"
                )
            }
        }
    }
}
