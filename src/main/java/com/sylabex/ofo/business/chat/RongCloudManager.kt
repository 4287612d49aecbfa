/*
 * Configures the RongCloud IM SDK once at application start, then connects it and keeps the SDK's
 * user-info cache in step with the app's own user data. init sets the server and push
 * configuration and initializes RongIM. It then attaches listeners, info providers, and
 * interceptors, swaps or adds conversation-list and message-item providers, routes SDK screens to
 * app activities, and registers custom message types. connect and refreshUserInfo rely on the SDK
 * singletons that init configures, so init must run first. connect is gated by connectionState,
 * and refreshUserInfo writes to the SDK cache only when a user's profile has actually changed.
 */
package com.sylabex.ofo.business.chat

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import app.context.AppHelper
import com.sylabex.config.SecondaryNameCache
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.core.ChatMessageInterceptor
import com.sylabex.ofo.business.chat.core.ChatNotificationInterceptor
import com.sylabex.ofo.business.chat.core.ChatPushEventListener
import com.sylabex.ofo.business.chat.core.ConnectionStatusHandler
import com.sylabex.ofo.business.chat.core.ConversationClickListener2
import com.sylabex.ofo.business.chat.core.ConversationPortraitLoader
import com.sylabex.ofo.business.chat.core.OfoConversationClickListener
import com.sylabex.ofo.business.chat.core.OfoGroupInfoProvider
import com.sylabex.ofo.business.chat.core.OfoGroupUserInfoProvider
import com.sylabex.ofo.business.chat.core.OfoIMMessageListener
import com.sylabex.ofo.business.chat.core.OfoUserInfoProvider
import com.sylabex.ofo.business.chat.entity.SecondaryName
import com.sylabex.ofo.business.chat.family.FamilyGiftMessage
import com.sylabex.ofo.business.chat.family.FamilyGiftMessageViewProvider
import com.sylabex.ofo.business.chat.message.ActivityNoticeMessage
import com.sylabex.ofo.business.chat.message.CmdMessage
import com.sylabex.ofo.business.chat.message.CpLevelUpgradeMessage
import com.sylabex.ofo.business.chat.message.CpLevelUpgradeProvider
import com.sylabex.ofo.business.chat.message.CustomMessageItemProvider
import com.sylabex.ofo.business.chat.message.FamilyCmdMessage
import com.sylabex.ofo.business.chat.message.FamilyInviteMessage
import com.sylabex.ofo.business.chat.message.FamilyInviteMessageProvider
import com.sylabex.ofo.business.chat.message.FriendGreeting
import com.sylabex.ofo.business.chat.message.LikeAvatarMessage
import com.sylabex.ofo.business.chat.message.LoveCertificateMessage
import com.sylabex.ofo.business.chat.message.LoveLetterMessage
import com.sylabex.ofo.business.chat.message.LoveLetterMessageProvider
import com.sylabex.ofo.business.chat.message.OfficialMessageProvider
import com.sylabex.ofo.business.chat.message.OfoGroupSystemMessage
import com.sylabex.ofo.business.chat.message.OfoOfficialMessage
import com.sylabex.ofo.business.chat.message.PartnerAcceptMessage
import com.sylabex.ofo.business.chat.message.PartnerRequestMessage
import com.sylabex.ofo.business.chat.message.PartnerRequestMessageProvider
import com.sylabex.ofo.business.chat.message.PartyInviteMessage
import com.sylabex.ofo.business.chat.message.PartyInviteMessageProvider
import com.sylabex.ofo.business.chat.message.ProfileImproveMessage
import com.sylabex.ofo.business.chat.message.ReceiveRoomInviteMessage
import com.sylabex.ofo.business.chat.message.RemindCustomActivityMessage
import com.sylabex.ofo.business.chat.message.ReplyRequestMessage
import com.sylabex.ofo.business.chat.message.ReplyRequestMessageProvider
import com.sylabex.ofo.business.chat.message.ServerCmdMessage
import com.sylabex.ofo.business.chat.message.ShareActivityMessage
import com.sylabex.ofo.business.chat.message.ShareCustomActivityMessage
import com.sylabex.ofo.business.chat.message.ShareCustomActivityMessageProvider
import com.sylabex.ofo.business.chat.message.UniShareMessage
import com.sylabex.ofo.business.chat.message.UploadPhoto
import com.sylabex.ofo.business.chat.message.VoiceCallMessage
import com.sylabex.ofo.business.chat.message.VoiceCallMessageViewProvider
import com.sylabex.ofo.business.chat.message.family.FamilyCpInvitationMessage
import com.sylabex.ofo.business.chat.message.family.FamilyCpLevelUpgradeMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchStartMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchSuccessMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchTipMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.match.MatchMessageContent
import com.sylabex.ofo.util.JsonUtils
import app.chat.family.FamilyCpMessageViewProvider
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.extension.RongExtensionManager
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider
import io.rong.imkit.conversation.messgelist.provider.VoiceMessageItemProvider
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.MessageContent
import io.rong.push.RongPushClient
import io.rong.push.core.PushUtils
import io.rong.push.pushconfig.PushConfig
import chat.message.provider.HqVoiceMessageProvider
import chat.message.provider.ImageMessageProvider
import chat.message.provider.TextMessageProvider
import chat.message.provider.VoiceMessageProvider
import quickmatch.QuickMatchProvider
import thread.AppGlobals

object RongCloudManager {
    var connecting = false
    var reconnectAttempts = 0
    var pushEnabled = false
    var lastConnectionStatus: RongIMClient.ConnectionStatusListener.ConnectionStatus? = null
    var tokenRefreshed = false

    /**
     * Read by isConnected and connect. connect sets it to 1 while an attempt is in flight, and
     * isConnected treats 3 as connected. connect itself never sets 3.
     */
    var connectionState = 0


    fun init(app: Application) {
        // Set before RongIM.init below, so initialization uses this navigation server.
        RongIMClient.setServerInfo("navsg01.cn.ronghub.com", "")

        // FCM is enabled only when checkPlayServices returns 0; any other result leaves FCM off in
        // the push config.
        val config: PushConfig = PushConfig.Builder()
            .enableFCM(PushUtils.checkPlayServices(app) == 0L)
            .build()
        // Applied before RongIM.init so the SDK starts with this push configuration.
        RongPushClient.setPushConfig(config)

        RongConfigCenter.conversationConfig()
            .setNeedDeleteRemoteMessage(true)

        // Everything below registers listeners, providers, and configuration against the SDK
        // initialized here.
        RongIM.init(app, "YOUR_RONGCLOUD_APP_KEY")
        RongPushClient.setPushEventListener(ChatPushEventListener())
        RongIM.setConnectionStatusListener(ConnectionStatusHandler())
        RongIM.addOnReceiveMessageListener(OfoIMMessageListener())
        // The true flag lets the SDK cache what each provider returns, so refreshUserInfo's writes
        // to that cache are what later lookups see.
        RongUserInfoManager.getInstance()
            .setUserInfoProvider(OfoUserInfoProvider(), true)
        RongUserInfoManager.getInstance()
            .setGroupInfoProvider(OfoGroupInfoProvider(), true)
        RongUserInfoManager.getInstance()
            .setGroupUserInfoProvider(OfoGroupUserInfoProvider(), true)
        IMCenter.getInstance().setMessageInterceptor(ChatMessageInterceptor().apply {
            markId = ""
        })
        RongConfigCenter.notificationConfig().setInterceptor(ChatNotificationInterceptor())

        // PrivateConversationProvider is replaced so private conversation rows render through
        // ChatConversationProvider. ConversationItemProvider is then added alongside the existing
        // providers.
        val providerManager = RongConfigCenter.conversationListConfig().providerManager
        // Message quoting and self-destructing messages are both turned off for conversations.
        RongConfigCenter.featureConfig().enableReference(false)
        RongConfigCenter.featureConfig().enableDestruct(false)
        providerManager.replaceProvider(
            PrivateConversationProvider::class.java,
            ChatConversationProvider()
        )
        providerManager.addProvider(ConversationItemProvider())

        // The SDK opens these app activities wherever it would route to its own conversation or
        // web view screens.
        RouteUtils.registerActivity(
            RouteUtils.RongActivityType.ConversationActivity,
            OfoConversationActivity::class.java
        )
        RouteUtils.registerActivity(
            RouteUtils.RongActivityType.RongWebViewActivity,
            OfoRongWebviewActivity::class.java
        )
        RongConfigCenter.conversationListConfig().setBehaviorListener(ConversationClickListener2())
        RongConfigCenter.conversationConfig()
            .setConversationClickListener(OfoConversationClickListener())
        RongConfigCenter.conversationConfig()
            .setNeedDeleteRemoteMessage(true)
        // The new-message bar and the "more" click action are both hidden in the conversation
        // screen.
        RongConfigCenter.conversationConfig().setShowNewMessageBar(false)
        RongConfigCenter.conversationConfig().setShowMoreClickAction(false)
        // These four calls replace the SDK's built-in text, image, voice, and HQ voice item views
        // with app providers for the same message classes.
        RongConfigCenter.conversationConfig()
            .replaceMessageProvider(TextMessageItemProvider::class.java, TextMessageProvider())
        RongConfigCenter.conversationConfig()
            .replaceMessageProvider(ImageMessageItemProvider::class.java, ImageMessageProvider())
        RongConfigCenter.conversationConfig()
            .replaceMessageProvider(VoiceMessageItemProvider::class.java, VoiceMessageProvider())
        RongConfigCenter.conversationConfig().replaceMessageProvider(
            HQVoiceMessageItemProvider::class.java,
            HqVoiceMessageProvider()
        )
        // A custom MessageContent class must be registered with RongIMClient for the SDK to decode
        // it, so each class is registered in this block or in the batch list further down.
        RongIMClient.registerMessageType(UniShareMessage::class.java)
        // Separate CustomMessageItemProvider instances are added with different int arguments (9,
        // 2, 10, 6, 3, 5, 4, 8, 1, 7) plus one built without an argument.
        RongConfigCenter.conversationConfig()
            .addMessageProvider(CustomMessageItemProvider(9))
        RongIMClient.registerMessageType(PartyInviteMessage::class.java)
        RongConfigCenter.conversationConfig().addMessageProvider(PartyInviteMessageProvider())
        RongIMClient.registerMessageType(FamilyInviteMessage::class.java)
        RongConfigCenter.conversationConfig().addMessageProvider(FamilyInviteMessageProvider())

        // ReplyRequestMessage, LoveLetterMessage, PartnerRequestMessage, and several others whose
        // providers are added here are registered later in the batch list.
        RongConfigCenter.conversationConfig().addMessageProvider(ReplyRequestMessageProvider())
        RongIMClient.registerMessageType(FriendGreeting::class.java)
        RongConfigCenter.conversationConfig().addMessageProvider(
            CustomMessageItemProvider(
                2
            )
        )
        RongIMClient.registerMessageType(UploadPhoto::class.java)
        RongConfigCenter.conversationConfig().addMessageProvider(
            CustomMessageItemProvider(
                10
            )
        )
        RongConfigCenter.conversationConfig().addMessageProvider(
            CustomMessageItemProvider(
                6
            )
        )
        RongConfigCenter.conversationConfig()
            .addMessageProvider(CustomMessageItemProvider(3))
        RongConfigCenter.conversationConfig().addMessageProvider(LoveLetterMessageProvider())
        RongConfigCenter.conversationConfig().addMessageProvider(PartnerRequestMessageProvider())
        RongConfigCenter.conversationConfig().addMessageProvider(
            CustomMessageItemProvider(
                5
            )
        )
        // Two FamilyCpMessageViewProvider instances are added, one built with 0 and one with 1.
        RongConfigCenter.conversationConfig()
            .addMessageProvider(FamilyCpMessageViewProvider(0))
        RongConfigCenter.conversationConfig()
            .addMessageProvider(FamilyCpMessageViewProvider(1))
        RongConfigCenter.conversationConfig().addMessageProvider(CpLevelUpgradeProvider())
        RongConfigCenter.conversationConfig()
            .addMessageProvider(CustomMessageItemProvider(4))
        RongConfigCenter.conversationConfig().addMessageProvider(CustomMessageItemProvider())
        RongConfigCenter.conversationConfig().addMessageProvider(OfficialMessageProvider())
        // Three QuickMatchProvider instances are added, built with 2, 0, and 1.
        RongConfigCenter.conversationConfig()
            .addMessageProvider(QuickMatchProvider(2))
        RongConfigCenter.conversationConfig()
            .addMessageProvider(QuickMatchProvider(0))
        RongConfigCenter.conversationConfig()
            .addMessageProvider(QuickMatchProvider(1))
        RongConfigCenter.conversationConfig().addMessageProvider(
            CustomMessageItemProvider(
                8
            )
        )
        RongConfigCenter.conversationConfig().addMessageProvider(
            CustomMessageItemProvider(
                1
            )
        )
        RongConfigCenter.conversationConfig().addMessageProvider(
            CustomMessageItemProvider(
                7
            )
        )
        RongConfigCenter.conversationConfig()
            .addMessageProvider(ShareCustomActivityMessageProvider())
        RongConfigCenter.conversationConfig().addMessageProvider(FamilyGiftMessageViewProvider())

        // Batch registration through the list overload. It covers the message classes not
        // registered one by one above, including classes such as CmdMessage and ServerCmdMessage
        // that get no item provider in this method.
        val typeList: MutableList<Class<out MessageContent>> = ArrayList()
        typeList.add(CmdMessage::class.java)
        typeList.add(ServerCmdMessage::class.java)
        typeList.add(VoiceCallMessage::class.java)
        typeList.add(ProfileImproveMessage::class.java)
        typeList.add(LikeAvatarMessage::class.java)
        typeList.add(MatchMessageContent::class.java)
        typeList.add(ReplyRequestMessage::class.java)
        typeList.add(LoveLetterMessage::class.java)
        typeList.add(PartnerRequestMessage::class.java)
        typeList.add(PartnerAcceptMessage::class.java)
        typeList.add(FamilyCpInvitationMessage::class.java)
        typeList.add(FamilyCpLevelUpgradeMessage::class.java)
        typeList.add(CpLevelUpgradeMessage::class.java)
        typeList.add(LoveCertificateMessage::class.java)
        typeList.add(OfoGroupSystemMessage::class.java)
        typeList.add(OfoOfficialMessage::class.java)
        typeList.add(QuickMatchTipMessage::class.java)
        typeList.add(QuickMatchStartMessage::class.java)
        typeList.add(QuickMatchSuccessMessage::class.java)
        typeList.add(ShareActivityMessage::class.java)
        typeList.add(ActivityNoticeMessage::class.java)
        typeList.add(RemindCustomActivityMessage::class.java)
        typeList.add(ShareCustomActivityMessage::class.java)
        typeList.add(ReceiveRoomInviteMessage::class.java)
        typeList.add(FamilyGiftMessage::class.java)
        typeList.add(FamilyCmdMessage::class.java)
        RongIMClient.registerMessageType(typeList)
        // Added after the batch call that registers VoiceCallMessage.
        RongConfigCenter.conversationConfig().addMessageProvider(VoiceCallMessageViewProvider())
        // Replaces the conversation input extension configuration with the app's
        // PluginFilteredExtensionConfig.
        RongExtensionManager.getInstance().extensionConfig = PluginFilteredExtensionConfig()

        // The SDK loads its images through ConversationPortraitLoader.
        RongConfigCenter.featureConfig().setKitImageEngine(ConversationPortraitLoader())
    }

    /**
     * True only when connectionState is exactly 3; the in-flight value 1 counts as not connected.
     */
    fun isConnected(): Boolean {
        return connectionState == 3
    }

    /**
     * Returns without connecting when the token is empty, the SDK is already connected, or an
     * attempt is in flight. For example, with a non-empty token and connectionState 0, it sets 1,
     * tracks the event, and calls RongIM.connect. With connectionState 3, it returns silently and
     * tracks nothing.
     */
    fun connect(token: String) {
        if (token.isEmpty() || isConnected() || connectionState == 1) {
            // A logged-in user without an IM token cannot connect
            if (LoginModel.isLogin() && token.isEmpty()) {
                GAEvent("rong_token_is_empty").track()
                LoginModel.refreshImToken()
            }
            return
        }

        // Set before RongIM.connect so a second connect call during this attempt returns early.
        // RongConnectCallback is handed the token used for this attempt.
        connectionState = 1
        GAEvent("start_rongyun_connect").apply {
            track()
        }
        RongIM.connect(token, RongConnectCallback(token))
    }

    /**
     * Pushes one app user into the SDK's user-info cache, keyed by gened_id. It then queues
     * ChatTaskRunnable(temp, 1) on the main thread whether or not the cache changed (the event's
     * subscribers, such as the open chat's title, touch views).
     */
    fun refreshUserInfo(temp: UserInfo) {
        // The account with gened_id "100001" always gets the fixed official portrait URL. Any
        // other user gets their avatar, or an empty string when avatar is null.
        val portraitUri: String = if (temp.gened_id == "100001") {
            "https://api.chatapp.example/api/sns/v1/app/simage/official_account"
        } else {
            temp.avatar ?: ""
        }

        val info = io.rong.imlib.model.UserInfo(
            temp.gened_id, temp.nickname,
            Uri.parse(portraitUri)
        )
        // extra holds the whole app UserInfo as JSON, so a change to any serialized field counts
        // as a change in the comparison below.
        info.extra = JsonUtils.toJson2(temp)
        // The alias is looked up by user_id, while the SDK entry is keyed by gened_id. With no
        // cached secondary name, the alias is set to null, so a removed alias also counts as a
        // change.
        val secondaryName = SecondaryNameCache.secondaryNames[temp.user_id] as SecondaryName?
        if (secondaryName != null) {
            info.alias = secondaryName.to_user_name
        } else {
            info.alias = null
        }

        // The cache is written only if no SDK entry exists or the name, portrait string, alias, or
        // extra differs. TextUtils.equals treats two nulls as equal, so a cached alias "A" against
        // a new null alias triggers a refresh, while null against null does not.
        try {
            val userInfo = RongUserInfoManager.getInstance().getUserInfo(info.userId)
            if (userInfo == null ||
                !TextUtils.equals(userInfo.name, info.name) ||
                !TextUtils.equals(
                    userInfo.portraitUri.toString(),
                    info.portraitUri.toString()
                ) ||
                !TextUtils.equals(userInfo.alias, info.alias) ||
                !TextUtils.equals(userInfo.extra, info.extra)
            ) {
                // The name is replaced after the comparison, so for "100001" under these app
                // checks the cached name is the string resource rather than the nickname.
                if (info.userId == "100001" && (AppHelper.isCustomBrand() || AppHelper.isIn())) {
                    info.name = AppHelper.getApplication().getString(R.string.app_uid100001_name)
                }
                RongUserInfoManager.getInstance().refreshUserInfoCache(info)
            }
        } catch (e: Exception) {
            // cache refresh failures are ignored
        }

        AppGlobals.post(ChatTaskRunnable(temp, 1))
    }
}
