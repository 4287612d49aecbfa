/*
 * Receives each real-time IM message and sends it through branches by content type. Group-system
 * and family-command messages close or refresh family conversations. Server commands and room
 * invites end with true. Gift and love-letter messages update coins or insert a hint, and messages
 * from one fixed target id are tracked. Two config flags and OfoApp.enabled then pick a path. The
 * in-app path shows a NotificationDialog banner through resolveSenderAndNotify and
 * showAppNotification, and hands call commands to VoiceCallManager. Otherwise
 * showAppBackgroundNotification builds a system notification. On both paths the sender may first
 * be fetched again by gened id, keeping the earlier family and falling back to the known sender on
 * failure.
 */
package com.sylabex.ofo.business.chat.core

import analytics.GAEventFactory
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.D_2
import com.google.gson.reflect.TypeToken
import com.sylabex.OfoApp
import com.sylabex.bill.PaymentDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.compat.DensityUtils
import com.sylabex.config.ConfigValues
import com.sylabex.config.SecondaryNameCache
import com.sylabex.multiple.flutter.CustomFlutterActivity
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.BusinessUtils
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.entity.OfficialMessageBtnBean
import com.sylabex.ofo.business.chat.entity.SecondaryName
import com.sylabex.ofo.business.chat.family.FamilyConversationActivity
import com.sylabex.ofo.business.chat.family.FamilyGiftMessage
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.business.chat.message.CmdMessage
import com.sylabex.ofo.business.chat.message.FamilyCmdMessage
import com.sylabex.ofo.business.chat.message.LoveLetterMessage
import com.sylabex.ofo.business.chat.message.OfoGroupSystemMessage
import com.sylabex.ofo.business.chat.message.OfoOfficialMessage
import com.sylabex.ofo.business.chat.message.PartyInviteMessage
import com.sylabex.ofo.business.chat.message.ProfileImproveMessage
import com.sylabex.ofo.business.chat.message.ReceiveRoomInviteMessage
import com.sylabex.ofo.business.chat.message.ServerCmdMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.ServerFollowInnerBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.more.SettingActivity
import com.sylabex.ofo.business.notification.MessageCategoryResolver
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.NotificationDialog
import com.sylabex.ofo.util.PopupQueue
import com.sylabex.party.AvatarNavigator
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartySettingActivity
import com.sylabex.party.dialog.InvitationDialog
import com.sylabex.party.dialog.InvitationMiniDialog
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.ranking.PartyGiftConfigHolder
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.third.voice.CallMessageHandler
import com.sylabex.third.voice.VoiceCallManager
import app.thread.ThreadUtil
import common.TimeUtil
import events.FamilyRefreshEvent
import events.GiftSendEvent
import app.eventbus.EventBus
import app.context.AppHelper
import io.rong.imkit.IMCenter
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import java.lang.ref.SoftReference
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import res.ResUtils
import settings.NotificationSwitch
import tracker.ActivityTracker as ActivityStack
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * 新消息监听器：
 * 拉取发送者的用户信息（失败时使用已有信息）→ 显示通知
 *
 * This listener receives every real-time message. Some content types are consumed early with a
 * true result. The rest go to either the in-app path or the background path, depending on config
 * and OfoApp.enabled.
 */
class OfoIMMessageListener : RongIMClient.OnReceiveMessageWrapperListener() {
    /**
     * Returns false only at the end of the in-app path. It returns true when a branch consumes the
     * message or when the background path runs. The group-system, family-command, gift and
     * love-letter branches do not return, so execution falls through to the later checks.
     */
    override fun onReceived(
        message: Message,
        left: Int,
        hasPackage: Boolean,
        offline: Boolean
    ): Boolean {
        logD(
            "OfoIMMessageListener.onReceived", "实时消息 | targetId=${message.targetId} | conversationType=${message.conversationType} | " +
                    "senderUserId=${message.senderUserId} | sentTime=${message.sentTime} | " +
                    "messageId=${message.messageId} | uId=${message.uId} | offline=$offline | left=$left"
        )

        if (message.content is OfoGroupSystemMessage) {
            // The labelled run lets a case leave the block with return@groupSystem while
            // onReceived carries on.
            run groupSystem@{
                val type = (message.content as OfoGroupSystemMessage).type
                // The expansion entry is a JSON list of ints turned into strings so they can be
                // compared with gened_id. For example "[12,34]" becomes ["12","34"]. A missing or
                // empty entry gives an empty list.
                val update_user_gened_id_list = if (!TextUtils.isEmpty(
                        message.expansion?.get("update_user_gened_id_list")
                    )
                ) {
                    JsonUtils.jsonToList<Int>(
                        Int::class.java,
                        message.expansion?.get("update_user_gened_id_list")
                    ).map { it.toString() }
                } else {
                    ArrayList()
                }
                when (type) {
                    "dissolve" -> {
                        // closeFamilyConversation shows this hint only while a family voice
                        // session is active.
                        closeFamilyConversation(message, "The family has been disbanded.")
                    }
                    "LoveLetterRefuse" -> {
                        val sender = JsonUtils.gson.fromJson((message.content as OfoGroupSystemMessage).senderInfo, UserInfo::class.java)
                        val receiveNickname = JsonUtils.gson.fromJson((message.content as OfoGroupSystemMessage).receiverInfo, UserInfo::class.java).nickname
                        // Only the sender of the refused letter sees the dialog, which names the
                        // receiver's nickname.
                        if (LoginModel.isCurrentUser(sender.virtual_uid)) {
                            ActivityStack.topActivity()?.let { act ->
                                AppHelper.showDialogWithButtons(
                                    act,
                                    ResUtils.getString(2131887504, receiveNickname),
                                    "",
                                    "",
                                    ResUtils.getString(2131888120),
                                    false,
                                    android.view.Gravity.CENTER,
                                    androidx.work.n_2(0)
                                )
                            }
                        }
                        // A refused love letter skips the member refresh below
                        return@groupSystem
                    }
                    "leave" -> {
                        // A leave closes the conversation only when the current user's gened_id is
                        // among the updated ids.
                        if (update_user_gened_id_list.contains(LoginModel.currentUser.gened_id)) {
                            closeFamilyConversation(message)
                        }
                    }
                }
                // For dissolve, leave and unlisted types alike, any listed ids are refreshed in
                // ChatInfoCache and a FamilyRefreshEvent is posted.
                if (update_user_gened_id_list.isNotEmpty()) {
                    ChatInfoCache.refreshUserInfos(ArrayList(update_user_gened_id_list))
                    EventBus.getDefault().post(FamilyRefreshEvent())
                }
            }
        }
        // Server commands always end here with true. Only the user_info_changed action posts an
        // event.
        if (message.content is ServerCmdMessage) {
            val cmdMsg = message.content as ServerCmdMessage
            if (cmdMsg.action == "user_info_changed") {
                EventBus.getDefault().post(BusinessUtils())
            }
            return true
        }
        // Room invites always return true, whether or not a dialog appears. With no top activity,
        // nothing else happens.
        if (message.content is ReceiveRoomInviteMessage) {
            if (ActivityStack.topActivity() != null) {
                val msg = message.content as ReceiveRoomInviteMessage
                // Invitations carrying a title and a subtitle use the titled dialog
                if (!msg.title.isNullOrEmpty() && !msg.sub_title.isNullOrEmpty()) {
                    // Incomplete invites (no party, no user, or a now of 0) are dropped silently,
                    // without a filter report.
                    if (msg.party_info.isNullOrEmpty() || msg.user_info.isNullOrEmpty() || msg.now == 0L) {
                        return true
                    }
                    val user_info: UserInfo = JsonUtils.gson.fromJson(msg.user_info, UserInfo::class.java)
                    val party_info: PartyRoom = JsonUtils.gson.fromJson(msg.party_info, PartyRoom::class.java)
                    val page: String = msg.page_name ?: ""

                    // Each later drop reports its reason (off_app, over_time, page_filtration)
                    // through AvatarNavigator before returning.
                    if (!OfoApp.enabled) {
                        AvatarNavigator.reportInviteFiltered(
                            user_info,
                            party_info,
                            "off_app",
                            page
                        )
                        return true
                    }

                    val currentTime = TimeUtil.now()
                    val diffTime = currentTime - msg.now
                    // Example: TimeUtil.now() of 1000 and msg.now of 930 give 70, which is over
                    // 60, so the invite is reported as over_time. Values of 1000 and 950 give 50,
                    // and the invite passes.
                    if (diffTime > 60) {
                        AvatarNavigator.reportInviteFiltered(
                            user_info,
                            party_info,
                            "over_time",
                            page
                        )
                        return true
                    }

                    // The top activity is read again here. Invites never appear over a finishing
                    // activity or any of the chat, party, Flutter, profile, settings, search or
                    // web pages listed.
                    val topActivity = ActivityStack.topActivity()
                    if (
                        topActivity == null || topActivity.isFinishing ||
                        topActivity is OfoConversationActivity ||
                        topActivity is PartyChatActivity ||
                        topActivity is CustomFlutterActivity ||
                        topActivity is ProfileActivity ||
                        topActivity is SettingActivity ||
                        topActivity is PartySettingActivity ||
                        topActivity is PartyHomeSearchActivity ||
                        topActivity is BasicWebActivity
                    ) {
                        AvatarNavigator.reportInviteFiltered(
                            user_info,
                            party_info,
                            "page_filtration",
                            page
                        )
                        return true
                    }

                    // An open PaymentDialog fragment suppresses the invite with no report.
                    for (f in topActivity.supportFragmentManager.fragments) {
                        if (f is PaymentDialog) {
                            return true
                        }
                    }

                    // title and content are first blanked, then set from msg.title and
                    // msg.sub_title, which the check above made non-empty.
                    InvitationMiniDialog(topActivity).apply {
                        this.title = ""
                        this.content = ""
                        this.userInfo = user_info
                        this.partyRoom = party_info
                        this.source = page
                        this.eventType = "push"
                        this.title = msg.title ?: ""
                        this.content = msg.sub_title ?: ""

                        LogUtils.vibrate(200L)

                        if (!this.isShowing) show()
                    }
                    return true
                }

                // Invites lacking a title or subtitle take this second path. It runs the same
                // checks in the same order, shows the full InvitationDialog, and uses a report
                // call that also passes "push".
                if (msg.party_info.isNullOrEmpty() || msg.user_info.isNullOrEmpty() || msg.now == 0L) {
                    return true
                }
                val user_info: UserInfo = JsonUtils.gson.fromJson(msg.user_info, UserInfo::class.java)
                val party_info: PartyRoom = JsonUtils.gson.fromJson(msg.party_info, PartyRoom::class.java)
                val page: String = msg.page_name ?: ""

                if (!OfoApp.enabled) {
                    com.google.gson.internal.b_2.f(user_info, party_info, "off_app", page, "push")
                    return true
                }

                if (TimeUtil.now() - msg.now > 60) {
                    com.google.gson.internal.b_2.f(user_info, party_info, "over_time", page, "push")
                    return true
                }

                val topActivity = ActivityStack.topActivity()
                if (
                    topActivity == null || topActivity.isFinishing ||
                    topActivity is OfoConversationActivity ||
                    topActivity is PartyChatActivity ||
                    topActivity is CustomFlutterActivity ||
                    topActivity is ProfileActivity ||
                    topActivity is SettingActivity ||
                    topActivity is PartySettingActivity ||
                    topActivity is PartyHomeSearchActivity ||
                    topActivity is BasicWebActivity
                ) {
                    com.google.gson.internal.b_2.f(user_info, party_info, "page_filtration", page, "push")
                    return true
                }

                for (f in topActivity.supportFragmentManager.fragments) {
                    if (f is PaymentDialog) {
                        return true
                    }
                }

                InvitationDialog(topActivity).apply {
                    this.userInfo = user_info
                    this.partyRoom = party_info
                    this.source = page
                    this.eventType = "push"

                    LogUtils.vibrate(200L)

                    if (!this.isShowing) show()
                }
            }
            return true
        }

        // Family commands repeat the dissolve and leave handling of group-system messages. They
        // may also insert a local system message into the group.
        if (message.content is FamilyCmdMessage) {
            val cmdMsg = message.content as FamilyCmdMessage
            val update_user_gened_id_list = if (!TextUtils.isEmpty(
                    message.expansion?.get("update_user_gened_id_list")
                )
            ) {
                JsonUtils.jsonToList<Int>(
                    Int::class.java,
                    message.expansion?.get("update_user_gened_id_list")
                ).map { it.toString() }
            } else {
                ArrayList()
            }
            // When the current user's user_id appears in include_user_id_list, cmdMsg.message is
            // inserted into the group as an incoming OfoGroupSystemMessage. It is attributed to
            // the current user's gened_id and timestamped now. This check uses user_id, while the
            // leave check below uses gened_id.
            if (!TextUtils.isEmpty(message.expansion?.get("include_user_id_list"))) {
                val include_user_id_list = JsonUtils.jsonToList<String>(
                    String::class.java,
                    message.expansion?.get("include_user_id_list")
                )
                if (include_user_id_list != null && include_user_id_list.contains(LoginModel.currentUser.user_id)) {
                    IMCenter.getInstance().insertIncomingMessage(
                        Conversation.ConversationType.GROUP,
                        message.targetId,
                        LoginModel.currentUser.gened_id,
                        Message.ReceivedStatus(0),
                        OfoGroupSystemMessage(cmdMsg.message ?: ""),
                        System.currentTimeMillis(),
                        null
                    )
                }
            }
            // Unlike the group-system branch, no case here skips the member refresh that follows.
            when (cmdMsg.type) {
                "dissolve" -> {
                    closeFamilyConversation(message, "The family has been disbanded.")

                }
                "leave" -> {
                    if (update_user_gened_id_list.contains(LoginModel.currentUser.gened_id)) {
                        closeFamilyConversation(message)
                    }
                }
            }
            if (update_user_gened_id_list.isNotEmpty()) {
                ChatInfoCache.refreshUserInfos(ArrayList(update_user_gened_id_list))
                EventBus.getDefault().post(FamilyRefreshEvent())
            }
        }
        if (message.content is FamilyGiftMessage) {
            val giftMsg = message.content as FamilyGiftMessage
            val giftInfo: Gift? = giftMsg.apiGiftMessage?.gift_info
            // Both apiGiftMessage and its gift_info must be present; otherwise this branch does
            // nothing.
            if (giftMsg.apiGiftMessage != null && giftInfo != null) {
                // Coins grow only when the current user sent the gift and the family chat is on
                // top. Example: price 100 with a multiplier of 2 adds 200 to the stored balance.
                if (LoginModel.isCurrentUser(giftMsg.apiGiftMessage?.sender_info?.user_id) && ActivityStack.topActivity() is FamilyConversationActivity) {
                    val coins = PaymentManager.account.coins + (giftInfo.price * giftInfo.returnCoinMultiplier)
                    PaymentManager.updateCoins(coins)
                }
                // giftMsg is the same object as message.content, so the event carries the sender
                // info just written into extra.
                message.content?.extra = JsonUtils.toJson(giftMsg.apiGiftMessage?.sender_info)
                EventBus.getDefault().post(GiftSendEvent(giftMsg))
            }
        }

        if (message.content is LoveLetterMessage) {
            val msg = (message.content as LoveLetterMessage)
            // hasBroke == true excludes both false and null. Only then is the hint inserted as an
            // outgoing, already-read message in the private chat.
            if (msg.hasBroke == true) {
                IMCenter.getInstance().insertOutgoingMessage(
                    Conversation.ConversationType.PRIVATE,
                    message.targetId,
                    Message.SentStatus.READ,
                    OfoGroupSystemMessage("Becoming couple again can inherit all the rings and 80% of the intimacy from the past"),
                    System.currentTimeMillis(),
                    null
                )

            }
        }

        // Messages in this fixed target's conversation are only tracked here. The flow then
        // continues to the notification paths.
        if (TextUtils.equals("100001", message.targetId)) {

            if (message.content is ProfileImproveMessage) {
                // Profile-improve content is tracked with its msg, btn_text and router packed into
                // one JSON string under "json".
                androidx.core.app.k_2.f("admin_im", "action", "receive_msg").also {
                    it.putString("json", JsonUtils.toJson(mutableMapOf<String, String?>().apply {
                        put("msg", (message.content as ProfileImproveMessage).msg)
                        put("btn_text", (message.content as ProfileImproveMessage).btn_text)
                        put("router", (message.content as ProfileImproveMessage).router)
                    }))
                    it.putString("msg_id", (message.content as ProfileImproveMessage).msg_id)
                    it.putString("label", (message.content as ProfileImproveMessage).label)
                }.track()
            } else if (message.content is OfoOfficialMessage) {
                androidx.core.app.k_2.f("admin_im", "action", "receive_msg").also {
                    it.putString("json", JsonUtils.toJson(mutableMapOf<String, String?>().apply {
                        val msg = (message.content as OfoOfficialMessage).msg
                        put("msg", msg)
                        val btnStr = (message.content as OfoOfficialMessage).button
                        // The button field is itself JSON. A null result leaves btn_text and
                        // router as empty strings.
                        val button = JsonUtils.gson.fromJson(btnStr, OfficialMessageBtnBean::class.java)
                        put("btn_text", button?.btn_text ?: "")
                        put("router", button?.jump_url ?: "")
                    }))
                    it.putString("msg_id", (message.content as OfoOfficialMessage).msg_id)
                    it.putString("label", (message.content as OfoOfficialMessage).label)

                    // is_from_backend counts as true only when it is exactly the string "1".
                    val isFromBackend = (message.content as OfoOfficialMessage).is_from_backend == "1"
                    it.putBoolean("is_from_background", isFromBackend)

                }.track()
            } else {
                // Any other content from this target is tracked by uId and by whether it is an
                // image.
                androidx.core.app.k_2.f("im", "action", "receive_admin_msg").also {
                    it.putString("msg_id", message.uId)
                    it.putBoolean("is_picture", message.content is ImageMessage)
                }.track()
            }
        }
        // The in-app path runs when either config flag is off or OfoApp.enabled is true. The
        // background path below runs only when both flags are on (both default to true) and the
        // app is not enabled.
        if (!ConfigValues.getBoolean("notification_im_channel_merge", true) || !ConfigValues.getBoolean("get_message_in_app_push", true) || OfoApp.enabled) {
            // Offline messages get no banner but still pass through the call and
            // MessageReceivedTask handling below.
            if (!offline) {
                Log.d("OfoIMMessageListener", "not offline message, showAppNotification")
                resolveSenderAndNotify(message)
            } else {
                Log.d("OfoIMMessageListener", "offline message, do not showAppNotification")
            }
            if (message.content is CmdMessage) {
                val cmdMsg = message.content as CmdMessage
                val params = cmdMsg.params
                // Call params are parsed as a string map; empty or null params give an empty
                // HashMap.
                val map: MutableMap<String, String> = if (TextUtils.isEmpty(params)) HashMap() else JsonUtils.gson.fromJson(
                    params,
                    object : TypeToken<MutableMap<String, String>>() {}.type
                )
                val callManager = VoiceCallManager.getInstance()
                // The handler is posted to, so CallMessageHandler runs on that handler's thread
                // and not inside this callback.
                callManager.handler.post(
                    CallMessageHandler(
                        callManager,
                        cmdMsg.action,
                        message.conversationType,
                        message.senderUserId,
                        map,
                        message.targetId,
                        message.sentTime,
                        message.uId
                    )
                )
            } else {
                val from = message.expansion?.get("from")
                // A private message whose expansion shows a mutual follow gets an extra
                // MessageReceivedTask with 0, posted before the usual one with 1. Parse errors are
                // swallowed, and the second task still runs.
                if (from?.isNotEmpty() == true && message.conversationType == Conversation.ConversationType.PRIVATE) {
                    try {
                        val userInfo = JsonUtils.gson.fromJson(from, ServerFollowInnerBean::class.java)?.user_info
                        if (userInfo != null && userInfo.followed && userInfo.be_followed) {
                            ThreadUtil.postDelayed(0L, MessageReceivedTask(message, 0))
                        }
                    } catch (e: Exception) {
                    }
                }
                ThreadUtil.postDelayed(0L, MessageReceivedTask(message, 1))

            }
            return false
        }
        // Background path. The sender is worked out in the same order as in
        // resolveSenderAndNotify: first the content's extra, then the expansion's from entry
        // unless it is the current user, then a party invite's sendUserInfo as a last resort.
        val extra = message.content.extra
        var user: UserInfo? = null
        if (extra?.isNotEmpty() == true) {
            user = try {
                JsonUtils.gson.fromJson(message.content.extra, UserInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }
        if (message.expansion != null) {
            try {
                if (message.expansion!!.containsKey("from")) {
                    val expansionJson = message.expansion!!["from"] as String
                    val from = JsonUtils.gson.fromJson(expansionJson, ServerFollowInnerBean::class.java)
                    // A from entry naming the current user is ignored, so a user parsed from extra
                    // stays in place.
                    if (!TextUtils.equals(from.user_info.gened_id, LoginModel.currentUser.gened_id)) {
                        user = from.user_info
                        // A from user with no user_id takes real_uid, or an empty string when that
                        // is null.
                        if (user?.user_id.isNullOrEmpty()) {
                            user?.user_id = from.user_info.real_uid ?: ""
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        if (message.content is PartyInviteMessage && user == null) {
            try {
                user = JsonUtils.gson.fromJson((message.content as PartyInviteMessage).sendUserInfo, UserInfo::class.java)
            } catch (e: Exception) {
            }
        }
        val senderId = user?.gened_id
        val sender = user

        // Only senders with a gened_id who neither follow nor are followed are looked up again on
        // an IO coroutine. All others are notified at once with what is known, including a null
        // user.
        if (sender != null && !sender.be_followed && !sender.followed && !senderId.isNullOrEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {
                BackgroundNotificationJob(this@OfoIMMessageListener, senderId, sender, message).run()
            }
        } else {
            showAppBackgroundNotification(message, user)
        }
        // Unlike the in-app path, call commands are handed to VoiceCallManager only after the
        // notification has been started.
        if (message.content is CmdMessage) {
            val cmdMsg = message.content as CmdMessage
            val params = cmdMsg.params
            val map: MutableMap<String, String> = if (TextUtils.isEmpty(params)) HashMap() else JsonUtils.gson.fromJson(
                params,
                object : TypeToken<MutableMap<String, String>>() {}.type
            )
            val callManager = VoiceCallManager.getInstance()
            callManager.handler.post(
                CallMessageHandler(
                    callManager,
                    cmdMsg.action,
                    message.conversationType,
                    message.senderUserId,
                    map,
                    message.targetId,
                    message.sentTime,
                    message.uId
                )
            )
        }
        return true
    }

    /**
     * Shows no banner when in-app push is off, the app is not enabled, there is no current
     * activity, a conversation screen is on top, or the current user sent the message.
     */
    fun resolveSenderAndNotify(message: Message) {
        val act = LiveDataUtils.currentActivity()
        if (!ConfigValues.getBoolean("get_message_in_app_push", true) || !OfoApp.enabled || act == null || act is OfoConversationActivity || act is FamilyConversationActivity || TextUtils.equals(
                message.senderUserId,
                LoginModel.currentUser.gened_id
            )) return
        var user: UserInfo? = null

        // The sender is resolved the same way as on the background path, except that each
        // expansion outcome is also logged here.
        if (!message.content.extra.isNullOrEmpty()) {
            user = try {
                JsonUtils.gson.fromJson(message.content.extra, UserInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }
        if (message.expansion != null) {
            try {
                if (message.expansion!!.containsKey("from")) {
                    val expansionJson = message.expansion!!["from"] as String
                    val from = JsonUtils.gson.fromJson(expansionJson, ServerFollowInnerBean::class.java)
                    if (!TextUtils.equals(from.user_info.gened_id, LoginModel.currentUser.gened_id)) {
                        user = from.user_info
                        if (user?.user_id.isNullOrEmpty()) user?.user_id = from.user_info.real_uid ?: ""
                    }
                    logD("NotificationDialog", "getUserInfoFrom expansion, from: $from")
                } else {
                    logD("NotificationDialog", "getUserInfoFrom expansion, no from")
                }
            } catch (e: Exception) {
                logD("NotificationDialog", "getUserInfoFrom expansion, e: $e")
            }
        }
        if (message.content is PartyInviteMessage && user == null) {
            try {
                user = JsonUtils.gson.fromJson((message.content as PartyInviteMessage).sendUserInfo, UserInfo::class.java)
            } catch (e: Exception) {
            }
        }
        // Unknown, followed or id-less senders are notified at once. Otherwise the notification
        // waits for the sender's fresh user info; on failure it is shown with the sender known so
        // far.
        if (user == null || user!!.be_followed || user!!.followed || user!!.gened_id.isNullOrEmpty()) {
            showAppNotification(message, user)
        } else {
            // The sender is held in one Ref, so the request, success and error callbacks all read
            // the same object.
            val sender = Ref.ObjectRef<UserInfo>().also { it.element = user }
            // On success, the sender is looked up by gened_id in the answer, with a null answer
            // treated as an empty map. On error, the failure is logged and the banner is shown
            // with the sender known so far.
            RequestHelper.request(
                GlobalScope,
                SenderInfoRequest(sender)::invoke,
                { ShowAppNotificationSuccess(this, message, sender)(it ?: emptyMap()) },
                ShowAppNotificationError(this, message, sender)::invoke
            )
        }
    }

    // The request's answers come on a worker thread; the banner is built on the main thread.
    fun displayAppNotification(message: Message, user: UserInfo?) {
        // Because of the launch on Dispatchers.Main, the banner is built after this call returns,
        // not during it.
        GlobalScope.launch(Dispatchers.Main) { showAppNotification(message, user) }
    }

    // 后台通知流：拉取用户信息并写 log，失败时回退到初始信息，再切到主线程显示通知
    private class BackgroundNotificationJob(private val listener: OfoIMMessageListener,
                                            private val genedId: String, private val initialUserInfo: UserInfo, private val message: Message) {
        /**
         * The notification is always posted on the main thread, with either the fetched user or
         * initialUserInfo.
         */
        suspend fun run() {
            val resolvedUserInfo = try {
                val head = RequestHelper.api.create(OfoApiService::class.java)
                val result = head.getUserInfosByGenedIds(mapOf("gened_ids" to listOf(genedId), "source" to "chat"))
                // The answer is read as a map keyed by gened_id. Null data gives a null userInfo,
                // and the fallback below applies.
                val data = result.data as Map<String, UserInfo>?
                val userInfo = data?.get(genedId)
                "getUserInfoByGenId, result: $userInfo".let { msg ->
                    if (!TextUtils.isEmpty("NotificationDialog") && !TextUtils.isEmpty(msg)) {
                        LogUtils.writeLog(3, 2, "NotificationDialog", msg)
                    }
                }
                // The fetched record takes the initial user's family, so a group notification
                // still finds the family name and cover. A missing entry falls back to
                // initialUserInfo.
                userInfo?.also { it.family = initialUserInfo.family }
                    ?: initialUserInfo
            } catch (ex: Exception) {
                "getUserInfoByGenId, exception: $ex".let { msg ->
                    if (!TextUtils.isEmpty("NotificationDialog") && !TextUtils.isEmpty(msg)) {
                        LogUtils.writeLog(3, 2, "NotificationDialog", msg)
                    }
                }
                // Any exception, network or parsing, ends in a notification with the sender parsed
                // from the message.
                initialUserInfo
            }
            withContext(Dispatchers.Main) {
                showAppBackgroundNotification(message, resolvedUserInfo)
            }
        }
    }

    private class ShowAppNotificationError(private val listener: OfoIMMessageListener,
                                            private val message: Message, private val senderUserInfo: Ref.ObjectRef<UserInfo>) {
        /**
         * A network error still leads to a banner, using the sender parsed from the message.
         */
        operator fun invoke(error: LitNetError) {
            "getUserInfoByGenId, exception: ${error.message}".let { msg ->
                if (!TextUtils.isEmpty("NotificationDialog") && !TextUtils.isEmpty(msg)) {
                    LogUtils.writeLog(3, 2, "NotificationDialog", msg)
                }
            }
            listener.displayAppNotification(message, senderUserInfo.element)
        }
    }

    private class SenderInfoRequest(private val senderUserInfo: Ref.ObjectRef<UserInfo>) {
        suspend operator fun invoke(): IResult<Map<String, UserInfo>> {
            val head = RequestHelper.api.create(OfoApiService::class.java)
            val userInfo = senderUserInfo
            // Asks for the one gened id held in the Ref, with source "chat". The success callback
            // reads the answer under that same id.
            return head.getUserInfosByGenedIds(mapOf("gened_ids" to listOf(userInfo.element.gened_id), "source" to "chat"))
        }
    }

    private class ShowAppNotificationSuccess(private val listener: OfoIMMessageListener,
                                             private val message: Message, private val senderUserInfo: Ref.ObjectRef<UserInfo>) {
        operator fun invoke(userInfo: Map<String, UserInfo>) {
            val senderRef = senderUserInfo
            // Example: for a sender with gened_id 42, an answer of {"42": fresh} shows fresh with
            // the old family. An answer without 42 shows the original sender.
            val resolvedUserInfo = userInfo[senderRef.element.gened_id]?.also {
                it.family = senderUserInfo.element.family
            } ?: senderUserInfo.element
            listener.displayAppNotification(message, resolvedUserInfo)
        }
    }

    companion object {
        private fun logD(tag: String, msg: String) {
            // The text is printed only when both tag and message are non-empty. The builder adds
            // nothing beyond the message itself.
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(msg)) {
                builder.append(msg)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
                LogUtils.print(3, 2, tag, text)
            }
        }

        @JvmStatic
        fun showAppNotification(message: Message, user: UserInfo?) {
            // A null user produces no banner at all.
            if (user != null) {
                // Text messages marked as follow tips in the expansion are dropped when their
                // switch is off, before any relationship check.
                if (message.content is TextMessage && message.expansion?.get("msg_source") == "follow" &&
                    !NotificationSwitch.isEnabled(11)
                ) {
                    logD("NotificationDialog", "showAppNotification, intercept FOLLOW_TIP_MESSAGE")
                    return
                }
                // Exactly one relationship switch is checked: mutual follow, following only,
                // followed only, or stranger. If that switch is disabled, the banner is dropped.
                if (user.followed && user.be_followed) {
                    if (!NotificationSwitch.isEnabled(12)) {
                        logD("NotificationDialog", "showAppNotification, intercept FRIEND_MESSAGE")
                        return
                    }
                } else if (user.followed) {
                    if (!NotificationSwitch.isEnabled(13)) {
                        logD("NotificationDialog", "showAppNotification, intercept FOLLOWING_MESSAGE")
                        return
                    }
                } else if (user.be_followed) {
                    if (!NotificationSwitch.isEnabled(14)) {
                        logD("NotificationDialog", "showAppNotification, intercept FOLLOWER_MESSAGE")
                        return
                    }
                } else if (!NotificationSwitch.isEnabled(16)) {
                    logD("NotificationDialog", "showAppNotification, intercept STRANGER_MESSAGE")
                    return
                }
                // Group messages face their own switch after the relationship check passes.
                if (message.conversationType == Conversation.ConversationType.GROUP &&
                    !NotificationSwitch.isEnabled(17)
                ) {
                    logD("NotificationDialog", "showAppNotification, intercept FAMILY_MESSAGE")
                    return
                }
                logD("NotificationDialog", "showAppNotification, no intercept")
                // The Rong UserInfo carries the whole user as JSON in extra. A null avatar is
                // parsed from an empty string.
                val userInfo =
                    io.rong.imlib.model.UserInfo(user.gened_id, user.nickname, Uri.parse(user.avatar ?: ""))
                userInfo.extra = JsonUtils.toJson(user)
                // The alias is looked up by user_id in SecondaryNameCache. A missing alias, or an
                // empty or null to_user_name, clears it.
                val alias: SecondaryName? = SecondaryNameCache.secondaryNames[user.user_id]
                if (alias != null && alias.to_user_name != null && alias.to_user_name!!.isNotEmpty()) {
                    userInfo.alias = alias.to_user_name
                } else {
                    userInfo.alias = null
                }

                // Group chats refresh the group's name and cover from the user's family, plus the
                // member's nickname. Private chats refresh the user cache instead, with failures
                // ignored.
                if (message.conversationType == Conversation.ConversationType.GROUP) {
                    val imgUrl = user.family?.cover
                    val name = user.family?.name
                    try {
                        val group = Group(message.targetId, name, Uri.parse(imgUrl))
                        RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
                        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                            GroupUserInfo(
                                message.targetId,
                                user.gened_id,
                                user.nickname
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
                    } catch (e: Exception) {
                    }
                }
                androidx.work.n_2.n(MessageCategoryResolver.classifyMessage(message, user), true)

                LogUtils.vibrate(200L)

                val jump2 = NotificationLauncher(message, user)

                val act = LiveDataUtils.currentActivity()
                // With no current activity, or the register screen on top, the method ends here.
                // The caches have already been refreshed and the device has already vibrated.
                if (act == null || act is RegisterActivity) return

                val notificationDialog = NotificationDialog(act).apply {
                    this.message = message
                    this.userInfo = user
                }
                // Clearing PopupQueue before adding leaves only this banner queued, held through a
                // SoftReference.
                PopupQueue.clear()
                PopupQueue.queue.add(SoftReference(notificationDialog))
                notificationDialog.showFor(3000L)
                notificationDialog.clickAction = (jump2)
            }
        }

        @JvmStatic
        fun showAppBackgroundNotification(message: Message, user: UserInfo?) {
            // The receive event is tracked on every call, even when user is null or a switch later
            // drops the notification.
            val isWhitelistId = EnvironmentUtils.isWhitelisted(message.targetId)
            val userId = user?.user_id ?: ""
            // For call commands, the other user is the user_id in params, or empty. For other
            // messages it is the sender's user_id, or empty.
            val otherUserId = if (message.content is CmdMessage) {
                val cmdMsg = message.content as CmdMessage
                val params = cmdMsg.params
                val map: MutableMap<String, String> = if (TextUtils.isEmpty(params)) HashMap() else JsonUtils.gson.fromJson(
                    params,
                    object : TypeToken<MutableMap<String, String>>() {}.type
                )
                map["user_id"] ?: ""
            } else {
                userId
            }

            GAEventFactory.event("notification", "action", "receive", "label", "im").also {
                it.putString("landing_page_name", "im")
                it.putInt(message.messageId, "msg_id")
                it.putBoolean("is_admin", isWhitelistId)
                it.putBoolean("is_call", message.content is CmdMessage)
                it.putString("other_user_id", otherUserId)
            }.track()

            if (user != null) {
                // These are the same relationship and group switches as in showAppNotification,
                // without the follow-tip check.
                if (user.followed && user.be_followed) {
                    if (!NotificationSwitch.isEnabled(12)) {
                        logD("NotificationDialog", "showAppBackgroundNotification, intercept FRIEND_MESSAGE")
                        return
                    }
                } else if (user.followed) {
                    if (!NotificationSwitch.isEnabled(13)) {
                        logD("NotificationDialog", "showAppBackgroundNotification, intercept FOLLOWING_MESSAGE")
                        return
                    }
                } else if (user.be_followed) {
                    if (!NotificationSwitch.isEnabled(14)) {
                        logD("NotificationDialog", "showAppBackgroundNotification, intercept FOLLOWER_MESSAGE")
                        return
                    }
                } else if (!NotificationSwitch.isEnabled(16)) {
                    logD("NotificationDialog", "showAppBackgroundNotification, intercept STRANGER_MESSAGE")
                    return
                }
                if (message.conversationType == Conversation.ConversationType.GROUP &&
                    !NotificationSwitch.isEnabled(17)
                ) {
                    logD("NotificationDialog", "showAppNotification, intercept FAMILY_MESSAGE")
                    return
                }
                val content = com.bumptech.glide.f_2.N(message.content)
                var name: String? = ""
                // Private chats use the virtual user's nicknameShow when it is non-empty, else the
                // user's own. Group chats use the family name, which may be null.
                name = if (message.conversationType == Conversation.ConversationType.PRIVATE) {
                    if (user.virtual_user_info.nicknameShow.isNullOrEmpty()) user.nicknameShow else user.virtual_user_info.nicknameShow
                } else {
                    user.family?.name
                }
                val notificationType = MessageCategoryResolver.classifyMessage(message, user)
                // Private notifications open the conversation screen with tracking extras. Group
                // notifications open MainActivity on the im page with the family flag.
                // FLAG_ACTIVITY_NEW_TASK is set because the intent targets the application context
                // rather than an activity.
                val intent =
                    if (message.conversationType == Conversation.ConversationType.PRIVATE) {
                        Intent(
                            AppHelper.getApplication(),
                            OfoConversationActivity::class.java
                        ).apply {
                            this.putExtra("from", "notificationClick")
                            this.putExtra("notification_type", notificationType)
                            this.putExtra("msg_id", message.messageId)
                            this.putExtra("targetId", message.targetId)
                            this.putExtra("ConversationType", message.conversationType.name.lowercase(Locale.getDefault()))
                            this.putExtra("is_call", message.content is CmdMessage)
                            this.putExtra("other_user_id", user.user_id)
                            this.putExtra("label", "im")
                            this.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    } else {
                        Intent(
                            AppHelper.getApplication(),
                            MainActivity::class.java
                        ).apply {
                            this.putExtra("targetId", message.targetId)
                            this.putExtra("page", "im")
                            this.putExtra("family", true)
                            this.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    }
                if (!name.isNullOrEmpty() && name!!.isNotEmpty() || content.isNotEmpty()) androidx.work.n_2.n(
                    notificationType,
                    false
                )
                // Each notification gets a new channel id from PopupQueue. Whitelisted senders
                // instead share "ofo_official" and are removed from the blacklist.
                var channel = PopupQueue.newId()
                if (EnvironmentUtils.isWhitelisted(user.gened_id)) {
                    channel = "ofo_official"
                    RongIMClient.getInstance().removeFromBlacklist(user.gened_id, null)
                }
                // The icon is the virtual user's avatar in private chats. In group chats it is the
                // family cover, or empty when there is no family.
                val icon =
                    if (message.conversationType == Conversation.ConversationType.PRIVATE) user.virtual_user_info.avatar else user.family?.cover
                        ?: ""
                // With an icon, Glide loads a 40 dp circle-cropped bitmap and delivers it into
                // NotificationImageTarget together with the name, content, intent and channel.
                // Icons not starting with "http" get a fixed host prefix. Without an icon, those
                // values are passed on at once with null as the last argument.
                if (!icon.isNullOrEmpty()) {
                    val application = AppHelper.getApplication()
                    val requestOptions = com.bumptech.glide.Glide.with(application).asBitmap()
                    val size = DensityUtils.dp2px(AppHelper.getApplication(), 40f)
                    val requestBuilder = requestOptions.override(size, size)
                        .load(if (!icon.startsWith("http")) "https://prod.app.example/api/sns/v1/app/simage/" + icon else icon)
                        .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    val target = NotificationImageTarget(Ref.ObjectRef<String?>().apply { element = name }, content, intent, Ref.ObjectRef<Any?>().apply { element = channel })
                    requestBuilder.into(target)
                } else {
                    androidx.work.n_2.u(
                        AppHelper.getApplication(),
                        name,
                        content,
                        intent,
                        channel,
                        null
                    )
                }
            }
        }

        @JvmStatic
        fun closeFamilyConversation(message: Message, hint: String? = null) {
            // The family screen is finished and the hint is toasted only while a family voice
            // session exists. The conversation is removed from Rong in every case.
            if (FamilyVoiceHelper.getInstance().session != null) {
                if (LoginModel.isLoggedIn()) {
                    // Only when the user is logged in is the first FamilyConversationActivity in
                    // the returned list finished.
                    D_2.i.c().find { it is FamilyConversationActivity }?.finish()
                }
                if (hint != null) {
                    PartyGiftConfigHolder.showToast(hint, 0, 3)
                }
            }
            RongIMClient.getInstance().removeConversation(message.conversationType, message.targetId, null)
        }
    }
}
