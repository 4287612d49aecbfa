/*
 * Runs the chat screen for one conversation: a private chat, a group, or a "love" group (a group
 * whose target ID starts with "love"). It is shown either full screen (display mode 1) or as a
 * floating window. onCreate reads the intent and settles the display mode. It then loads the other
 * party's profile from a cache, the intent or the view model, and fills the title, avatar,
 * new-member banner and, for love groups, a profile card. Later profile answers and EventBus
 * events run these refresh methods again. Companion fields hold state shared with other code, such
 * as the chat-limit state, the entry source and the display mode.
 */
package com.sylabex.ofo.business.chat

import analytics.EventBuilder
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.ui.binding.PartyViewBinding
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.context.AppHelper
import com.bumptech.glide.Glide
import com.sylabex.compat.BaseToolbar
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.config.SecondaryNameCache
import com.sylabex.family.ProfileNavClickListener
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.entity.ChatRequestBean
import com.sylabex.ofo.business.chat.viewmodels.ConversationModel
import com.sylabex.ofo.business.chat.views.ChatPopupWindow
import com.sylabex.ofo.business.chat.views.FunctionClickListener
import com.sylabex.ofo.business.chat.views.ImNewMemberBannerData
import com.sylabex.ofo.business.chat.views.ImNewMemberBannerView
import com.sylabex.ofo.business.chat.views.PopupDismissListener
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.views.DetailTagView
import com.sylabex.ofo.business.user.NewUserInformationActivity
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import app.common.CommonHelper
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityOfoConversationBinding
import app.ui.binding.ProfileCardViewBinding
import app.listeners.DispatchRunnable
import events.LeaveEvent
import events.OfficialMsgEarnDiamondsSuccess
import events.OtherUserInfoEvent
import events.SecondaryNameEditEvent
import events.UserInfoUpdateEvent
import image.isVisible
import image.loadImage
import io.rong.imkit.IMCenter
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.ChannelClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.coroutines.launch
import app.thread.SchedulerHolder
import app.thread.ThreadUtil
import app.thread.TimeUtils
import tasks.DelayedRunnable
import java.util.ArrayList
import java.util.LinkedHashSet
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Hilt-injected activity whose binding is built by hand in createBinding. Its profile state lives
 * in otherUserInfo, which the loaders, the EventBus handlers and the view-model observer all
 * replace before calling the same refresh methods.
 */
@AndroidEntryPoint
class OfoConversationActivity : Hilt_OfoConversationActivity<ActivityOfoConversationBinding>() {

    /**
     * Set only in parseIntent. Any method that reads it before then throws
     * UninitializedPropertyAccessException, so parseIntent must run first in onCreate.
     */
    lateinit var targetId: String
    /**
     * Compared case-insensitively against "PRIVATE" and "GROUP" by isPrivateChat, isLoveGroup,
     * refreshAvatar and trackPartyAvatar.
     */
    lateinit var conversationType: String
    /**
     * Profile of the other party. It stays null until a cache, the intent or an event supplies it,
     * and every reader handles the null case.
     */
    var otherUserInfo: UserInfo? = null
    private val conversationViewModel: ConversationModel by viewModels()
    /**
     * Seconds value taken in onResume. onPause subtracts it to report how long the chat stayed in
     * front.
     */
    var resumeTime: Long = 0
    /**
     * Optional bean from the intent. When it is present, trackEnter sends no enter event.
     */
    var chatRequestBean: ChatRequestBean? = null
    private var aiGuiderView: View? = null
    /**
     * Created lazily by showFollowBackTip and reused on later calls. dismissFollowBackTip hides it
     * but keeps the instance.
     */
    var followBackTip: ChatPopupWindow? = null
    /**
     * Stored by onReceiveDiamondsSuccess and handled at the next onResume, where
     * loopCheckEarnDiamond clears it.
     */
    var pendingEarnDiamondsEvent: OfficialMsgEarnDiamondsSuccess? = null
    /**
     * Last banner data chosen by setNewMemberBanner. It is kept even in floating mode, so
     * applyDisplayMode(1) can bind it later.
     */
    var newMemberBannerInfo: ImNewMemberBannerData? = null
    var chatItems: ArrayList<Any> = arrayListOf()

    /**
     * Inflates the layout and looks up every required child by ID in a fixed order. The first
     * missing child ends the run block early and falls through to the exception below.
     */
    override fun createBinding(layoutInflater: LayoutInflater): ActivityOfoConversationBinding {
        val view = layoutInflater.inflate(2131558446, null, false)
        // Holds the ID of the lookup being tried. After an early return it still names the view
        // that was not found, which the error message reports.
        var id = 2131362082
        run bind@{
            val avatar = (ViewBindings.findChildViewById(view, id) as OfoAvatarView?) ?: return@bind
            id = 2131362364
            val clCornerTop = (ViewBindings.findChildViewById(view, id) as ConstraintLayout?) ?: return@bind
            id = 2131362561
            val fragmentContainer = (ViewBindings.findChildViewById(view, id) as FrameLayout?) ?: return@bind
            id = 2131362771
            val downArrow = (ViewBindings.findChildViewById(view, id) as ImageView?) ?: return@bind
            id = 2131363259
            val imNewMemberBanner = (ViewBindings.findChildViewById(view, id) as ImNewMemberBannerView?) ?: return@bind
            id = 2131363486
            val ivCornerTopClose = (ViewBindings.findChildViewById(view, id) as ImageView?) ?: return@bind
            id = 2131363487
            val ivCornerTopExpand = (ViewBindings.findChildViewById(view, id) as ImageView?) ?: return@bind
            id = 2131363613
            val ivNewUserTag = (ViewBindings.findChildViewById(view, id) as ImageView?) ?: return@bind
            // The root is cast without a check, so a layout whose root is not a LinearLayout fails
            // here with ClassCastException rather than with the missing-view error.
            val rootLayout = view as LinearLayout
            id = 2131363932
            val llHeadInfo = (ViewBindings.findChildViewById(view, id) as LinearLayoutCompat?) ?: return@bind
            id = 2131364324
            val more = (ViewBindings.findChildViewById(view, id) as ImageView?) ?: return@bind
            id = 2131364690
            val profileCardView = (ViewBindings.findChildViewById(view, id) as View?) ?: return@bind
            // The profile card is a nested binding, so its own children are resolved by
            // ProfileCardViewBinding.bind rather than here.
            val profileCardBinding = ProfileCardViewBinding.bind(profileCardView)
            id = 2131365336
            val spaceDialog = (ViewBindings.findChildViewById(view, id) as Space?) ?: return@bind
            id = 2131365590
            val titleText = (ViewBindings.findChildViewById(view, id) as TextView?) ?: return@bind
            id = 2131365622
            val toolbar = (ViewBindings.findChildViewById(view, id) as BaseToolbar?) ?: return@bind
            id = 2131365769
            val subtitleText = (ViewBindings.findChildViewById(view, id) as TextView?) ?: return@bind
            return ActivityOfoConversationBinding(
                rootLayout,
                avatar,
                clCornerTop,
                fragmentContainer,
                downArrow,
                imNewMemberBanner,
                ivCornerTopClose,
                ivCornerTopExpand,
                ivNewUserTag,
                rootLayout,
                llHeadInfo,
                more,
                profileCardBinding,
                spaceDialog,
                titleText,
                toolbar,
                subtitleText,
            )
        }
        // Reached only when a lookup returned null; the resource name of the last tried ID goes
        // into the NullPointerException.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The steps follow a fixed order. First the display mode is settled, then the base class is
     * created and EventBus is registered. The fragment and title come next, followed by optional
     * follow-message seeding and intent parsing. The profile is then loaded, observers are
     * attached and notification tracking runs; window insets are wired last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The "showState" extra is read only while the remote flag allows the small window;
        // otherwise the mode stays at its previous static value.
        if (ConfigValues.getBoolean("in_app_im_small_window", true)) {
            displayMode = intent.getIntExtra("showState", 1)
        }
        // An entry source of "im_icon" forces mode 2 whatever the extra said.
        if (pendingSource == "im_icon") {
            displayMode = 2
        }
        // displayMode is final before this call, so everything from here on (including
        // applyDisplayMode in parseIntent) reads the settled value.
        super.onCreate(savedInstanceState)
        // The static set is emptied on both create and destroy, so it only ever reflects the
        // current screen.
        openConversations.clear()
        // Registration is paired with unregister in onDestroy. The @Subscribe methods below
        // receive events only in between.
        EventBus.getDefault().register(this)
        CommonHelper.setWindowBackgroundColor(0, window)
        // Reset so that no limit from a previous conversation applies before this profile's
        // limit_chat and hour_limit_chat are read.
        chatLimitState = 0
        // Puts the chat fragment into the same container ID that createBinding resolves as
        // fragmentContainer.
        supportFragmentManager.beginTransaction().replace(2131362561, OfoConversationFragment())
            .commit()
        setTitleText(AppHelper.getApplication().getString(2131886401))
        // A "follow" intent seeds a group conversation locally: the follower becomes the group's
        // name and portrait, and a text message from them is inserted. No server round trip is
        // involved.
        if (intent.getStringExtra("type") == "follow") {
            val stringExtra = intent.getStringExtra("group_id")
            val stringExtra2 = intent.getStringExtra("follower_gened_id")
            val stringExtra3 = intent.getStringExtra("follower_nickname")
            val stringExtra4 = intent.getStringExtra("follower_avatar")
            // Uri.parse receives the avatar extra directly, so a missing extra would fail inside
            // Uri.parse before any cache is touched.
            val group = io.rong.imlib.model.Group(stringExtra, stringExtra3, Uri.parse(stringExtra4))
            RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                GroupUserInfo(
                    stringExtra,
                    stringExtra2,
                    stringExtra3
                )
            )
            val conversationTypeGroup = Conversation.ConversationType.GROUP
            val receivedStatus = Message.ReceivedStatus(0)
            // The message is stamped with the current time and inserted as incoming from
            // follower_gened_id into the group named by group_id.
            IMCenter.getInstance().insertIncomingMessage(
                conversationTypeGroup,
                stringExtra,
                stringExtra2,
                receivedStatus,
                TextMessage(getString(2131886930)),
                System.currentTimeMillis(),
                null
            )
        }
        // Must come before isLoveGroup and the loaders, because both read targetId and
        // conversationType.
        parseIntent()
        // Love groups take their profile from the intent and the group's cached extra JSON; every
        // other chat goes through ChatInfoCache and the view model.
        if (isLoveGroup()) {
            loadLoveGroupInfo()
        } else {
            loadConversationInfo()
        }
        // Runs even when otherUserInfo is still null. It then hides the avatar and the new-user
        // tag until a profile arrives.
        refreshAvatar()
        // Every later getUserInfoByGenId answer (the first cache miss and each onResume) reaches
        // the UI through this observer.
        LiveDataUtils.observe(this, conversationViewModel.userInfo, InitViewModelsCallback(this))
        // A refused accost (its toast already shown) leaves no chat to have.
        LiveDataUtils.observe(this, conversationViewModel.accostResult) { if (it.code != 0) finish() }
        updateNewMemberBanner()
        // Whitelisted targets lose the "more" button.
        if (EnvironmentUtils.isWhitelisted(targetId)) {
            binding.more.visibility = 8
        }
        // Only notification taps are logged and tracked; normal entries skip this block.
        if (intent.getStringExtra("from") == "notificationClick") {
            // The label falls back to the legacy "lit_label" extra when "label" is absent.
            var label = intent.getStringExtra("label")
            if (label == null) {
                label = intent.getStringExtra("lit_label")
            }
            // The ID is tried as msg_id, then push_id, then pushId. For example, msg_id "" and
            // push_id missing give "" after the second step, so pushId is used.
            var msgId = intent.getStringExtra("msg_id")
            if (msgId == null) {
                msgId = intent.getStringExtra("push_id") ?: ""
            }
            if (msgId.length == 0) {
                msgId = intent.getStringExtra("pushId") ?: ""
            }
            // All raw extras, legacy ones included, are logged beside the resolved values, so the
            // chosen fallback can be checked against its sources.
            val message = "OfoConversationActivity.onCreate from notificationClick, label=" + label +
                ", msg_id=" + msgId +
                ", legacyLabel=" + intent.getStringExtra("lit_label") +
                ", legacyMsgId=" + intent.getStringExtra("push_id") +
                ", pushId=" + intent.getStringExtra("pushId") +
                ", targetId=" + intent.getStringExtra("targetId") +
                ", conversationType=" + intent.getStringExtra("ConversationType") +
                ", notificationType=" + intent.getStringExtra("notification_type")
            val logBuilder = StringBuilder()
            if (!TextUtils.isEmpty(message)) {
                logBuilder.append(message)
            }
            val logText = logBuilder.toString()
            if (!TextUtils.isEmpty("PushDebug") && !TextUtils.isEmpty(logText)) {
                LogUtils.log(4, 2, "PushDebug", logText)
            }
            val event = androidx.core.app.k_2.f("notification", "action", "click")
            // A missing label and a missing other_user_id are both sent as empty strings; is_call
            // defaults to false.
            event.putString("label", label ?: "")
            event.putString("landing_page_name", "im")
            event.putString("msg_id", msgId)
            event.putBoolean("is_admin", EnvironmentUtils.isWhitelisted(targetId))
            event.putBoolean("is_call", intent.getBooleanExtra("is_call", false))
            val otherUserId = intent.getStringExtra("other_user_id")
            event.putString("other_user_id", otherUserId ?: "")
            event.send()
            val notificationType = intent.getStringExtra("notification_type")
            if (notificationType != null) {
                androidx.work.n_2.g(notificationType, false)
            }
        }
        // The listener is installed on the root view, and requestApplyInsets asks for a new insets
        // dispatch so it runs for the current window insets at once.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootView,
            ChatTabsListener(this)
        )
        ViewCompat.requestApplyInsets(binding.rootView)
    }

    /**
     * Reads the conversation identity, the optional request bean and any accost data, then applies
     * the display mode to the views.
     */
    private fun parseIntent() {
        // A missing extra becomes the four-letter string "null", not a Kotlin null, so targetId is
        // always set after this line.
        this.targetId = intent.getStringExtra("targetId").toString()
        this.conversationType = intent.getStringExtra("ConversationType").toString()
        val serializableExtra = intent.getSerializableExtra("chatRequestBean")
        // as? leaves the bean null when the extra is absent or of another type.
        this.chatRequestBean = serializableExtra as? ChatRequestBean
        val accostBean = intent.getSerializableExtra("accostBean") as? AccostInfoBean
        // A chat opened from an accost not yet sent to a non-friend sends it, with the accost text.
        if (intent.getBooleanExtra("isFromAccost", false) && accostBean != null && !accostBean.is_accost && !accostBean.is_friend) {
            conversationViewModel.accost(accostBean.other_user_info?.user_id ?: "", getString(R.string.ofo_chat_accost))
        }
        // Binds listeners and visibility for the mode chosen in onCreate. The binding must already
        // exist, which holds because this runs after super.onCreate.
        applyDisplayMode(displayMode)
    }

    /**
     * Fills the header from a cached profile. The code path after the cache check mirrors what the
     * view-model observer does for a fetched one.
     */
    private fun loadConversationInfo() {
        // This one target ID also sends an enter event whose has_unread flag says whether
        // ConversationCache holds a conversation for it.
        if (targetId == "2097296") {
            val hasUnread = ConversationCache.conversations.any { it.targetId == targetId }
            val enterEvent = GAEvent("im_chat_enter")
            enterEvent.putBoolean("has_unread", hasUnread)
            enterEvent.send()
        }
        val userInfo = ChatInfoCache.getUserInfo(targetId)
        otherUserInfo = userInfo
        // On a cache miss the profile is requested and the method returns; the observer in onCreate
        // (InitViewModelsCallback) then does for the answer what the rest of this method does.
        if (userInfo == null) {
            conversationViewModel.getUserInfoByGenId(targetId)
            return
        }
        // The static copy lets other code read the last profile shown here.
        lastUserInfo = userInfo
        setTitleText(userInfo.nicknameShow)
        // The profile is written back under targetId even though it was just read from that key.
        ChatInfoCache.cacheUserInfo(userInfo, targetId)
        // The IM SDK's cached entry is looked up by gened_id and rewritten only when name or
        // portrait differ, which avoids needless cache refreshes.
        val rongUserInfo = RongUserInfoManager.getInstance().getUserInfo(userInfo.gened_id)
        if (rongUserInfo != null) {
            // Keep the IM SDK's cached name and portrait in sync with the profile
            if (!TextUtils.equals(rongUserInfo.name, userInfo.nickname) || !TextUtils.equals(
                    rongUserInfo.portraitUri.toString(),
                    userInfo.avatar
                )
            ) {
                rongUserInfo.name = userInfo.nickname
                // A null avatar is stored as an empty Uri string.
                val avatar = userInfo.avatar ?: ""
                rongUserInfo.portraitUri = Uri.parse(avatar)
                RongUserInfoManager.getInstance().refreshUserInfoCache(rongUserInfo)
            }
        }
        // Love groups never reach this method, so a non-private chat here is another group and its
        // secondary name is keyed by virtual_uid.
        updateDisplayName(userInfo.nickname ?: "", if (isPrivateChat()) userInfo.user_id else userInfo.virtual_uid)
        // limit_chat maps true to 1 and false to 2. hour_limit_chat, when present, overrides it
        // with 3 or 4. For example, limit_chat true and hour_limit_chat false give 4, which
        // isChatLimited treats as unlimited.
        val limitChat = userInfo.limit_chat
        if (limitChat != null) {
            chatLimitState = if (limitChat) 1 else 2
        }
        val hourLimitChat = userInfo.hour_limit_chat
        if (hourLimitChat != null) {
            chatLimitState = if (hourLimitChat) 3 else 4
        }
        // Broadcasts the loaded profile to other EventBus subscribers.
        EventBus.getDefault().post(OtherUserInfoEvent(userInfo))
        refreshAvatar()
        trackPartyAvatar()
        // Deferred to the toolbar's message queue, so it runs on the UI thread after the current
        // work.
        binding.toolbar.post(ChatActionRunnable(1, this, userInfo))
    }

    /**
     * Shows the profile passed in the intent first. If the group's cached info carries profile
     * JSON in its extra field, the title and card are redrawn from that.
     */
    private fun loadLoveGroupInfo() {
        val info = intent.getSerializableExtra("otherUserInfo") as? UserInfo
        this.otherUserInfo = info
        if (info != null) {
            setTitleText(info.nicknameShow)
            // otherUserInfo and lastUserInfo keep the intent's profile even when the group JSON
            // below replaces the title and card.
            bindProfileCard(this.otherUserInfo!!)
            lastUserInfo = this.otherUserInfo
        }
        val groupInfo = RongUserInfoManager.getInstance().getGroupInfo(targetId)
        if (groupInfo != null) {
            // The group's extra field carries the other member's profile as JSON
            val extra = groupInfo.extra
            if (extra != null && extra.length > 0) {
                // Gson throws JsonSyntaxException on malformed JSON, which is not caught here.
                val groupUserInfo = JsonUtils.gson.fromJson(groupInfo.extra, UserInfo::class.java)
                if (groupUserInfo != null) {
                    setTitleText(groupUserInfo.nicknameShow)
                    bindProfileCard(groupUserInfo)
                }
            }
        }
        // Asks the IM SDK for the group's unread count; ConversationActivityCallback receives the
        // result.
        ChannelClient.getInstance().getUnreadCount(
            Conversation.ConversationType.GROUP,
            targetId,
            null,
            ConversationActivityCallback(this)
        )
    }

    /**
     * A non-empty secondary name stored under uid wins over rawName. For example, a stored
     * to_user_name of "Sam" shows "Sam", while an empty or missing entry shows rawName.
     */
    fun updateDisplayName(rawName: String, uid: String?) {
        val secondaryName = SecondaryNameCache.secondaryNames[uid]
        val toUserName = (secondaryName?.to_user_name ?: "").let { name ->
            if (name.length == 0) rawName else name
        }
        setTitleText(toUserName)
    }

    /**
     * The same text goes to both title views, because the mode shown decides which one is visible.
     */
    fun setTitleText(title: String?) {
        binding.titleText.text = title
        binding.subtitleText.text = title
    }

    /**
     * Only love groups whose target is not whitelisted get a card. Every field is rewritten on
     * each call, so rebinding after an edit event is enough.
     */
    fun bindProfileCard(userInfo: UserInfo) {
        if (!EnvironmentUtils.isWhitelisted(targetId) && isLoveGroup()) {
            val card = binding.headerBinding.profileCard
            // Always true here because of the enclosing check. It feeds the pet condition further
            // down.
            val loveGroup = isLoveGroup()
            card.userInfo = userInfo
            loadImage(card.binding.avatar, userInfo.avatar)
            card.binding.nickname.text = userInfo.nicknameShow
            card.binding.age.text = userInfo.age.toString()
            // The certification badge needs both certified == true and the remote card type 2.
            card.binding.ivAuth.visibility =
                if (userInfo.certified == true && ConfigValues.getInt(
                        "information_card_type",
                        1
                    ) == 2
                ) 0 else 8
            // Bounds are set by hand because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws nothing without them.
            if (userInfo.is_superlike) {
                val superlikeIcon = AppHelper.getApplication().resources.getDrawable(2131690887)
                superlikeIcon.setBounds(0, 0, superlikeIcon.minimumWidth, superlikeIcon.minimumHeight)
                card.binding.age.setCompoundDrawables(null, null, superlikeIcon, null)
                card.binding.age.compoundDrawablePadding = kotlin.jvm.internal.s_2.h(4.0f)
            } else {
                card.binding.age.setCompoundDrawables(null, null, null, null)
            }
            card.binding.bio.text = userInfo.bio
            val bio = userInfo.bio
            // The bio group shows only for a non-empty bio.
            card.binding.bioGroup.visibility = if (bio != null && bio.length != 0) 0 else 8
            val countryCityLookText = userInfo.countryCityLookText
            // Only a non-null empty string hides the location row. A null value takes the else
            // branch and sets null text.
            if (countryCityLookText != null && countryCityLookText.length == 0) {
                card.binding.location.visibility = 8
                card.binding.ivNewUserTagLocation.visibility = 8
            } else {
                card.binding.location.visibility = 0
                card.binding.location.text = countryCityLookText
                // The new-user tag image accepts either a full URL or a bare name. A bare name is
                // prefixed with the fixed media base URL.
                var tagImage = LiveDataUtils.getNewUserTagImage(userInfo)
                if (tagImage != null && tagImage.length != 0) {
                    card.binding.ivNewUserTagLocation.visibility = 0
                    if (!tagImage.startsWith("http")) {
                        tagImage = "https://media.example/api/sns/v1/app/simage/" + tagImage
                    }
                    Glide.with(card.binding.ivNewUserTagLocation).load(tagImage)
                        .into(card.binding.ivNewUserTagLocation)
                } else {
                    card.binding.ivNewUserTagLocation.visibility = 8
                }
            }
            // Both listeners pass the code 1; ProfileNavClickListener and ViewClickDispatcher
            // decide what it means.
            card.binding.footerText.setOnClickListener(ProfileNavClickListener(userInfo, 1))
            card.setOnClickListener(ViewClickDispatcher(card, 1))
            // Zodiac info: [0] icon resource, [2] display name
            val zodiac = LogUtils.getZodiacInfo(userInfo.zodiac_index)
            // An empty zodiac result hides the row; otherwise the icon is tinted grey and drawn
            // left of the name.
            if (zodiac.isEmpty()) {
                card.binding.zodiac.visibility = 8
            } else {
                val resources = AppHelper.getApplication().resources
                val zodiacIcon = resources.getDrawable(zodiac[0] as Int)
                zodiacIcon.setBounds(0, 0, zodiacIcon.intrinsicWidth, zodiacIcon.intrinsicHeight)
                zodiacIcon.setTint(Color.parseColor("#838995"))
                val zodiacView = card.binding.zodiac
                zodiacView.setCompoundDrawables(zodiacIcon, null, null, null)
                zodiacView.compoundDrawablePadding = kotlin.jvm.internal.s_2.h(6.0f)
                zodiacView.text = zodiac[2] as String
            }
            // With card type 2 and at least two photos, the photo list replaces the tags and
            // excludes the first photo. For example, 4 photos pass items 1 to 3.
            if (ConfigValues.getInt(
                    "information_card_type",
                    1
                ) == 2 && userInfo.photos.size > 1
            ) {
                card.binding.labelGroup.visibility = 8
                card.binding.divider.visibility = 8
                card.binding.recyclerView.visibility = 0
                card.photoAdapter.B(userInfo.photos.subList(1, userInfo.photos.size))
            } else {
                card.binding.recyclerView.visibility = 8
                // Tags are copied so that the isSameTome marks are set on this list's items.
                val tagItems = ArrayList<TagItem>()
                val tags = userInfo.tags
                if (tags != null) {
                    for (item in tags) {
                        tagItems.add(item)
                    }
                }
                // Mark the tags the current user shares with the other user
                if (!LoginModel.isCurrentUser(userInfo.user_id)) {
                    // Each of the other user's tags is compared by tag_id with every tag of the
                    // current user.
                    for (item in tagItems) {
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
                // The flow layout starts transparent and empty before the tag views are added
                // again.
                card.binding.tagFlowLayout.alpha = 0.0f
                card.binding.tagFlowLayout.removeAllViews()
                val orderedTags = ArrayList<TagItem>()
                // distinctBy keeps the first tag per tag_id. Shared tags are inserted at index 0
                // and so end up in reverse order before the rest. For example, A(shared), B,
                // C(shared) gives C, A, B.
                for (item in tagItems.distinctBy { it.tag_id }) {
                    val context = card.context
                    val tagView = app.helper.AppHelper.createTagView(context, item, 12.0f)
                    if (item.isSameTome) {
                        orderedTags.add(0, item)
                        card.binding.tagFlowLayout.addView(tagView, 0)
                    } else {
                        orderedTags.add(item)
                        card.binding.tagFlowLayout.addView(tagView)
                    }
                }
                // The label group is shown only if at least one tag view was added, and the
                // divider follows the label group.
                card.binding.labelGroup.visibility =
                    if (card.binding.tagFlowLayout.childCount <= 0) 8 else 0
                card.binding.divider.visibility =
                    if (card.binding.labelGroup.visibility == 8) 8 else 0
                // orderedTags matches the flow layout's child order. The task, with code 20, runs
                // on the main looper 100 ms later.
                Handler(Looper.getMainLooper())
                    .postDelayed(DelayedRunnable(SchedulerHolder.main, card, orderedTags, 20), 100L)
            }
            // The pet section needs a pets config, the one-letter check, a love group and
            // pet_info; otherwise it is hidden.
            if (AppConfigManager.getAppConfig().pets != null && com.google.android.gms.measurement.internal.a.C() && loveGroup && userInfo.pet_info != null) {
                // The pet tip is shown at most once per day
                val lastShowTime = com.facebook.appevents.cloudbridge.d_2.o("last_show_pet_tip_time")
                // The stored time is rounded down to a multiple of 86400. For example, a show at
                // 100000 stores 86400, so the next show happens only once the current time reaches
                // 172800.
                if (TimeUtils.nowSeconds() - lastShowTime >= 86400L) {
                    card.binding.rlv1.visibility = 0
                    card.binding.rlv2.visibility = 0
                    com.facebook.appevents.cloudbridge.d_2.F(
                        TimeUtils.nowSeconds() - TimeUtils.nowSeconds() % 86400,
                        "last_show_pet_tip_time"
                    )
                    // Kept on the card so the card can reach the task; it is scheduled 3000 ms
                    // later with code 21.
                    val petTipRunnable = DispatchRunnable(card, 21)
                    card.petTipRunnable = petTipRunnable
                    ThreadUtil.postDelayed(3000L, petTipRunnable)
                }
                card.binding.petGroup.visibility = 0
                val petName = userInfo.pet_info!!.nickname
                card.binding.petName.text = petName ?: ""
                // The IM-specific pet avatar is preferred, and the general avatar is used only
                // when it is null.
                var petAvatar = userInfo.pet_info!!.im_avatar
                if (petAvatar == null) {
                    petAvatar = userInfo.pet_info!!.avatar
                }
                loadImage(card.binding.petIv, petAvatar)
                card.binding.profileCard.setPadding(0, 0, 0, 0)
            } else {
                card.binding.petGroup.visibility = 8
            }
            // Forbidden users get these fields blurred. Nothing here removes the blur on a later
            // bind.
            if (userInfo.is_forbidden) {
                DensityUtils.blur(card.binding.age)
                DensityUtils.blur(card.binding.location)
                DensityUtils.blur(card.binding.zodiac)
                DensityUtils.blur(card.binding.labelGroup)
                DensityUtils.blur(card.binding.bioGroup)
                DensityUtils.blur(card.binding.divider)
            }
            // Binding always ends by showing the card, which hides the compact header through
            // toggleProfileCard.
            toggleProfileCard(true, false)
        }
    }

    /**
     * Chooses the header avatar, the superlike icon and the new-user tag from otherUserInfo, then
     * re-checks the banner. The official target and whitelisted targets return early, before the
     * superlike, tag and banner steps.
     */
    fun refreshAvatar() {
        // Official account
        if (targetId == "100001") {
            binding.avatar.visibility = 0
            loadImage(binding.avatar, "official_account")
            return
        }
        if (EnvironmentUtils.isWhitelisted(targetId)) {
            val adminAvatar = this.otherUserInfo?.avatar
            binding.avatar.visibility =
                if (adminAvatar == null || adminAvatar.length == 0) 8 else 0
            loadImage(binding.avatar, this.otherUserInfo?.avatar)
            return
        }
        // The avatar view stays visible if either the real or the virtual avatar is non-empty. For
        // example, an empty avatar with a virtual avatar "v.png" still shows.
        val avatar = this.otherUserInfo?.avatar
        binding.avatar.visibility =
            if (avatar == null || avatar.length == 0) {
                val virtualAvatar = this.otherUserInfo?.virtual_user_info?.avatar
                if (virtualAvatar == null || virtualAvatar.length == 0) 8 else 0
            } else {
                0
            }
        // Love groups and other groups use the real avatar; only private chats prefer the virtual
        // one.
        if (isLoveGroup()) {
            loadImage(binding.avatar, this.otherUserInfo?.avatar)
        } else if (TextUtils.equals(
                conversationType.lowercase(),
                "PRIVATE".lowercase()
            )
        ) {
            // Private chats prefer the virtual identity's avatar
            val virtualAvatar = this.otherUserInfo?.virtual_user_info?.avatar
            val shownAvatar =
                if (virtualAvatar != null && virtualAvatar.length != 0) {
                    this.otherUserInfo?.virtual_user_info?.avatar
                } else {
                    this.otherUserInfo?.avatar
                }
            loadImage(binding.avatar, shownAvatar)
        } else {
            loadImage(binding.avatar, this.otherUserInfo?.avatar)
        }
        // The title gets a superlike icon only for a superlike profile, and otherwise its compound
        // drawables are cleared.
        val superlikeUser = this.otherUserInfo
        if (superlikeUser != null && superlikeUser.is_superlike) {
            val superlikeIcon = AppHelper.getApplication().resources.getDrawable(2131690887)
            superlikeIcon.setBounds(0, 0, superlikeIcon.minimumWidth, superlikeIcon.minimumHeight)
            binding.titleText.setCompoundDrawables(null, null, superlikeIcon, null)
        } else {
            binding.titleText.setCompoundDrawables(null, null, null, null)
        }
        val userInfo = this.otherUserInfo
        // Same URL rule as the card: a bare image name is prefixed with the fixed media base URL.
        val tagImage = if (userInfo != null) LiveDataUtils.getNewUserTagImage(userInfo) else null
        if (tagImage != null && tagImage.length != 0) {
            binding.ivNewUserTag.visibility = 0
            val tagUrl = if (!tagImage.startsWith("http")) {
                "https://media.example/api/sns/v1/app/simage/" + tagImage
            } else {
                tagImage
            }
            Glide.with(binding.ivNewUserTag).load(tagUrl).into(binding.ivNewUserTag)
        } else {
            binding.ivNewUserTag.visibility = 8
        }
        // Called from here so the banner follows every profile change.
        updateNewMemberBanner()
    }

    fun setAiGuiderView(view: View?) {
        this.aiGuiderView = view
    }

    /**
     * Mode 1 shows the toolbar and banner and binds header click codes 0 to 3. Any other mode is
     * treated as the floating window, with codes 4 to 6 bound to the corner buttons and the
     * outside space.
     */
    fun applyDisplayMode(state: Int) {
        displayMode = state
        if (state == 1) {
            binding.llRootView.setBackgroundColor(getColor(2131100312))
            binding.toolbar.visibility = 0
            binding.imNewMemberBanner.bindInfo(newMemberBannerInfo)
            binding.spaceDialog.visibility = 8
            binding.clCornerTop.visibility = 8
            binding.toolbar.setupWithActivity(this, true)
            binding.toolbar.titleView.visibility = 8
            binding.downArrow.setOnClickListener(OfoConversationClickListener(this, 0))
            binding.more.setOnClickListener(OfoConversationClickListener(this, 1))
            binding.avatar.setOnClickListener(OfoConversationClickListener(this, 2))
            binding.titleText.setOnClickListener(OfoConversationClickListener(this, 3))
            return
        }
        // Floating window mode
        binding.llRootView.setBackgroundColor(Color.parseColor("#B3000000"))
        binding.imNewMemberBanner.visibility = 8
        binding.spaceDialog.visibility = 0
        binding.clCornerTop.visibility = 0
        binding.toolbar.visibility = 8
        binding.ivCornerTopClose.setOnClickListener(OfoConversationClickListener(this, 4))
        binding.ivCornerTopExpand.setOnClickListener(OfoConversationClickListener(this, 5))
        // Either the static entry source or the intent's "from" extra can trigger the swap.
        if (pendingSource == "im_icon" || intent.getStringExtra("from") == "im_icon") {
            // Opened from the IM icon: swap the close and expand buttons
            binding.ivCornerTopClose.setImageResource(2131231931)
            val expandView = binding.ivCornerTopExpand
            val expandParams = expandView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            // In ConstraintLayout, 0 is the parent and -1 unsets a constraint. Expand is pinned to
            // the parent's end and close to its start, each with the same margin.
            expandParams.endToEnd = 0
            expandParams.startToStart = -1
            expandParams.marginStart = 0
            expandParams.marginEnd = kotlin.jvm.internal.s_2.h(13.0f)
            expandView.layoutParams = expandParams
            val closeView = binding.ivCornerTopClose
            val closeParams = closeView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            closeParams.endToEnd = -1
            closeParams.startToStart = 0
            closeParams.marginStart = kotlin.jvm.internal.s_2.h(13.0f)
            closeParams.marginEnd = 0
            closeView.layoutParams = closeParams
        }
        // The empty space above the window gets code 6.
        binding.spaceDialog.setOnClickListener(OfoConversationClickListener(this, 6))
    }

    /**
     * The type match ignores case but the prefix does not. For example, "group" with "love42" is
     * true, while "GROUP" with "Love42" is false.
     */
    fun isLoveGroup(): Boolean {
        val type = conversationType.lowercase()
        val group = "GROUP".lowercase()
        return TextUtils.equals(type, group) && targetId.startsWith("love")
    }

    fun isPrivateChat(): Boolean {
        val type = conversationType.lowercase()
        val privateType = "PRIVATE".lowercase()
        return TextUtils.equals(type, privateType)
    }

    /**
     * Dismisses the tip, stops events, tells other subscribers the chat was left, and resets the
     * shared statics.
     */
    override fun onDestroy() {
        dismissFollowBackTip()
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().post(LeaveEvent())
        chatLimitState = 0
        openConversations.clear()
        super.onDestroy()
    }

    /**
     * Sends a quit event with the time in front. For example, resumeTime 1000 and a pause at 1060
     * report 60. Non-love chats also send the other party's virtual_uid.
     */
    override fun onPause() {
        super.onPause()
        if (isLoveGroup()) {
            val event = androidx.core.app.k_2.f("im", "action", "quit")
            event.putLong(TimeUtils.nowSeconds() - resumeTime, "participate_interval")
            event.putString("group_id", targetId)
            event.send()
        } else {
            val event = androidx.core.app.k_2.f("virtual_im", "action", "quit")
            event.putLong(TimeUtils.nowSeconds() - resumeTime, "participate_interval")
            event.putString("group_id", targetId)
            val userInfo = this.otherUserInfo
            event.putString("other_virtual_uid", userInfo?.virtual_uid)
            event.send()
        }
    }

    /**
     * resumeTime restarts on every resume, so each pause reports only the last visible stretch.
     */
    override fun onResume() {
        super.onResume()
        resumeTime = TimeUtils.nowSeconds()
        val pendingEvent = pendingEarnDiamondsEvent
        if (pendingEvent != null) {
            showLoading()
            loopCheckEarnDiamond(pendingEvent)
        }
        // The profile is reloaded on every resume. The observer in onCreate then takes the answer.
        conversationViewModel.getUserInfoByGenId(targetId)
    }

    /**
     * Runs on the lifecycle scope, so it is cancelled with the activity. The === check clears the
     * field only if no newer event replaced it meanwhile.
     */
    private fun loopCheckEarnDiamond(event: OfficialMsgEarnDiamondsSuccess) {
        lifecycleScope.launch {
            if (pendingEarnDiamondsEvent === event) {
                pendingEarnDiamondsEvent = null
            }
            hideLoading()
        }
    }

    /**
     * Mode 2 replaces the base class's open and close transitions with its own pair of animations.
     */
    override fun onTransitionCreate() {
        if (displayMode == 2) {
            overridePendingTransition(2130837511, 2130837512)
        } else {
            super.onTransitionCreate()
        }
    }

    override fun onTransitionFinish() {
        if (displayMode == 2) {
            overridePendingTransition(2130837511, 2130837512)
        } else {
            super.onTransitionFinish()
        }
    }

    override fun disableEdgeToEdge(): Boolean {
        return false
    }

    /**
     * EventBus delivers on the posting thread by default. Only updates whose uid equals targetId
     * are applied.
     */
    @Subscribe
    fun onUserInfo(event: UserInfoUpdateEvent) {
        val uid = event.userInfo.uid
        if (uid != null && uid == targetId) {
            val receivedInfo = event.userInfo
            // Private chats and love groups key the display name by user_id, and other groups by
            // virtual_uid.
            otherUserInfo = receivedInfo
            lastUserInfo = receivedInfo
            val nickname = receivedInfo.nickname ?: ""
            updateDisplayName(nickname, if (!isLoveGroup() && !isPrivateChat()) receivedInfo.virtual_uid else receivedInfo.user_id)
            refreshAvatar()
        }
    }

    /**
     * Rebinding the card has an effect only for non-whitelisted love groups, but the title is
     * refreshed for every chat type.
     */
    @Subscribe
    fun onEditSecondaryNameEvent(event: SecondaryNameEditEvent) {
        val userInfo = this.otherUserInfo
        if (userInfo != null) {
            bindProfileCard(userInfo)
            val nickname = userInfo.nickname ?: ""
            // Private chats and love groups key the secondary name by user_id, and other groups key
            // it by virtual_uid.
            updateDisplayName(nickname, if (!isLoveGroup() && !isPrivateChat()) userInfo.virtual_uid else userInfo.user_id)
        }
    }

    /**
     * The shared flag is consumed by the first event, so later events are ignored until other code
     * sets it again.
     */
    @Subscribe
    fun onReceiveDiamondsSuccess(officialMsgEarnDiamondsSuccess: OfficialMsgEarnDiamondsSuccess) {
        if (!pendingDiamondReward) {
            return
        }
        pendingEarnDiamondsEvent = officialMsgEarnDiamondsSuccess
        pendingDiamondReward = false
    }

    /**
     * The banner shows while the new-user expiry is positive and not yet passed. For example,
     * expireTs 5000 shows it at 5000 and hides it at 5001, and expireTs 0 never shows it.
     */
    fun updateNewMemberBanner() {
        val nowSeconds = System.currentTimeMillis() / 1000
        val newUser = this.otherUserInfo?.tag?.newUser
        if (newUser != null && newUser.expireTs > 0L && nowSeconds <= newUser.expireTs) {
            setNewMemberBanner(ImNewMemberBannerData(expireAt = newUser.expireTs))
            return
        }
        setNewMemberBanner(null)
    }

    /**
     * In floating mode the data is stored but the view stays hidden.
     */
    fun setNewMemberBanner(imNewMemberBannerData: ImNewMemberBannerData?) {
        newMemberBannerInfo = imNewMemberBannerData
        if (displayMode == 1) {
            binding.imNewMemberBanner.bindInfo(newMemberBannerInfo)
        } else {
            binding.imNewMemberBanner.visibility = 8
        }
    }

    /**
     * Does nothing when the card is already in the requested state, or for targets other than
     * non-whitelisted love groups. The card and the compact header with its arrow are always shown
     * opposite each other.
     */
    fun toggleProfileCard(visible: Boolean, byTap: Boolean) {
        val card = binding.headerBinding.profileCard
        if (visible == isVisible(card)) {
            return
        }
        if (isLoveGroup()) {
            if (!EnvironmentUtils.isWhitelisted(targetId)) {
                binding.headerBinding.profileCard.visibility = if (!visible) 8 else 0
                binding.llHeadInfo.visibility = if (visible) 8 else 0
                binding.downArrow.visibility = if (visible) 8 else 0
                if (visible) {
                    // An impression is sent on every show, while the expand click event is sent
                    // only when byTap is true.
                    val impression = GAEvent("impr")
                    impression.setPage("im")
                    impression.setElement("profile_card")
                    impression.setModule("social")
                    impression.send()
                    if (byTap) {
                        val click = GAEvent("click")
                        click.setPage("im")
                        click.setElement("expand_profile_card")
                        click.setModule("social")
                        click.send()
                    }
                }
            }
        }
    }

    /**
     * The shrink click is logged only if the card was actually visible before hiding it.
     */
    fun shrinkProfileCard() {
        if (!isLoveGroup()) {
            return
        }
        val card = binding.headerBinding.profileCard
        if (isVisible(card)) {
            val click = GAEvent("click")
            click.setPage("im")
            click.setElement("shrink_profile_card")
            click.setModule("social")
            click.send()
        }
        toggleProfileCard(false, false)
    }

    /**
     * Nothing happens without a profile or for a whitelisted gened_id. Love groups open the native
     * profile chosen by a remote flag; other chats pass "/party/user" with virtual_uid.
     */
    fun openProfile() {
        val userInfo = this.otherUserInfo
        if (userInfo != null) {
            if (!EnvironmentUtils.isWhitelisted(userInfo.gened_id)) {
                if (isLoveGroup()) {
                    val extras = Intent()
                    extras.putExtra("id", userInfo.user_id)
                    extras.putExtra("source", "ai_im").putExtra("fromChat", true)
                    val profileActivity: Class<*> =
                        if (ConfigValues.getBoolean("profile_optimization", false)) {
                            NewUserInformationActivity::class.java
                        } else {
                            UserInformationActivity::class.java
                        }
                    val profileIntent = Intent(this, profileActivity)
                    profileIntent.putExtras(extras)
                    // The extras Intent was freshly built, so the flags copied from it are its
                    // defaults.
                    profileIntent.flags = extras.flags
                    startActivity(profileIntent)
                } else {
                    com.didi.drouter.router.h_2.y("/party/user")
                        .u("id", userInfo.virtual_uid)
                        .u("source", "im")
                        .putExtra("fromChat", true)
                        .A(null)
                }
            }
        }
    }

    /**
     * A private chat or love group sends real_im_avatar with user_id. Any other group sends
     * virtual_im_avatar with real_uid. Other types, or an empty new_party, send nothing.
     */
    fun trackPartyAvatar() {
        val isPrivate = conversationType.equals("PRIVATE", ignoreCase = true)
        if (!isPrivate && (!conversationType.equals("GROUP", ignoreCase = true) || !targetId.startsWith("love"))) {
            if (conversationType.equals("GROUP", ignoreCase = true) && !targetId.startsWith("love")) {
                val userInfo = this.otherUserInfo
                if (userInfo != null && !TextUtils.isEmpty(userInfo.new_party)) {
                    val event = EventBuilder.build("virtual_im", "virtual_im_avatar", "party")
                    event.putString("party_id", this.otherUserInfo?.new_party)
                    event.putString("other_user_id", this.otherUserInfo?.real_uid)
                    event.send()
                }
            }
        } else {
            val userInfo = this.otherUserInfo
            if (userInfo != null && !TextUtils.isEmpty(userInfo.new_party)) {
                val event = EventBuilder.build("virtual_im", "real_im_avatar", "party")
                event.putString("party_id", this.otherUserInfo?.new_party)
                event.putString("other_user_id", this.otherUserInfo?.user_id)
                event.send()
            }
        }
    }

    /**
     * Skipped in floating mode. The tip appears only when the other user follows the current user
     * but is not followed back; every other case hides it.
     */
    fun showFollowBackTip(userInfo: UserInfo) {
        if (displayMode == 2) {
            return
        }
        if (userInfo.be_followed && !userInfo.followed) {
            // The popup and its click handler are built once, so repeat calls reuse the same
            // listener bound to the first userInfo.
            if (followBackTip == null) {
                val chatPopupWindow = ChatPopupWindow(this)
                // The tap follows back; ChatApiCallback closes the tip once the follow succeeded.
                val onFollowBack = ShowFollowBackTipAction(userInfo, this)
                ((chatPopupWindow.payload as PartyViewBinding).labelView as View).setOnClickListener(FunctionClickListener(onFollowBack, 0))
                followBackTip = chatPopupWindow
            }
            val tip = followBackTip!!
            // Not shown again while already showing or after the activity began finishing or was
            // destroyed; the text depends on isGirl.
            if (!tip.isShowing && !isFinishing && !isDestroyed) {
                ((followBackTip!!.payload as PartyViewBinding).listView as TextView).setText(if (userInfo.isGirl()) 2131886509 else 2131886508)
                val anchorTip = followBackTip!!
                val binding = binding
                // The tip is anchored to the toolbar with a 12 dp offset.
                val offset = DensityUtils.dp2px(this, 12.0f)
                anchorTip.showAtView(binding.toolbar, 2, 0, 0, offset, true)
                val shownTip = followBackTip!!
                // Hide the tip automatically after ten seconds
                (shownTip.delegate as android.os.Handler).postDelayed(shownTip.target as Runnable, 10000L)
                shownTip.setOnDismissListener(PopupDismissListener(shownTip))
                // The reminder event is sent each time the tip is actually shown.
                val event = EventBuilder.build("virtual_im", "follow_back_reminder", "party")
                event.putString("other_user_id", userInfo.user_id)
                event.send()
            }
        } else {
            dismissFollowBackTip()
        }
    }

    /**
     * Only hides a showing tip; the instance stays for reuse.
     */
    fun dismissFollowBackTip() {
        val tip = this.followBackTip
        if (tip != null) {
            if (tip.isShowing) {
                followBackTip!!.dismiss()
            }
        }
    }

    /**
     * Static state outlives any one screen and is reset partly in onCreate and onDestroy.
     */
    companion object {
        /**
         * Source of the next entry. trackEnter reports it and then empties it, and "im_icon" also
         * forces the floating mode.
         */
        @JvmField
        var pendingSource: String = ""
        /**
         * 0 means unknown, 1 and 3 mean limited, 2 and 4 mean unlimited, as set in
         * loadConversationInfo.
         */
        @JvmField
        var chatLimitState = 0
        /**
         * Last profile shown by any instance; it is not cleared on destroy.
         */
        @JvmField
        var lastUserInfo: UserInfo? = null
        /**
         * 1 is full screen, and 2 is the mode used for the floating window and its transitions.
         */
        @JvmField
        var displayMode = 1
        /**
         * Must be set elsewhere before a diamonds event counts.
         */
        @JvmField
        var pendingDiamondReward = false
        /**
         * Emptied on create and destroy.
         */
        @JvmField
        val openConversations = LinkedHashSet<Any>()

        /**
         * Sends nothing for request-bean chats. The unread count defaults to 0, love groups send
         * group_id, other chats send other_gened_id, and notification taps override the source
         * with "by_push".
         */
        @JvmStatic
        fun trackEnter(conversationActivity: OfoConversationActivity, count: Int?) {
            if (conversationActivity.chatRequestBean == null) {
                val page = "im"
                val event = androidx.core.app.k_2.f("im", "action", "enter")
                event.putInt(count ?: 0, "unread_msg_num")
                if (conversationActivity.isLoveGroup()) {
                    event.putString("group_id", conversationActivity.targetId)
                } else {
                    event.putString("other_gened_id", conversationActivity.targetId)
                }
                if (conversationActivity.intent.getStringExtra("from") == "notificationClick") {
                    event.putString("source", "by_push")
                } else {
                    event.putString("source", pendingSource)
                }
                // Any mode other than 1 reports the floating page.
                event.setPage(if (displayMode != 1) "im_floating" else page)
                event.send()
                pendingSource = ""
            }
        }

        /**
         * For example, state 3 with a current gened_id other than "100001" is limited, state 4
         * never is.
         */
        @JvmStatic
        fun isChatLimited(): Boolean {
            // States 1 and 3 limit chatting; the official account is never limited
            return (chatLimitState == 1 || chatLimitState == 3) &&
                !TextUtils.equals("100001", LoginModel.currentUser.gened_id)
        }
    }
}
