/*
 * Runs one chat screen on top of the Rong chat kit's conversation fragment, adding the app's input
 * bar, media sending, quick replies and quick-match panels. onCreateView swaps in a bottom-stacked
 * layout manager and keeps the container. onViewCreated then checks the launching intent, reads
 * the target from the host activity, wires views through initViews (at once or after the extension
 * is bound) and loads local history. EventBus events, registered from onViewCreated until
 * onDestroyView, update hints, reload messages, start calls and toggle panels. The quick panel is
 * one binding that showQuickPanel inflates lazily and adds as a list footer, and the event
 * handlers show or hide its rows.
 */
package com.sylabex.ofo.business.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.ui.binding.MultiLayoutBinding3
import app.context.AppHelper
import events.ClearIMEditTextEvent
import events.ConversationTargetEvent
import events.EditSocialSuccessEvent
import events.IMDatabaseOpenSuccessEvent
import events.MentionEvent
import events.RefreshConversationEvent
import events.SendIMMessageEvent
import events.UpdateAiHintEvent
import events.UserInfoFromServerEvent
import events.VoiceCallMessageEvent
import image.isVisible
import app.chat.touch.RecordTouchListener
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.R
import com.sylabex.bill.ActionRunnable
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.core.OfoFixedLinearLayoutManager
import com.sylabex.ofo.business.chat.message.FriendGreeting
import com.sylabex.ofo.business.chat.message.ReplyRequestMessage
import com.sylabex.ofo.business.chat.views.OfoRongExtension
import com.sylabex.ofo.business.components.RongRefreshHeaderView
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.photopicker.ChatListPhotoPicker
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.gift.PartyGiftLauncher
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.third.voice.VoiceCallManager
import io.rong.imkit.IMCenter
import io.rong.imkit.feature.mention.RongMentionManager
import io.rong.imkit.manager.SendImageManager
import io.rong.imkit.manager.SendMediaManager
import io.rong.imkit.picture.PictureSelector
import io.rong.imkit.picture.entity.LocalMedia
import io.rong.imkit.widget.RongEditText
import io.rong.imkit.widget.refresh.api.RefreshLayout
import io.rong.imlib.ChannelClient
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.HistoryMessageOption
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random

/**
 * Reads its target from the host activity when that host is OfoConversationActivity, but many
 * handlers cast activity to that class without a check, so they assume that host.
 */
class OfoConversationFragment : HiltConversationFragment() {
    /**
     * Fragment-scoped view models: requestModel accepts the chat request in onSendIMMessageEvent,
     * and homeModel's followResult is observed from onViewCreated.
     */
    val requestModel: RequestModel by viewModels<RequestModel>()
    val homeModel: OfoHomeModel by viewModels<OfoHomeModel>()
    var inputTextWatcher: InputTextWatcher? = null
    var recyclerView: RecyclerView? = null
    var scrollListener: ConversationScrollListener? = null
    var editText: RongEditText? = null
    var inputIcon: ImageView? = null
    /**
     * Stored in the shared cache under targetId each time sendSelectedMedia sends an image.
     */
    var cachedPosition = 0
    /**
     * messageCount gates isNotFollowed, which checks follow state only from 3 messages on, and,
     * together with receivedMessageCount, the picture threshold in checkImageChatThreshold.
     */
    var messageCount = 0
    var receivedMessageCount = 0
    var rootView: View? = null
    var stickyView: View? = null
    var accostButton: View? = null
    /**
     * Inflated lazily by showQuickPanel and added as the list footer; it is null until a panel is
     * first shown and again after onDestroyView, so readers use safe calls.
     */
    var quickMatchBinding: MultiLayoutBinding3? = null
    /**
     * Filled with the built-in defaults by setupQuickReplyButtons whenever it is null or empty.
     */
    var greetingMessages: ArrayList<String>? = null
    /**
     * Parent from onCreateView, used as the inflation parent for quickMatchBinding.
     */
    var containerView: ViewGroup? = null

    /**
     * Conversation id taken from the host activity; empty until onViewCreated or initViews fills
     * it.
     */
    var targetId = ""
    /**
     * Peer user id from otherUserInfo.user_id, else real_uid; it may stay empty, and
     * onClickVoiceCallMessageEvent tries to fill it again.
     */
    var targetUserId = ""
    /**
     * Stays PRIVATE unless the activity's type string equals "group" ignoring case.
     */
    var conversationType = Conversation.ConversationType.PRIVATE
    val photoPicker = ChatListPhotoPicker(this)
    /**
     * -1 means no pending message; onSendIMMessageEvent acts only on another value and resets it
     * to -1 after deleting that message.
     */
    @JvmField
    var pendingMessageId: Int = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The intent must carry a non-empty ConversationType. Otherwise the activity is finished
        // and the method returns before super.onViewCreated, so no base setup, EventBus
        // registration or view wiring happens.
        val conversationTypeString = activity?.intent?.getStringExtra("ConversationType")
        if (conversationTypeString.isNullOrEmpty()) {
            activity?.finish()
            LogUtils.logError(
                TAG,
                "打开聊天页失败，error msg:ConversationType is null or empty"
            )
            return
        }

        super.onViewCreated(view, savedInstanceState)
        
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers run only
        // while the view exists.
        EventBus.getDefault().register(this)

        // The inflated header is used only when its root is a RongRefreshHeaderView; any other
        // root leaves the base refresh header in place.
        val refreshHeaderView =
            LayoutInflater.from(context).inflate(R.layout.item_chat_refresh_header, null)
                .let { 
                    if (it is RongRefreshHeaderView) {
                        it
                    } else {
                        null
                    }
                }
        refreshHeaderView?.let {
            mRefreshLayout.setRefreshHeader(it)
        }

        if (activity is OfoConversationActivity) {
            // "Group" and "GROUP" both lowercase to "group" and select GROUP; any other value
            // keeps PRIVATE.
            val conversation = (activity as OfoConversationActivity).conversationType.lowercase(Locale.getDefault())
            targetId = (activity as OfoConversationActivity).targetId
            val type = "GROUP".lowercase(Locale.getDefault())
            if (TextUtils.equals(conversation, type)) {
                conversationType = Conversation.ConversationType.GROUP
            }
        }

        // 检查 RongExtension 是否已经绑定
        if (rongExtension is OfoRongExtension) {
            // initViews needs the extension bound. When it is not bound yet, the call waits in
            // onBoundCallback, so views may be wired after this method has returned and history
            // loading has started.
            val extension = rongExtension as OfoRongExtension
            if (extension.isBound) {
                initViews(view)
            } else {
                // RongExtension 尚未绑定时，绑定后再初始化视图
                extension.onBoundCallback = {
                    initViews(view)
                }
            }
        } else {
            initViews(view)
        }
        // 加载历史消息
        loadHistoryMessages()
 
        // ConversationFollowResultHandler handles follow results while this fragment's lifecycle
        // allows.
        LiveDataUtils.observe(this, homeModel.followResult, ConversationFollowResultHandler(this))

        if (activity is OfoConversationActivity) {
            // For a whitelisted target the whole input extension is hidden; initViews also trims
            // that target's input bar.
            if (EnvironmentUtils.isWhitelisted((activity as OfoConversationActivity).targetId)) {
                val rongExtension = rongExtension
                rongExtension?.visibility = View.GONE
            }
        }
    }

    /**
     * Inserts a local outgoing ReplyRequestMessage marked READ and stamped with the current time.
     * Its text is the replied notification string formatted with name, and MessageIdCallback
     * receives the result.
     */
    fun insertReplyRequest(name: String) {
        val replyRequestMessage = ReplyRequestMessage(
            AppHelper.getContext().getString(
                R.string.PlusIMNotificationMessage_replied, name
            )
        )
        IMCenter.getInstance().insertOutgoingMessage(
            conversationType, targetId,
            Message.SentStatus.READ, replyRequestMessage,
            System.currentTimeMillis(),
            MessageIdCallback(this)
        )
    }

    /**
     * Returns true, and tracks a send_msg_fail event, only when at least 3 messages were counted,
     * the partner's info is known and either followed or be_followed is false. With fewer messages
     * or null info it returns false. Example: messageCount 3, be_followed true and followed false
     * gives true.
     */
    fun isNotFollowed(): Boolean {
        var isIAmFollowed = false
        if (messageCount >= 3) {
            val userInfo = (activity as OfoConversationActivity).otherUserInfo
            if (userInfo != null) {
                val str = "amIFollowed userInfo not null,  am I followed? : " + userInfo.be_followed
                LogUtils.writeLog(Log.DEBUG, 2, TAG, str)
                isIAmFollowed = !userInfo.be_followed || !userInfo.followed
            } else {
                val str = "amIFollowed userInfo is null, i am followed"
                LogUtils.writeLog(Log.DEBUG, 2, TAG, str)
            }
        }
        if (isIAmFollowed) {
            val event = GAEvent("virtual_im")
            event.action = "send_msg_fail"
            event.putString("reason", "not_following")
            event.putString("other_user_id", targetUserId)
            event.track()
        }
        return isIAmFollowed
    }

    /**
     * The targetId "100001" passes with no checks. Any other target needs both messageCount and
     * receivedMessageCount to reach im_pic_chat_threshold. Example: with threshold 5, 6 sent and 3
     * received fails, so the method shows the toast built from the imagesMoreThanMessage string
     * resource and 5, then returns false.
     */
    fun checkImageChatThreshold(imagesMoreThanMessage: Int): Boolean {
        if (TextUtils.equals("100001", targetId)) {
            return true
        }
        if (messageCount < AppConfigManager.appConfig.im_pic_chat_threshold
            || receivedMessageCount < AppConfigManager.appConfig.im_pic_chat_threshold
        ) {
            ToastUtils.showToast(
                getString(
                    imagesMoreThanMessage,
                    AppConfigManager.appConfig.im_pic_chat_threshold
                ),
                0,
                3
            )
            return false
        }
        return true
    }

    /**
     * Sends the chosen greeting as a text message with extra "is_model", hides the quick-reply
     * row, then counts the use for the day.
     */
    fun sendQuickReply(quickReplyMessage: String) {
        val textMessage = TextMessage.obtain(quickReplyMessage)
        val message: Message =
            Message.obtain(targetId, conversationType, textMessage)
        message.extra = "is_model"
        IMCenter.getInstance().sendMessage(
            message, quickReplyMessage, quickReplyMessage, null
        )
        quickMatchBinding?.quickReply?.visibility = View.GONE
        Analytics.sendEvent(
            Analytics.createEvent(
                "click",
                "page_name", "im",
                "page_element", "accost_model"
            ),
            "text", quickReplyMessage,
            "campaign", "accost"
        )
        try {
            // The counter is written as today's formatted date, an underscore and the count, which
            // is the form showQuickPanel mode 1 parses. Example: a stored "D_3" with today D gives
            // 4 and "D_4". A stored prefix from another day gives 1, so the count restarts.
            val dateString = DateUtils.dateFormat.format(System.currentTimeMillis()) + "_"
            val frequencyString = d_2.r("quick_reply_frequency")
            var frequency = 0
            // 只累计当天的次数，跨天后重新计数
            if (!frequencyString.isNullOrEmpty() && frequencyString.startsWith(dateString)) {
                val freqString = frequencyString.substring(dateString.length)
                frequency = freqString.toIntOrNull() ?: 0
            }
            frequency++
            d_2.G("quick_reply_frequency", dateString + frequency)
        } catch (e: Exception) {
            // A failure while counting is only logged; the message has already been sent.
            LogUtils.logError(TAG, "save quick reply frequency error:" + e.localizedMessage)
        }
    }

    /**
     * Fetches up to 240 local messages for this conversation, newest first, through
     * HistoryMessageCallback. The callback holds the fragment only weakly, so a pending fetch does
     * not keep the fragment reachable. It is called from onViewCreated and on a matching
     * RefreshConversationEvent.
     */
    fun loadHistoryMessages() {
        val historyOption = HistoryMessageOption()
        historyOption.dataTime = 0L
        historyOption.order = HistoryMessageOption.PullOrder.DESCEND
        historyOption.count = 240

        LogUtils.writeLog(
            Log.DEBUG, 2, TAG,
            "开始拉取本地消息 | targetId=$targetId | conversationType=$conversationType | count=240"
        )

        RongCoreClient.getInstance().getMessages(
            conversationType,
            targetId,
            historyOption,
            HistoryMessageCallback(WeakReference(this))
        )
    }

    /**
     * Any RESULT_OK result, whatever its requestCode, is read as PictureSelector's multiple
     * selection and sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            sendSelectedMedia(selectList)
        }
    }

    /** Picks photos and videos (the system picker, else the gallery) and sends them here. */
    fun dealOpenPictureSelector() {
        photoPicker.launchMultiPick(null, dealOpenPictureSelectorCallback1(this), dealOpenPictureSelectorCallback2(this))
    }

    /**
     * A null or empty list does nothing. The original-quality flag of the first item applies to
     * every image in the batch. Each item must have a non-null mimeType, and items that are
     * neither image nor video are skipped.
     */
    fun sendSelectedMedia(list: List<LocalMedia>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        val isOriginal = list[0].isOriginal
        for (localMedia in list) {
            val mimeType = localMedia.mimeType
            val identifier: ConversationIdentifier = mRongExtension.conversationIdentifier
            if (mimeType!!.startsWith("image")) {
                // Records cachedPosition for this target in the shared LruCache before each image
                // send.
                cache.put(targetId, cachedPosition)
                SendImageManager.getInstance().sendImage(identifier, localMedia, isOriginal)
                // Typing status with the message type name is sent only in private chats, for
                // images here and for videos below.
                if (mRongExtension.conversationType == Conversation.ConversationType.PRIVATE) {
                    RongIMClient.getInstance().sendTypingStatus(
                        mRongExtension.conversationType,
                        mRongExtension.targetId, "RC:ImgMsg"
                    )
                }
            } else if (mimeType.startsWith("video")) {
                var uri = Uri.parse(localMedia.path)
                if (TextUtils.isEmpty(uri.scheme)) {
                    uri = Uri.parse("file://" + localMedia.path)
                }
                SendMediaManager.getInstance().sendMedia(
                    IMCenter.getInstance().context,
                    identifier, uri, localMedia.duration
                )
                if (mRongExtension.conversationType == Conversation.ConversationType.PRIVATE) {
                    RongIMClient.getInstance().sendTypingStatus(
                        mRongExtension.conversationType,
                        mRongExtension.targetId, "RC:SightMsg"
                    )
                }
            }
        }
    }

    /**
     * Wires the input bar and list; it runs from onViewCreated directly or through
     * onBoundCallback. It rereads targetId and targetUserId from the activity before building the
     * listeners that capture them, such as ChatSendClickListener.
     */
    fun initViews(view: View) {
        mRefreshLayout.setEnableLoadMore(false)
        rootView = view
        val visibleStickyView = view.findViewById<View>(R.id.ofo_sticky_header)
        stickyView = visibleStickyView

        accostButton = rootView!!.findViewById(R.id.btn_accost)
        accostButton!!.setOnClickListener(ConversationClickListener2(this, 0))

        val btnSend = view.findViewById<View>(R.id.btn_send_pets_message)
        // The listener that LogUtils returns for the send button is handed to
        // ChatSendClickListener, which the input icon uses as its click handler.
        val sendMessageListener = LogUtils.getViewClickListener(btnSend)

        editText = view.findViewById(R.id.conversation_input_edit_text)
        inputIcon = view.findViewById(R.id.conversation_image_action_input_text)
        
        // 移除所有文本变化监听器
        editText?.removeAllTextChangedListener()
        
        val sendImageView = view.findViewById<ImageView>(R.id.conversation_image_action_send_image)
        // FocusImageListener reacts to focus changes of the input using the send-image view.
        editText?.onFocusChangeListener = FocusImageListener(this, sendImageView)

        if (activity is OfoConversationActivity) {
            val activityInstance = activity as OfoConversationActivity
            targetId = activityInstance.targetId
            targetUserId = activityInstance.otherUserInfo?.user_id ?: ""
            editText?.hint =
                AppHelper.getContext().getString(R.string.text_chat_heart_input_hint)
            // user_id is preferred, and real_uid is the fallback when user_id is missing or empty.
            if (TextUtils.isEmpty(targetUserId)) {
                targetUserId = activityInstance.otherUserInfo?.real_uid ?: ""
            }
        }

        // 重新创建TextWatcher
        inputTextWatcher = InputTextWatcher(this)
        // Added after removeAllTextChangedListener, so a second initViews call still leaves a
        // single watcher; onDestroyView removes it again.
        editText?.addTextChangedListener(inputTextWatcher!!)

        recyclerView = view.findViewById(R.id.rc_message_list)
        scrollListener = ConversationScrollListener(this)
        // The scroll listener is kept in a field so onDestroyView can remove it.
        recyclerView?.addOnScrollListener(scrollListener!!)

        inputIcon?.setOnClickListener(ChatSendClickListener(sendMessageListener, editText, targetId, this))
        val fragmentView = view.findViewById<View>(R.id.conversation_mention_action)
        fragmentView.visibility = View.VISIBLE
        val sendImageButton = view.findViewById<View>(2131363339)
        // The mention view and this image-action button are forced visible here; for whitelisted
        // targets the end of this method re-anchors the mention view.
        sendImageButton!!.visibility = View.VISIBLE
        val sendGiftButton = view.findViewById<View>(R.id.conversation_gift_action)
        // The chat kit's gift action: the gift panel for the chat's partner, sent as a chat's gift.
        val sendGiftButtonListener = LogUtils.getViewClickListener(sendGiftButton) ?: View.OnClickListener {
            PartyGiftLauncher.show(context, (activity as? OfoConversationActivity)?.otherUserInfo, showPage = "chat")
        }
        // Gift clicks go through ChatItemClickListener with index 2, wrapping the listener chosen
        // above.
        sendGiftButton.setOnClickListener(ChatItemClickListener(2, this, sendGiftButtonListener))
        sendGiftButton.visibility = View.VISIBLE
        view.findViewById<View>(R.id.conversation_emoji_action)
            .setOnClickListener(ConversationClickListener2(this, 1))

        // 监听聊天输入框恢复记录
        if (rongExtension != null) {
            // Requests the saved text draft for this conversation's type, target and channel;
            // DelayedViewCallback receives it along with the send and image buttons.
            ChannelClient.getInstance().getTextMessageDraft(
                rongExtension.conversationIdentifier.type,
                rongExtension.conversationIdentifier.targetId,
                rongExtension.conversationIdentifier.channelId,
                DelayedViewCallback(btnSend, sendImageButton)
            )
        }

        val petsMessageListener = LogUtils.getViewClickListener(sendImageView)
        // ClickActionListener with mode 0 wraps the image view's current listener together with
        // the image button and the mention view.
        sendImageView.setOnClickListener(
            ClickActionListener(
                this,
                petsMessageListener,
                sendImageButton,
                fragmentView,
                0
            )
        )

        // A view's touch listener lives in View's private mListenerInfo object. The loop climbs
        // from the concrete class up to View, reads mListenerInfo and then its mOnTouchListener.
        // If either is missing, the access or the cast throws, the error is swallowed, and
        // onTouchListener stays null.
        val pluginBoardView = view.findViewById<View>(R.id.rc_plugin_layout)
        var onTouchListener: View.OnTouchListener? = null
        if (pluginBoardView != null) {
            try {
                // 向上查找到 View 类，以读取其私有的 mListenerInfo
                var viewClass: Class<*>? = pluginBoardView.javaClass
                while (viewClass != null && viewClass != View::class.java) {
                    viewClass = viewClass.superclass
                }
                if (viewClass != null) {
                    val fields = viewClass.getDeclaredField("mListenerInfo")
                    fields.isAccessible = true
                    val o = fields[pluginBoardView]
                    val field = o.javaClass.getDeclaredField("mOnTouchListener")
                    field.isAccessible = true
                    onTouchListener = field[o] as View.OnTouchListener
                }
            } catch (e: Exception) {
                // ignore
            }
        }
        // Only an existing touch listener is wrapped in RecordTouchListener; without one the
        // plugin board keeps its current handling.
        if (onTouchListener != null) {
            pluginBoardView.setOnTouchListener(RecordTouchListener(onTouchListener))
        }

        val voiceCallLayout = view.findViewById<View>(R.id.voice_call_layout)
        val voiceCallNewTip = view.findViewById<View>(R.id.voice_call_new_tip)
        // When the config flag is set, the voice-call entry and its tip are hidden. Otherwise the
        // tip stays hidden and clicks go to ConversationClickListener2 with index 2.
        if (AppConfigManager.appConfig.disable_im_voice_call_new) {
            voiceCallLayout.visibility = View.GONE
            voiceCallNewTip.visibility = View.GONE
        } else {
            voiceCallNewTip.visibility = View.GONE
            d_2.E("voice_call_new_tip_show", true)
            voiceCallLayout.setOnClickListener(ConversationClickListener2(this, 2))
        }

        // A whitelisted target loses the voice-call and gift entries, and the mention and emoji
        // actions are re-anchored. In ConstraintLayout, -1 clears a constraint and 0 is the parent
        // id, so the emoji action sits at the parent's start with an 80dp margin. The send-image
        // view gets an 80dp end margin.
        if (EnvironmentUtils.isWhitelisted(targetId)) {
            voiceCallLayout.visibility = View.GONE
            voiceCallNewTip.visibility = View.GONE
            sendGiftButton.visibility = View.GONE
            val mentionLayoutParams = fragmentView.layoutParams
            val mentionLp = mentionLayoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            mentionLp.startToStart = 2131363351
            mentionLp.startToEnd = -1
            mentionLp.endToStart = -1
            mentionLp.marginStart = DensityUtils.dipToPx(
                AppHelper.getContext(),
                80f
            )
            fragmentView.layoutParams = mentionLp
            val emojiView = view.findViewById<View>(R.id.conversation_emoji_action)
            val emojiLayoutParams = emojiView.layoutParams
            val emojiLp = emojiLayoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            emojiLp.startToStart = 0
            emojiLp.startToEnd = -1
            emojiLp.endToStart = -1
            emojiLp.marginStart = DensityUtils.dipToPx(
                AppHelper.getContext(),
                80f
            )
            emojiView.layoutParams = emojiLp
            val sendImageParams = sendImageView.layoutParams
            val sendImageLp = sendImageParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            sendImageLp.marginEnd = DensityUtils.dipToPx(
                AppHelper.getContext(),
                80f
            )
            sendImageView.layoutParams = sendImageLp
        }
    }

    /**
     * Acts only when a pets config exists and the activity reports isLoveGroup. If the partner has
     * a pet nickname and a default_question template exists, the placeholders are filled and the
     * hint becomes "@" plus the pet name plus that text; otherwise a fixed hint chosen by the
     * partner's gender is shown.
     */
    @Subscribe
    fun onUpdateAiHint(event: UpdateAiHintEvent) {
        if (AppConfigManager.appConfig.pets == null) {
            return
        }
        if (!(activity as OfoConversationActivity).isLoveGroup()) {
            return
        }
        if ((activity as OfoConversationActivity).otherUserInfo != null
            && (activity as OfoConversationActivity).otherUserInfo?.pet_info != null
            && (activity as OfoConversationActivity).otherUserInfo?.pet_info?.nickname != null
            && (activity as OfoConversationActivity).otherUserInfo?.pet_info?.nickname?.isNotEmpty() == true
            && AppConfigManager.appConfig.pets?.im != null
            && AppConfigManager.appConfig.pets?.im?.default_question != null
            && AppConfigManager.appConfig.pets?.im?.default_question?.isNotEmpty() == true
        ) {
            // Example: the template "Ask {other_pet_nickname} about {other_gender} day" with pet
            // Bo and a girl partner gives "Ask Bo about her day", so the hint reads "@Bo Ask Bo
            // about her day".
            val hintContent: String = AppConfigManager.appConfig.pets?.im?.default_question!!
                .replace("{my_nickname}", LoginModel.currentUser.nickname ?: "")
                .replace(
                    "{other_nickname}",
                    (activity as OfoConversationActivity).otherUserInfo?.nickname ?: ""
                )
                .replace(
                    "{other_gender}",
                    if ((activity as OfoConversationActivity).otherUserInfo?.isGirl == true)
                        "her"
                    else "his"
                )
                .replace(
                    "{other_pet_nickname}",
                    (activity as OfoConversationActivity).otherUserInfo?.pet_info?.nickname!!
                )
            editText?.hint =
                "@" + (activity as OfoConversationActivity).otherUserInfo?.pet_info!!.nickname + " " + hintContent
        } else {
            editText?.hint =
                if ((activity as OfoConversationActivity).otherUserInfo?.isGirl == true)
                    "Type to her or @her pet"
                else "Type to him or @his pet"
        }
    }

    /**
     * Runs only while a pending message id is set, which turns the first send after a chat request
     * into accepting that request.
     */
    @Subscribe
    fun onSendIMMessageEvent(event: SendIMMessageEvent) {
        if (pendingMessageId==(-1)) return

        // Deletes the pending message from the PRIVATE conversation with this targetId, then
        // resets the id so repeated send events do nothing.
        val ids = intArrayOf(pendingMessageId)
        IMCenter.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE,targetId,ids,null)

        pendingMessageId = -1

        var otherUser = (activity as OfoConversationActivity).otherUserInfo
        if (otherUser == null) {
            // Without partner info, a UserInfo holding only targetUserId is passed to receive.
            otherUser = UserInfo(
                user_id = targetUserId
            )
        }
        requestModel.receive(otherUser, "outside_false", true)
        (activity as OfoConversationActivity).chatRequestBean = null

        // Also removes targetId from the Rong blacklist, with no result callback.
        RongIMClient.getInstance().removeFromBlacklist(targetId, null)
    }

    @Subscribe
    fun onClearIMEditTextContentEvent(event: ClearIMEditTextEvent) {
        editText?.setText("")
    }

    @Subscribe
    fun onRongMessageAccountUpdateEvent(event: RefreshConversationEvent) {
        // A null or empty targetId in the event reloads this conversation whatever it is;
        // otherwise only a matching targetId reloads it.
        if ((event.targetId == null || event.targetId.isNullOrEmpty()) ||
            (event.targetId != null && TextUtils.equals(event.targetId, targetId))
        ) {
            loadHistoryMessages()
        }
    }

    @Subscribe
    fun onIMDatabaseOpenSuccessEvent(event: IMDatabaseOpenSuccessEvent) {
        onRefresh(mRefreshLayout)
    }

    @Subscribe
    fun onEditSocialSuccessEvent(event: EditSocialSuccessEvent) {
        // Collects the adapter positions whose content is a FriendGreeting and rebinds only those
        // rows, so they redraw after the social edit.
        val indexList = ArrayList<Int>()
        var index = 0
        for (uiMessage in mAdapter.data) {
            if (uiMessage.getContent() is FriendGreeting) {
                indexList.add(index)
            }
            index++
        }
        if (indexList.isEmpty()) return

        for (it in indexList) {
            mAdapter.notifyItemChanged(it)
        }
    }

    @Subscribe
    fun onClickVoiceCallMessageEvent(event: VoiceCallMessageEvent) {
        // pubId starts as targetId and becomes gened_id in a private chat with known partner info.
        // Nickname and avatar stay empty when that info is null.
        var pubId = targetId
        var nickname = ""
        var avatar = ""
        if ((activity as OfoConversationActivity).otherUserInfo != null) {
            if (conversationType == Conversation.ConversationType.PRIVATE) {
                pubId = (activity as OfoConversationActivity).otherUserInfo!!.gened_id
                nickname = (activity as OfoConversationActivity).otherUserInfo!!.nicknameShow ?: ""
                avatar = (activity as OfoConversationActivity).otherUserInfo!!.avatar
            } else {
                nickname = (activity as OfoConversationActivity).otherUserInfo!!.nicknameShow ?: ""
                avatar = (activity as OfoConversationActivity).otherUserInfo!!.avatar
            }

            if (TextUtils.isEmpty(targetUserId)) {
                targetUserId =
                    (activity as OfoConversationActivity).otherUserInfo?.user_id ?: ""
            }
        }
        VoiceCallManager.getInstance().startCall(
            requireActivity(),
            targetUserId,
            targetId,
            conversationType,
            pubId,
            nickname,
            avatar
        )
    }

    @Subscribe
    fun onChatGetUserInfoFromServer(event: UserInfoFromServerEvent) {
        // When the server reports the partner as a friend, the quick-match rows and the accost
        // button are hidden. Otherwise the accost button reappears if either quick-match row is
        // not GONE.
        if (activity is OfoConversationActivity) {
            if (event.userInfo!!.is_friend) {
                quickMatchBinding?.startQuickMatch?.visibility = View.GONE
                accostButton?.visibility = View.GONE
                quickMatchBinding?.replyQuickMatch?.visibility = View.GONE
            } else if ((quickMatchBinding!=null && quickMatchBinding?.startQuickMatch?.visibility != View.GONE)
                || (quickMatchBinding!=null && quickMatchBinding?.replyQuickMatch?.visibility != View.GONE)
            ) {
                accostButton?.visibility = View.VISIBLE
            }
            // chatLimitState values 0, 2 and 4 leave the quick-reply row as it is; any other value
            // hides it.
            val chatModeServer = OfoConversationActivity.chatLimitState
            if (chatModeServer != 0
                && chatModeServer!= 2
                && chatModeServer != 4
            ){
                quickMatchBinding?.quickReply?.visibility = View.GONE
            }
        }
    }

    @Subscribe
    fun onBeFriendEvent(event: ConversationTargetEvent) {
        // Sets both follow flags on the shared partner info, which makes isNotFollowed return
        // false, and hides the accost button.
        if (TextUtils.equals(event.targetId, targetId)) {
            val activityInstance = activity as? OfoConversationActivity
            activityInstance?.otherUserInfo?.apply {
                followed = true
                be_followed = true
            }
            accostButton?.visibility = View.GONE
        }
    }

    @Subscribe
    fun onMentionEvent(event: MentionEvent) {
        // Mentions are ignored while the accost button is visible. Members are mentioned by id in
        // this conversation, and anyone else by full user info.
        if (accostButton != null && accostButton!!.isVisible) {
            return
        }
        if (event.isMember) {
            RongMentionManager.getInstance().mentionMember(
                conversationType, targetId,
                event.userInfo.userId
            )
        } else {
            RongMentionManager.getInstance().mentionMember(event.userInfo)
        }
    }

    /**
     * Removes the listeners and drops view references before super, so the fragment holds no views
     * once its view is gone. quickMatchBinding is nulled too, so showQuickPanel inflates a fresh
     * one for the next view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        inputTextWatcher?.let { editText?.removeTextChangedListener(it) }
        inputTextWatcher = null
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        scrollListener = null
        recyclerView = null
        
        editText?.onFocusChangeListener = null
        editText = null
        inputIcon = null
        
        rootView = null
        accostButton = null
        containerView = null

        quickMatchBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // ActionRunnable with code 6 runs on the main thread 200 ms after each resume.
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 6), 200)
        // Reconnects with the current user's token when the client is disconnected or its token is
        // not marked refreshed.
        if (!RongCloudManager.isConnected() || !RongCloudManager.tokenRefreshed) {
            RongCloudManager.connect(LoginModel.currentUser.rongyun_token)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        val activity = activity
        if (activity is OfoConversationActivity) {
            // Each load-more also asks the host activity to shrink its profile card.
            activity.shrinkProfileCard()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // containerView is kept as the parent for inflating quickMatchBinding later.
        containerView = container
        val v: View? = super.onCreateView(inflater, container, savedInstanceState)
        // Replaces the base layout manager after super.onCreateView with one that stacks from the
        // end, so a short list sits at the bottom.
        val layoutManager = OfoFixedLinearLayoutManager(context)
        mLinearLayoutManager = layoutManager
        (mLinearLayoutManager as? OfoFixedLinearLayoutManager)?.setStackFromEnd(true)
        mList?.layoutManager = mLinearLayoutManager
        return v
    }

    /**
     * Puts two different random greetings on the two cards and also keeps each text as the view
     * tag. The list needs at least two entries, or the redraw loop never ends. Example: with the
     * 12 defaults, indexes run from 0 to 11, and the second draw repeats until it differs from the
     * first.
     */
    fun setupQuickReplyButtons(b: MultiLayoutBinding3) {
        if (greetingMessages == null || greetingMessages?.isEmpty() == true) {
            greetingMessages =
                arrayListOf<String>(
                "Hi, I'm waiting for you online",
                "Hi, how are you?",
                "What are you doing",
                "What are you doing",
                "What's your job",
                "Can we chat for a while",
                "You look like my type",
                "Hello, I’m so happy that the pairing was successful.",
                "Do you have pets?",
                "Your photos are beautiful",
                "What do you usually do",
                "Do you like playing games?"
                )
        }

        val index1 = Random().nextInt(greetingMessages!!.size)
        var index2 = Random().nextInt(greetingMessages!!.size)
        while (index1 == index2) {
            index2 = Random().nextInt(greetingMessages!!.size)
        }

        b.titleView.text = greetingMessages!![index1]
        b.titleView.tag = greetingMessages!![index1]
        // Card clicks go to FooterClickListener with indexes 0 and 1; the root and the fourth card
        // use ConversationClickListener2 with 3 and 4.
        b.firstCard.setOnClickListener(FooterClickListener(this, b, 0))

        b.secondTitle.apply {
            text = greetingMessages!![index2]
            tag = greetingMessages!![index2]
        }
        b.secondCard.setOnClickListener(FooterClickListener(this, b, 1))
        b.constraintRoot.setOnClickListener(ConversationClickListener2(this, 3))
        b.fourthCard.setOnClickListener(ConversationClickListener2(this, 4))
    }

    /**
     * Mode 0 hides the panel and the accost button. Mode 1 shows quick replies, mode 2 shows
     * start-quick-match, and mode 3 shows reply-quick-match with the accost button. Mode 4 hides
     * the panel but shows the accost button. Whitelisted targets return at once, and modes 2 to 4
     * skip friends.
     */
    fun showQuickPanel(clickType: Int) {
        if (EnvironmentUtils.isWhitelisted(targetId)) {
            return
        }
        when (clickType) {
            0 -> {
                (quickMatchBinding?.linearRoot as? View)?.visibility = View.GONE
                accostButton?.visibility = View.GONE
            }
            1 -> {
                // Quick replies need the quick_reply config switch and a daily count below
                // quick_reply_frequency, default 40. Example: a stored count of 40 for today
                // against a limit of 40 returns early. A count from another day is not checked.
                val quickReplyEnabled = ConfigValues.getBoolean("quick_reply", false)
                if (!quickReplyEnabled) {
                    return
                }
                val frequencyString = d_2.r("quick_reply_frequency")
                if (!frequencyString.isNullOrEmpty()) {
                    val dateString = DateUtils.dateFormat.format(System.currentTimeMillis()) + "_"
                    val savedFrequencyString = d_2.r("quick_reply_frequency")
                    if (savedFrequencyString!!.startsWith(dateString)) {
                        val freqString =
                            savedFrequencyString.substring(dateString.length)
                        val frequency = freqString.toIntOrNull() ?: 0
                        val limit = ConfigValues.getInt("quick_reply_frequency", 40)
                        if (frequency >= limit) {
                            return
                        }
                    }
                }
                var binding = quickMatchBinding
                // The panel is inflated once, filled, and added as a footer only when the adapter
                // has none. The list then scrolls to the last item so the panel is seen; later
                // calls only toggle rows.
                if (binding == null) {
                    binding = MultiLayoutBinding3.inflate(
                        LayoutInflater.from(requireContext()),
                        containerView
                    )
                    quickMatchBinding = binding
                    setupQuickReplyButtons(binding)
                    if (mAdapter.footersCount <= 0) {
                        addFooterView(binding.linearRoot as View)
                    }
                    binding.quickReply.visibility = View.VISIBLE
                    binding.startQuickMatch.visibility = View.GONE
                    mList.scrollToPosition(mAdapter.itemCount - 1)
                } else {
                    binding.quickReply.visibility = View.VISIBLE
                    quickMatchBinding!!.startQuickMatch.visibility = View.GONE
                }
                Analytics.createEvent(
                    "impr",
                    "page_name",
                    "im",
                    "page_element",
                    "accost_model"
                ).let {
                    it.putString("campaign", "accost")
                    it.track()
                }
            }
            2 -> {
                if (activity is OfoConversationActivity) {
                    val message = (activity as OfoConversationActivity).otherUserInfo
                    if (message != null && message.is_friend) {
                        return
                    }
                }
                var binding = quickMatchBinding
                if (binding == null) {
                    binding = MultiLayoutBinding3.inflate(
                        LayoutInflater.from(requireContext()),
                        containerView
                    )
                    quickMatchBinding = binding
                    setupQuickReplyButtons(binding)
                    if (mAdapter.footersCount <= 0) {
                        addFooterView(binding.linearRoot as View)
                    }
                    // Same lazy setup as mode 1, but the start-quick-match row is the visible one.
                    binding.quickReply.visibility = View.GONE
                    binding.startQuickMatch.visibility = View.VISIBLE
                    mList.scrollToPosition(mAdapter.itemCount - 1)
                } else {
                    binding.quickReply.visibility = View.GONE
                    quickMatchBinding!!.startQuickMatch.visibility = View.VISIBLE
                }
                accostButton?.visibility = View.GONE
                val event =
                    Analytics.createEvent(
                        "impr",
                        "page_name",
                        "im",
                        "page_element",
                        "quick_match_accost"
                    )
                val m = (activity as OfoConversationActivity).otherUserInfo
                // The impression carries the partner's user_id, which is null when partner info is
                // missing.
                Analytics.sendEvent(
                    event,
                    "other_user_id",
                    m?.user_id, "campaign", "social"
                )
            }
            3 -> {
                if (activity is OfoConversationActivity) {
                    val message = (activity as OfoConversationActivity).otherUserInfo
                    if (message != null && message.is_friend) {
                        return
                    }
                }
                var binding = quickMatchBinding
                if (binding == null) {
                    binding = MultiLayoutBinding3.inflate(
                        LayoutInflater.from(requireContext()),
                        containerView
                    )
                    quickMatchBinding = binding
                    setupQuickReplyButtons(binding)
                    if (mAdapter.footersCount <= 0) {
                        addFooterView(binding.linearRoot as View)
                    }
                    // Only replyQuickMatch is shown; unlike mode 2, the accost button ends up
                    // visible.
                    binding.replyQuickMatch.visibility = View.VISIBLE
                    binding.quickReply.visibility = View.GONE
                    binding.startQuickMatch.visibility = View.GONE
                    mList.scrollToPosition(mAdapter.itemCount - 1)
                } else {
                    binding.replyQuickMatch.visibility = View.VISIBLE
                    quickMatchBinding!!.quickReply.visibility = View.GONE
                    quickMatchBinding!!.startQuickMatch.visibility = View.GONE
                }
                accostButton?.visibility = View.VISIBLE
                val event = Analytics.createEvent(
                    "impr",
                    "page_name",
                    "im",
                    "page_element",
                    "quick_match_reply"
                )
                val m = (activity as OfoConversationActivity).otherUserInfo
                Analytics.sendEvent(
                    event,
                    "other_user_id",
                    m?.user_id, "campaign", "social"
                )
            }
            4 -> {
                if (activity is OfoConversationActivity) {
                    val message = (activity as OfoConversationActivity).otherUserInfo
                    if (message != null && message.is_friend) {
                        return
                    }
                }
                (quickMatchBinding?.linearRoot as? View)?.visibility = View.GONE
                // Unlike mode 0, this mode keeps the accost button visible after hiding the panel.
                accostButton?.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val TAG = "OfoConversationFragment"
        /**
         * Shared by all fragment instances: up to 100 targetId-to-position entries, with the least
         * recently used entry dropped first.
         */
        val cache = LruCache<String, Int>(100)
    }
}
