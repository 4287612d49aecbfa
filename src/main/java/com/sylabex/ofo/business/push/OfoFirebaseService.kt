/*
 * Receives Firebase Cloud Messaging callbacks and turns each data message into an in-app popup, a
 * system notification, or raw data handed to the Rong push SDK. onMessageReceived runs in stages.
 * First it dispatches on the `type` field, and most of those branches return early. Next come the
 * couple labels, then any notification payload, then checks on the embedded `message` JSON for
 * private IM pushes and for full-screen calls. Last, IM messages are either forwarded to Rong
 * as-is or rebuilt with sender data. buildClickIntent maps a `route` URI to the activity a
 * notification tap opens. onNewToken sends new tokens to the backend and to Rong.
 */
package com.sylabex.ofo.business.push

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import androidx.work.n_2
import app.context.AppHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.reflect.TypeToken
import com.sylabex.OfoApp
import com.sylabex.compat.DensityUtils
import com.sylabex.config.ConfigValues
import com.sylabex.multiple.flutter.CustomFlutterActivity
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.PushReceivedEvent
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.core.NotificationImageTarget
import com.sylabex.ofo.business.chat.quickmatch.QuickMatchBean
import com.sylabex.ofo.business.home.HomeApi
import com.sylabex.ofo.business.home.request.FriendRequestCache
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.NotificationCapabilityBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.match.entity.RoomInviteInfo
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.timeline.FriendListActivity
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.DelegatingRunnable
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.PopupQueue
import com.sylabex.party.PartyAvatarPushHolder
import com.sylabex.party.PartyUserDetailActivity
import com.sylabex.party.avatar.AvatarPushInfo
import com.sylabex.party.entity.PartyRoom
import com.sylabex.third.voice.MediaCallActivity
import executors.AnimationExecutors
import app.dispatch.ActionRunnable
import io.rong.imlib.model.Conversation
import io.rong.push.PushManager
import io.rong.push.PushType
import io.rong.push.notification.RongNotificationHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.quickmatch.QuickMatchNotifier
import app.thread.ThreadUtil
import tracker.ActivityTracker
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * Firebase calls onMessageReceived and onNewToken on a background thread, which is why UI work
 * below is posted to the main thread.
 */
class OfoFirebaseService() : FirebaseMessagingService() {

    companion object {
        const val DEFAULT_CODE: Int = 0

        @JvmStatic
        fun buildClickIntent(remoteMessage: RemoteMessage): Intent {
            val route = remoteMessage.data["route"]
            // Prefers the current "label" key and falls back to the legacy "lit_label". The result
            // is "" only when the data map is empty, and null when both keys are absent.
            val label = if (remoteMessage.data.isNullOrEmpty()) "" else remoteMessage.data["label"] ?: remoteMessage.data["lit_label"]
            // Same precedence as the label: "msg_id" first, then the legacy "push_id".
            val msgId = if (remoteMessage.data.isNullOrEmpty()) "" else remoteMessage.data["msg_id"] ?: remoteMessage.data["push_id"]

            var intent = Intent(AppHelper.getApplication(), MainActivity::class.java).apply {
                putExtra("from", "notificationClick")
                putExtra("label", label)
                putExtra("msg_id", msgId)
            }

            // Without a route, only the "im_fcm_fallback" label changes the default intent, by
            // asking MainActivity to open its "im" page.
            if(!route.isNullOrEmpty()){
                // Any exception inside this block is swallowed, and whatever intent was assigned
                // before it is returned.
                try {
                    val uri = Uri.parse(route)
                    // Matching is on the exact path string, so a path like "/main/" with a
                    // trailing slash matches no case and keeps the default intent.
                    when(uri.path){
                        "/user/contact" -> {
                            intent = Intent(AppHelper.getApplication(), FriendListActivity::class.java).apply {
                                putExtra("from", "notificationClick")
                                putExtra("type", uri.getQueryParameter("type"))
                                putExtra("label", label)
                                putExtra("msg_id", msgId)
                            }
                        }
                        "/user/profile" -> {
                            val targetGenedId = uri.getQueryParameter("user_id")
                            val friendRequest = uri.getQueryParameter("friend_request")
                            // Without a user_id the default MainActivity intent is kept.
                            if(!targetGenedId.isNullOrEmpty()){
                                intent = Intent(AppHelper.getApplication(), PartyUserDetailActivity::class.java).apply {
                                    putExtra("from", "notificationClick")
                                    putExtra("label", label)
                                    putExtra("msg_id", msgId)
                                    putExtra("id", targetGenedId)
                                    // friend_request equal to "1" gives source "by_push", and
                                    // every other value, null included, gives "friend_request".
                                    putExtra("source", if(TextUtils.equals("1", friendRequest)) "by_push" else "friend_request")
                                }
                            }
                        }
                        "/user/personal" -> {
                            intent = Intent(AppHelper.getApplication(), ProfileActivity::class.java).apply {
                                putExtra("from", "notificationClick")
                                putExtra("label", label)
                                putExtra("msg_id", msgId)
                            }
                        }
                        "/party/like_details" -> {
                            // The Flutter page receives its route as a JSON-encoded map. Unlike
                            // the other targets, this intent carries no from, label or msg_id
                            // extras.
                            val mapRoute = mapOf("route" to FlutterCons.Route.LIKE_PAGE.route)
                            intent = Intent(AppHelper.getApplication(), CustomFlutterActivity::class.java).apply {
                                putExtra("route", JsonUtils.toJson(mapRoute))
                            }
                        }
                        "/party/room" -> {
                            val partyId = uri.getQueryParameter("party_id")
                            if(!partyId.isNullOrEmpty()){
                                intent = Intent(AppHelper.getApplication(), MainActivity::class.java).apply {
                                    putExtra("from", "notificationClick")
                                    putExtra("label", label)
                                    putExtra("msg_id", msgId)
                                    putExtra("page", "party")
                                    putExtra("party_id", partyId)
                                }
                            }
                        }
                        "/main" -> {
                            val page = uri.getQueryParameter("page")
                            val friendRequest = uri.getQueryParameter("friend_request")

                            // friend_request "1" opens a request list. RequestNewActivity is
                            // chosen when either the visitors-list config or the my-likes-tab
                            // config is enabled, and RequestActivity otherwise.
                            if(TextUtils.equals("1", friendRequest)){
                                val clazz = if(ConfigValues.shouldShowVisitorsList() || ConfigValues.isMyLikesTabEnabled()) RequestNewActivity::class.java else RequestActivity::class.java
                                intent = Intent(AppHelper.getApplication(), clazz).apply {
                                    putExtra("from", "notificationClick")
                                    putExtra("label", label)
                                    putExtra("msg_id", msgId)
                                    putExtra("page", page)
                                    putExtra("friend_request", friendRequest)
                                }
                            } else {
                                intent = Intent(AppHelper.getApplication(), MainActivity::class.java).apply {
                                    putExtra("from", "notificationClick")
                                    putExtra("label", label)
                                    putExtra("msg_id", msgId)
                                    putExtra("page", page)
                                    putExtra("friend_request", friendRequest)
                                    // MainActivity also receives the full route string, so it can
                                    // read any other query parameters itself.
                                    putExtra("route", uri.toString())
                                }
                            }
                        }
                        "/chat/room" -> {
                            val genedId = uri.getQueryParameter("gened_id")
                            if(!genedId.isNullOrEmpty()){
                                intent = Intent(AppHelper.getApplication(), OfoConversationActivity::class.java).apply {
                                    putExtra("from", "notificationClick")
                                    putExtra("label", label)
                                    putExtra("msg_id", msgId)
                                    putExtra("targetId", genedId)
                                    // Evaluates to "private". The group case below sends "group"
                                    // the same way.
                                    putExtra("ConversationType", "PRIVATE".lowercase())
                                }
                            }
                        }
                        "/chat/groupRoom" -> {
                            val groupId = uri.getQueryParameter("group_id")
                            if(!groupId.isNullOrEmpty()){
                                intent = Intent(AppHelper.getApplication(), OfoConversationActivity::class.java).apply {
                                    putExtra("from", "notificationClick")
                                    putExtra("label", label)
                                    putExtra("msg_id", msgId)
                                    putExtra("targetId", groupId)
                                    putExtra("ConversationType", "GROUP".lowercase())
                                    val type = if(remoteMessage.data.isNullOrEmpty()) "" else remoteMessage.data["type"]
                                    // Only "follow" messages get the raw message extras copied in,
                                    // after the explicit extras have been set.
                                    if (type == "follow") {
                                        // copy the raw message extras onto the click intent
                                        val messageIntent = Intent()
                                        remoteMessage.populateSendMessageIntent(messageIntent)
                                        val extras = messageIntent.extras
                                        if (null != extras) {
                                            putExtras(extras)
                                        }
                                    }
                                }
                            }
                        }
                        "/h5" -> {
                            val url = uri.getQueryParameter("url")
                            // Only http and https URLs replace the default intent. Any other
                            // scheme, or a missing url, keeps MainActivity without a route.
                            if(!url.isNullOrEmpty() && (url.startsWith("http://") || url.startsWith("https://"))){
                                intent = Intent(AppHelper.getApplication(), MainActivity::class.java).apply {
                                    putExtra("from", "notificationClick")
                                    putExtra("label", label)
                                    putExtra("msg_id", msgId)
                                    putExtra("route", uri.toString())
                                }
                            }
                        }
                        "/family/room" -> {
                            val familyId = uri.getQueryParameter("family_id")
                            if(!familyId.isNullOrEmpty()){
                                intent = Intent(AppHelper.getApplication(), MainActivity::class.java).apply {
                                    putExtra("from", "notificationClick")
                                    putExtra("label", label)
                                    putExtra("msg_id", msgId)
                                    // Family rooms open MainActivity on its "im" page with the
                                    // full route attached.
                                    putExtra("page", "im")
                                    putExtra("route", uri.toString())
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } else if(TextUtils.equals(label, "im_fcm_fallback")) {
                intent.putExtra("page", "im")
            }

            // Logs the resolved target class and key extras, so the logs show which screen a push
            // would open.
            val builder = buildString {
                append("buildClickIntent ")
                append("route=").append(route)
                append(", label=").append(label)
                append(", msg_id=").append(msgId)
                append(", legacyLabel=").append(remoteMessage.data["lit_label"])
                append(", legacyMsgId=").append(remoteMessage.data["push_id"])
                append(", target=").append(intent.component?.className)
                append(", page=").append(intent.getStringExtra("page"))
                append(", targetId=").append(intent.getStringExtra("targetId"))
                append(", partyId=").append(intent.getStringExtra("party_id"))
            }
            printLog(4, "PushDebug", builder)
            return intent
        }

        // Joins the non-empty parts and writes them to the log when both tag and text are non-empty.
        private fun printLog(level: Int, tag: String, vararg message: String) {
            val builder = StringBuilder()
            for (part in message) {
                if (!TextUtils.isEmpty(part)) {
                    builder.append(part)
                }
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
                LogUtils.writeLog(level, 2, tag, text)
            }
        }

        /**
         * Picks a launch intent by login state and, when there is no avatar, hands the text
         * straight to n_2.u. With an avatar, Glide loads a 40dp circle-cropped bitmap
         * asynchronously, and NotificationBitmapTarget receives the text, intent and channel. A
         * null channel falls back to PopupQueue.getNotificationChannel() in both paths.
         */
        private fun showNotificationWithImage(
            context: OfoFirebaseService,
            avatar: String?,
            channel: String?,
            title: String?,
            content: String?
        ) {
            var intent : Intent
            // Logged-out users are sent through SplashActivity rather than MainActivity. NEW_TASK
            // is set because the intent is started from a service context rather than an activity.
            if (!LoginModel.isLoggedIn()) {
                intent = Intent(context, SplashActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            } else {
                intent = Intent(context, MainActivity::class.java).apply {
                    putExtra("fromFcm", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }

            if(avatar.isNullOrEmpty()){
                n_2.u(context, title, content, intent, channel ?: PopupQueue.getNotificationChannel(), null)
            } else {
                val application = AppHelper.getApplication()
                val request = Glide.with(application).asBitmap()
                val size = DensityUtils.dp2px(AppHelper.getApplication(), 40f)
                // An avatar that does not start with "http" is treated as an image key and
                // appended to a fixed media path.
                val url = if (avatar.startsWith("http")) avatar else "https://media.example/api/sns/v1/simage/$avatar"
                request
                    .override(size, size)
                    .load(url)
                    .transform(CircleCrop())
                    .into(NotificationBitmapTarget(context, title, content, intent, channel ?: PopupQueue.getNotificationChannel()))
            }
        }
    }

    /**
     * Stages run in order, and many branches return early, so a later stage only sees messages an
     * earlier stage did not consume.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val msg = remoteMessage.data
        LogUtils.logInfo("OfoFirebaseService", "onMessageReceived msg:$msg")
        // An empty data map skips both the type dispatch and the label checks and goes straight to
        // the notification-payload stage.
        if(msg.isNotEmpty()) {
            // Posted for every non-empty data message, before any type-specific handling and
            // whether or not that handling returns.
            EventBus.getDefault().post(PushReceivedEvent())
            when (msg["type"]) {
                "quickmatch_push"->{
                    // The string map is round-tripped through JSON so Gson can bind it to the
                    // bean's fields.
                    val model = JsonUtils.gson.fromJson(JsonUtils.toJson(msg), QuickMatchBean::class.java)
                    QuickMatchNotifier.insertTipMessage(model)

                    // The tip message is always inserted. The notification is shown only when
                    // OfoApp.locked is set and the current activity is MainActivity on its "im"
                    // tab.
                    if(OfoApp.locked && LiveDataUtils.getCurrentActivity()!=null && LiveDataUtils.getCurrentActivity() is MainActivity && MainActivity.currentTab == "im"){
                        // showNotification is posted to the main thread unless this call is
                        // already on the main looper's thread.
                        if(Thread.currentThread() != Looper.getMainLooper().thread) {
                            ThreadUtil.runOnMainThread { QuickMatchNotifier.showNotification(model) }
                        } else {
                            QuickMatchNotifier.showNotification(model)
                        }
                    }
                    LogUtils.vibrate(200L)
                    return
                }
                "notification_capability" -> {
                    val model = JsonUtils.gson.fromJson(JsonUtils.toJson(msg), NotificationCapabilityBean::class.java)
                    // Capability pushes about the current user are ignored entirely, without the
                    // vibration.
                    if(model.user_id != LoginModel.currentUser.user_id){
                        val action = NotificationRouter(model)
                        val activity = LiveDataUtils.getCurrentActivity()
                        // With no current activity, or while RegisterActivity is in front, nothing
                        // is shown, but the device still vibrates.
                        if (null != activity && activity !is RegisterActivity) {
                            ThreadUtil.runOnMainThread(DelegatingRunnable(activity, 0, model, action))
                        }
                        LogUtils.vibrate(200L)
                    }
                    return
                }
                "manga_avatar" -> {
                    val gson = JsonUtils.gson
                    val msgBean = gson.fromJson(JsonUtils.toJson(msg), FirebaseMsgBean::class.java)
                    // `info` is itself a JSON string inside the message, so it is parsed a second
                    // time into AvatarPushInfo.
                    val pushInfo = gson.fromJson(msgBean.info, AvatarPushInfo::class.java)
                    EventBus.getDefault().post(PartyAvatarPushHolder().apply {
                        type = msgBean.avatar_status.toInt()
                        avatarPushInfo = pushInfo
                    })
                    return
                }
                "party_recall_follower" -> {
                    // Needs both a current activity and a logged-in user. The route defaults to ""
                    // while the notification link may be null.
                    ActivityTracker.getCurrentActivity()?.apply {
                        val route = msg["route"] ?: ""
                        val url = remoteMessage.notification?.link
                        if (LoginModel.isLoggedIn()) {
                            this.runOnUiThread(DelegatingRunnable(this, 5, route, url))
                        }
                    }
                    return
                }
                "friends_application" -> {
                    val json = JsonUtils.toJson(msg)
                    val msgBean = JsonUtils.gson.fromJson(json, FirebaseMsgBean::class.java)
                    if(msg.containsKey("applicant_tag")){
                        // applicant_tag arrives as a JSON array string inside the flat data map,
                        // so it is parsed into the TagItem list separately from the bean.
                        msgBean.applicant_tag_ = JsonUtils.jsonToList(TagItem::class.java, msg["applicant_tag"])
                    }
                    // Queued through PopupQueue rather than shown at once, then the device
                    // vibrates and the friend-request cache refresh is posted.
                    PopupQueue.enqueue(msgBean, FriendRequestAction(msgBean))
                    LogUtils.vibrate(200L)
                    ThreadUtil.post(FriendRequestCache.refreshTask)
                    return
                }
                "2" -> {
                    val msgBean = JsonUtils.gson.fromJson(JsonUtils.toJson(msg), FirebaseMsgBean::class.java)
                    // The "be_friend_in_app_push" config defaults to true. A push whose
                    // friend_gened_id is the current user's own id is dropped silently.
                    if (ConfigValues.getBoolean("be_friend_in_app_push", true) &&
                        msgBean.friend_gened_id != LoginModel.currentUser.gened_id) {
                        PopupQueue.enqueue(msgBean, OpenConversationAction(msgBean))
                        LogUtils.vibrate(200L)
                    }
                    return
                }
                "cmd" -> {
                    // A get_log command uploads the logs for target_date. This branch does not
                    // return, so the message continues through the label and notification stages.
                    if (msg["action"] == "get_log") {
                        LogUtils.logMessages("OfoFirebaseService", arrayOf("get_log"), 2)
                        LogUtils.uploadLogByDate(msg["target_date"])
                    }
                }
            }

            // Uses the same label and legacy-label precedence as buildClickIntent.
            val label = msg["label"] ?: msg["lit_label"]

            // The invitation dialog is posted only while OfoApp.locked is set, but a successfully
            // parsed message returns either way. A parse failure falls through to the later
            // stages.
            if(label == "ofo_cp_inparty"){
                try {
                    val gson = JsonUtils.gson
                    val cpVirtualUserInfo = gson.fromJson(msg["cp_virtual_user_info"], UserInfo::class.java)
                    val cpNowPartyInfo = gson.fromJson(msg["cp_now_party_info"], PartyRoom::class.java)
                    cpNowPartyInfo.rec_reason_desc = "Your couple is in the room now"
                    if(OfoApp.locked){
                        ThreadUtil.runOnMainThread(ActionRunnable(RoomInviteInfo(cpNowPartyInfo, cpVirtualUserInfo, System.currentTimeMillis(), "fcm"), ActionRunnable.DO_SHOW_INVITATION_DIALOG))
                    }
                    return
                }catch (e: Exception){}
            }else if(label == "ofo_cp_online"){
                try {
                    val virtualUserInfo = JsonUtils.gson.fromJson(msg["virtual_user_info"], UserInfo::class.java)
                    // Here the locked state suppresses the notification, the opposite of the
                    // in-party case above, and still ends handling.
                    if (OfoApp.locked) {
                        return
                    }
                    val route = msg["route"]
                    val content = msg["content"]
                    var intent: Intent
                    if (!LoginModel.isLoggedIn()) {
                        intent = Intent(this, SplashActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    } else {
                        // Logged-in users get MainActivity with the push route, and logged-out
                        // users get the plain splash intent.
                        intent = Intent(this, MainActivity::class.java).apply {
                            putExtra("fromFcm", true)
                            putExtra("route", route)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    }
                    val application = AppHelper.getApplication()
                    val size = DensityUtils.dp2px(AppHelper.getApplication(), 40f)
                    // Avatars use the same rule as showNotificationWithImage: full URLs are kept,
                    // and anything else is treated as a key on the media path.
                    val avatar = if (virtualUserInfo.avatar.startsWith("http")) virtualUserInfo.avatar
                    else "https://media.example/api/sns/v1/simage/${virtualUserInfo.avatar}"
                    Glide.with(application).asBitmap()
                        .override(size, size)
                        .load(avatar)
                        .transform(CircleCrop())
                        .into(NotificationImageTarget(this, content ?: "", intent))
                    return
                }catch (e: Exception){}
            }
        }

        // A notification payload is shown through PopupQueue on its next channel. There is no
        // return afterwards, so the same message still goes through the IM stages below.
        val notification = remoteMessage.notification
        if (null != notification) {
            var intent = buildClickIntent(remoteMessage)
            printLog(4, "PushDebug", buildString {
                append("showNotification ")
                append("route=").append(remoteMessage.data["route"])
                append(", label=").append(remoteMessage.data["label"])
                append(", legacyLabel=").append(remoteMessage.data["lit_label"])
                append(", msg_id=").append(remoteMessage.data["msg_id"])
                append(", legacyMsgId=").append(remoteMessage.data["push_id"])
                append(", target=").append(intent.component?.className)
                append(", intentLabel=").append(intent.getStringExtra("label"))
                append(", intentMsgId=").append(intent.getStringExtra("msg_id"))
            })
            val channel = PopupQueue.nextChannel()
            PopupQueue.show(AppHelper.getApplication(), notification.title, notification.body, intent, channel)
            LogUtils.vibrate(200L)
        }
        printLog(3, "onMessageReceived", "raw: ${remoteMessage.data}")

        // In the party flavors (knok, inpartyx), IM pushes for private conversations are dropped.
        // Anything that fails to parse continues to the later steps.
        if(AppHelper.isKnokOrInpartyx()){
            try {
                // optString returns "" when there is no "message" key. JSONObject("") then throws,
                // and the catch lets handling continue.
                val msg = JSONObject(remoteMessage.data as Map<*, *>).optString("message")
                val jsonObject = JSONObject(msg)
                val conversationType = jsonObject.getJSONObject("rc").optString("conversationType")
                val ct = conversationType.toInt()
                val targetId = jsonObject.getJSONObject("rc").optString("targetId")
                // Private conversations are dropped in these flavors, and group and other
                // conversation types continue.
                if(ct == Conversation.ConversationType.PRIVATE.value ||
                    (ct == Conversation.ConversationType.PRIVATE.value && targetId.startsWith("love"))){
                    printLog(3, "OfoFirebaseService", "onMessageReceived intercept by KNOK APP")
                    return
                }
            }catch (e: Exception){

            }
        }

        try {
            // Only on API 31 and later, with the "call_notification_show" config (default true)
            // and the USE_FULL_SCREEN_INTENT permission granted.
            if ((android.os.Build.VERSION.SDK_INT >= 31)) {
                if (ConfigValues.getBoolean("call_notification_show", true)) {
                    val callPermission = AppHelper.getApplication().checkSelfPermission(Manifest.permission.USE_FULL_SCREEN_INTENT)
                    if (callPermission == PackageManager.PERMISSION_GRANTED) {
                        val msg = JSONObject(remoteMessage.data as Map<*, *>).optString("message")
                        val jsonObject = JSONObject(msg)
                        val targetId = jsonObject.getJSONObject("rc").optString("targetId")
                        val appData = jsonObject.optString("appData").toString()
                        // appData is a JSON string. Its "params" entry is a further nested JSON
                        // string, and either one empty gives an empty map.
                        val appDataMap: Map<*, *> = if (TextUtils.isEmpty(appData)) HashMap<String, Any?>()
                        else JsonUtils.gson.fromJson<Map<String, Any?>>(appData, object : TypeToken<Map<String, Any?>>() {}.type)
                        val params = appDataMap["params"] as String?
                        val paramsMap: Map<*, *> = if (TextUtils.isEmpty(params)) HashMap<String, Any?>()
                        else JsonUtils.gson.fromJson<Map<String, Any?>>(params, object : TypeToken<Map<String, Any?>>() {}.type)
                        // Only "ofo_call" payloads become a call notification. The name and avatar
                        // default to "" and the id is the current time truncated to Int.
                        if (appDataMap["type"] == "ofo_call") {
                            PopupQueue.showCall(
                                System.currentTimeMillis().toInt(),
                                (paramsMap["avatar"] as String?) ?: "",
                                (paramsMap["name"] as String?) ?: "",
                                MediaCallActivity.createIntent(
                                    targetId,
                                    e_2.R(),
                                    true,
                                    2
                                )
                            )
                            return
                        }
                    }
                }
            }
        }catch (e: Exception){
            return
        }

        // The "fcm_push_use_rong" config defaults to false. When it is set, the message is only
        // rewritten and then passed to Rong as raw data.
        if(ConfigValues.getBoolean("fcm_push_use_rong", false)){
            try {
                var msg = JSONObject(remoteMessage.data as Map<*, *>).optString("message")
                try {
                    val jsonObj = JSONObject(msg)
                    val title = jsonObj.optString("title")
                    val fromUserName = jsonObj.optString("fromUserName")
                    val content = jsonObj.optString("content")
                    // Example: title "Group A", fromUserName "Tom" and content "Tom:hi" become
                    // title "Tom" and content "hi". replace removes every "Tom:" in the content,
                    // not only the prefix.
                    if(title.isNotEmpty() && fromUserName.isNotEmpty() && title != fromUserName){
                        if(content.startsWith(fromUserName)){
                            //强行修改title
                            jsonObj.put("title", fromUserName)
                            if(content.startsWith(fromUserName)){
                                jsonObj.put("content", content.replace("${fromUserName}:",""))
                            }
                            msg = jsonObj.toString()
                        }
                    }
                }catch (e: Exception){

                }
                PushManager.getInstance().onPushRawData(this, PushType.GOOGLE_FCM, msg)
            }catch (e: Exception){
                LogUtils.logError("onMessageReceived", e.toString())
            }

        } else {
            // Runs in GlobalScope so the profile request below happens off the calling thread and
            // is not cancelled with any screen.
            GlobalScope.launch {
                try {
                    var msg = JSONObject(remoteMessage.data as Map<*, *>).optString("message")
                    val jsonObject = JSONObject(msg)
                    val fromUserId = jsonObject.optString("fromUserId")
                    val rcObject = jsonObject.optJSONObject("rc")
                    // Messages without an "rc" object are not IM conversations and go to Rong
                    // untouched.
                    if(rcObject == null){
                        PushManager.getInstance().onPushRawData(this@OfoFirebaseService, PushType.GOOGLE_FCM, msg)
                        return@launch
                    }
                    val conversationType = rcObject.optString("conversationType")
                    // An empty or non-numeric conversationType throws here. The outer catch logs
                    // it and nothing is shown or forwarded.
                    val ct = conversationType.toInt()
                    val targetId = rcObject.optString("targetId")
                    var title = jsonObject.optString("title")
                    val fromUserName = jsonObject.optString("fromUserName")
                    var content = jsonObject.optString("content")
                    var userInfo: UserInfo? = null
                    // Same title and content rewrite as the Rong-only branch, with title and
                    // content also kept in locals for the notification.
                    if(title.isNotEmpty() && fromUserName.isNotEmpty() && title != fromUserName){
                        if(content.startsWith(fromUserName)){
                            //强行修改title
                            title = fromUserName
                            jsonObject.put("title", fromUserName)
                            if(content.startsWith(fromUserName)){
                                content = content.replace("${fromUserName}:","")
                                jsonObject.put("content",  content)
                            }
                        }
                    }
                    var channelId = jsonObject.optString("channelId")
                    if(channelId.isEmpty()){
                        // Uses Rong's default channel when the payload names none.
                        channelId = RongNotificationHelper.getDefaultChannelId()
                    }
                    val service = this@OfoFirebaseService

                    runCatching {
                        // Private conversations whose targetId does not start with "love" look up
                        // the sender's profile by fromUserId. A missing profile sends the message
                        // to Rong as-is.
                        if (ct == Conversation.ConversationType.PRIVATE.value && !targetId.startsWith("love")) {
                            val ofoApiService = RequestHelper.api.create(
                                OfoApiService::class.java
                            )
                            userInfo = ofoApiService.getUserInfosByGenedIds(mapOf("gened_ids" to listOf( fromUserId ))).data?.get(fromUserId)

                            if(userInfo==null){
                                PushManager.getInstance().onPushRawData(service, PushType.GOOGLE_FCM, msg)
                                return@launch
                            }
                        }
                        if (ct == Conversation.ConversationType.PRIVATE.value && !targetId.startsWith("love")) {
                            // For those conversations the sender's nickname replaces the title,
                            // and a null nickname yields "".
                            title = userInfo?.nickname.orEmpty()
                            jsonObject.put("title", title)
                        }
                        val avatar = userInfo?.avatar
                        // For other conversation types userInfo stays null, and putting null
                        // removes "fromUserPo" from the JSON object.
                        jsonObject.put("fromUserPo", avatar)
                        msg = jsonObject.toString()
                        LogUtils.logError("onMessageReceived", "msg: $msg")
                        // An empty title or content is left for Rong to render from the rebuilt
                        // message.
                        if(title.isEmpty()){
                            PushManager.getInstance().onPushRawData(service, PushType.GOOGLE_FCM, msg)
                            return@launch
                        }
                        if(content.isEmpty()){
                            PushManager.getInstance().onPushRawData(service, PushType.GOOGLE_FCM, msg)
                            return@launch
                        }
                        showNotificationWithImage(service, avatar ?: "", channelId, title, content)
                    }.onFailure {
                        LogUtils.logError("onMessageReceived", "error ${it.message}")
                        if (ct == Conversation.ConversationType.PRIVATE.value && !targetId.startsWith("love")) {
                            var intent: Intent
                            if (LoginModel.isLoggedIn()) {
                                intent = Intent(service, MainActivity::class.java).apply {
                                    putExtra("fromFcm", true)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                            } else {
                                intent = Intent(service, SplashActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                            }
                            // If either title or content is empty, the message is forwarded raw
                            // instead.
                            if (title.isNotEmpty() && content.isNotEmpty()) {
                                PopupQueue.show(service, title, content, intent, channelId)
                            } else {
                                PushManager.getInstance().onPushRawData(service, PushType.GOOGLE_FCM, msg)
                            }
                        } else if (title.isNotEmpty() && content.isNotEmpty()) {
                            showNotificationWithImage(service, jsonObject.optString("fromUserPo"), channelId, title, content)
                        } else {
                            PushManager.getInstance().onPushRawData(service, PushType.GOOGLE_FCM, msg)
                        }
                    }
                }catch (e: Exception){
                    // Also catches the cases where the message string or its conversationType
                    // cannot be parsed.
                    LogUtils.logError("onMessageReceived", "send ${e.toString()}")
                }
            }
        }
    }

    /**
     * The token is uploaded only while logged in, and runCatching swallows any failure of that
     * upload. Rong receives the token in every case.
     */
    override fun onNewToken(newToken: String) {
        if(LoginModel.isLoggedIn()){
            GlobalScope.launch {
                runCatching {
                    RequestHelper.api.create(
                        HomeApi::class.java
                    ).uploadFirebaseToken(mapOf("token" to newToken))
                }
            }
        }
        printLog(3, "UniFirebaseService", "on NewToken")
        PushManager.getInstance().onReceiveToken(this, PushType.GOOGLE_FCM, newToken)
    }
}
