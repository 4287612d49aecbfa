/*
 * Groups many unrelated callbacks into one class, n_2, whose integer mode chooses what each
 * interface method does, next to static helpers for notifications, analytics events, payment,
 * routing and popups. Retrofit results reach onResponse or onFailure, which use mode to pick a
 * target: A/B test ids, app config, strategy config or report reasons. On success the result is
 * written to in-memory caches, persisted as JSON and, for app config, pushed to listeners. On
 * failure the matching request is retried after one second while a version counter stays below 3.
 * The same mode also sets the minimum log level, chooses the Gson container, turns route
 * interception on or off, selects the logout confirmation flow and chooses the dialog to show,
 * while the Glide-based image methods ignore it.
 */
package androidx.work

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide

import app.AppEnv
import cache.ConfigCache
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.DeviceInfo
import com.sylabex.abtest.AbCacheVids
import com.sylabex.abtest.AbTestState as AbTestManager
import com.sylabex.abtest.AbTestVids
import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.StartPayDialog
import com.sylabex.compat.DensityUtils as ScreenCompat
import com.sylabex.config.AppConfig
import com.sylabex.config.AppConfigManager
import com.sylabex.config.StatCounterTask as ConfigRetryRunnable
import com.sylabex.config.ConfigValues as RemoteConfig
import com.sylabex.config.StrategyConfigManager
import com.sylabex.config.VariableConfigurationsBean
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent as AnalyticsEvent
import com.sylabex.ofo.business.chat.family.FamilyConversationInterceptor
import com.sylabex.ofo.business.components.ComponentCallback
import com.sylabex.ofo.business.home.boost.BuyBoostTimesDialog
import com.sylabex.ofo.business.home.entity.ReportReason
import com.sylabex.ofo.business.home.report.ReportReasonCache as ReportReasonManager
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.user.PartyEntryInflateListener
import com.sylabex.ofo.business.user.entity.PartyEntry
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.util.JsonUtils as GsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.NotificationUtils
import com.sylabex.party.EditNameDialogV2
import com.sylabex.party.net.PartyRouteInterceptor
import dialogs.DialogUtils as DialogHelper
import common.Router
import kotlin.properties.ReadOnlyProperty
import com.sylabex.ofo.business.components.DialogCallback as ConfirmDialogCallback
import dispatch.Dispatcher
import analytics.Analytics as EventHelper
import ga.GAManagerHolder
import interceptor.RouteInterceptor
import route.RouteRegistry
import app.thread.TimeUtils
import app.util.ToastAndJsonUtils as ToastHelper
import app.task.TaskRunner as DelayedRetry

import io.sentry.android.core.L_2

import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

import kotlin.Pair

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance serves one role, chosen by mode. For example, getInstance builds mode 3, which
 * handles /party/room and /chat/family routes in intercept, retries strategy config in onFailure,
 * stores strategy config in onResponse, returns an ArrayDeque from construct and logs from DEBUG
 * upward.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
class n_2 : ImageEngine, RouteInterceptor, ConfirmDialogCallback, ObjectConstructor<Any>, Callback<Any?>,
    ComponentCallback, Dispatcher, ReadOnlyProperty<Any?, Any>, photo.viewer.PhotoPickerHolder.ImageLoader {
    /**
     * Set by every constructor (the three-argument one leaves it at its default of 0) and read by
     * each mode-dependent method; it is a public var, so changing it later switches that
     * instance's behaviour.
     */
    var mode: Int = 0

    /**
     * With no argument the mode is 11. No when branch in this class matches 11, so each method
     * takes its fallback, and because 11 is above Log.ERROR the logging methods print nothing.
     */
    constructor() : this(11)

    /**
     * Stores i as given, with no mapping, unlike the two-argument constructor.
     */
    constructor(i: Int) {
        init0(i)
    }

    /**
     * Only 1–9, 12–27 and 29 keep their value; every other number becomes 0. For example, n_2(11,
     * x) gets mode 0, whereas n_2(11) keeps 11. The variant argument is ignored.
     */
    constructor(i: Int, variant: Int) {
        mode = i

        when (mode) {
            1 -> init0(1)
            2 -> init0(2)
            3 -> init0(3)
            4 -> init0(4)
            5 -> init0(5)
            6 -> init0(6)
            7 -> init0(7)
            8 -> init0(8)
            9 -> init0(9)
            12 -> init0(12)
            13 -> init0(13)
            14 -> init0(14)
            15 -> init0(15)
            16 -> init0(16)
            17 -> init0(17)
            18 -> init0(18)
            19 -> init0(19)
            20 -> init0(20)
            21 -> init0(21)
            22 -> init0(22)
            23 -> init0(23)
            24 -> init0(24)
            25 -> init0(25)
            26 -> init0(26)
            27 -> init0(27)
            29 -> init0(29)
            else -> init0(0)
        }
    }

    /**
     * No body runs, so mode keeps its initial value of 0 whatever is passed.
     */
    constructor(i: Int, variant: Int, flags: Int)

    private fun init0(i: Int) {
        mode = i
    }

    companion object {
        @JvmStatic
        @Synchronized
        fun getInstance(): n_2? {
            if (instance === null) {
                instance = n_2(3)
            }
            return instance
        }

        /**
         * Public and writable: assigning here replaces the instance getInstance returns, and
         * setting it to null makes the next getInstance call build a new one.
         */
        @JvmField
        var instance: n_2? = null

        @JvmStatic
        fun clickEvent(): AnalyticsEvent {
            return AnalyticsEvent("click")
        }

        @JvmStatic
        fun pvEvent(): AnalyticsEvent {
            return AnalyticsEvent("pv")
        }

        @JvmStatic
        fun showNotification(
            context: Context,
            title: String?,
            message: String?,
            intent: Intent,
            channelId: String,
            img: Bitmap?
        ) {
            // The notification is skipped only when both texts are empty; a title alone or a
            // message alone still posts.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
                return
            }
            NotificationUtils.createChannel(channelId)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Keeps the low 32 bits of the current time in milliseconds. It also serves as the
            // notification id below, so notifications posted in different milliseconds stack,
            // while two posted in the same millisecond share an id and the later replaces the
            // earlier.
            val requestCode = System.currentTimeMillis().toInt()
            val builder = NotificationCompat.Builder(context, channelId)
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setContentTitle(title)
            builder.setAutoCancel(true)
            builder.setDefaults(-1)
            builder.setContentText(message)
            val remoteViews = RemoteViews(
                AppEnv.context().packageName,
                R.layout.tips_layout_big_notif_145wh_new
            )
            remoteViews.setTextViewText(R.id.tx_title, title)
            remoteViews.setTextViewText(R.id.message, message)
            // A null img falls back to the launcher icon, so the custom layout always has a
            // picture.
            val icon: Bitmap = img ?: BitmapFactory.decodeResource(
                AppEnv.context().resources,
                R.mipmap.ic_launcher
            )
            // The icon is scaled to 40 dp converted to pixels by dp2px before it is placed into
            // the RemoteViews.
            remoteViews.setImageViewBitmap(
                R.id.image,
                NotificationUtils.scaleBitmap(
                    ScreenCompat.dp2px(
                        AppEnv.context(),
                        40.0f
                    ), icon
                )
            )
            builder.setContent(remoteViews)
            // Modifies the caller's Intent object itself, so the flag stays on it after this call
            // returns.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Each notification's own request code gives it its own PendingIntent, so a tap opens
            // what that notification was posted for. FLAG_IMMUTABLE is required when targeting
            // Android 12 and later.
            val pendingIntent =
                PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            builder.setContentIntent(pendingIntent)
            notificationManager.notify(requestCode, builder.build())
        }

        @JvmStatic
        fun buildWorkName(originName: String): String {
            // A name of 20 characters or more is cut to its first 20. For example, a 26-letter
            // name a…z becomes "WM-abcdefghijklmnopqrst", 23 characters, and the builder is sized
            // to exactly that maximum.
            val maxLength = 20
            val sb = StringBuilder("WM-".length + maxLength)
            sb.append("WM-")
            if (originName.length >= maxLength) {
                sb.append(originName.substring(0, maxLength))
            } else {
                sb.append(originName)
            }
            return sb.toString()
        }

        @JvmStatic
        fun adEvent(c: String): AnalyticsEvent {
            val b = AnalyticsEvent("ad")
            b.putString("action", c)
            return b
        }

        @JvmStatic
        fun startGooglePay(context: Context, pack: DiamondProduct) {
            val codaSetting = PaymentManager.getCodaSetting()
            val payChannels = codaSetting?.pay_channels
            // The channel-picker dialog is shown only when the coda setting exists,
            // show_pay_channels is true, and the channel map is non-empty and holds either this
            // product's id or a "default" entry. Otherwise the purchase starts directly.
            if ((codaSetting != null) &&
                codaSetting.show_pay_channels &&
                (payChannels != null) &&
                !payChannels.isEmpty() &&
                (payChannels.containsKey(pack.product_id) ||
                        payChannels.containsKey("default"))
            ) {
                val bundle = Bundle()
                bundle.putSerializable("data", pack)
                val payBottomDialog = StartPayDialog()
                payBottomDialog.arguments = bundle
                DialogHelper.show(context, payBottomDialog)
            } else {
                val startPayRequest = PaymentManager.launchPurchase(context, pack.skuDetails)
                // A non-zero response code shows the debug message as a toast, but the analytics
                // event below is sent for every code, including 0.
                if (startPayRequest.responseCode != 0) {
                    ToastHelper.showToast(context, startPayRequest.debugMessage)
                }
                val b = androidx.core.app.k_2.f("start_google_pay", "page_name", "payment")
                b.putString("dollars", pack.skuDetails?.a())
                b.putString("coins", pack.diamonds.toString())
                b.putInt(startPayRequest.responseCode, "google_pay_responseCode")
                b.putString("campaign", "recharge")
                b.send()
            }
        }

        @JvmStatic
        fun flushAnalytics() {
            // Flushes the analytics SDK held by GAManagerHolder.
            GAManagerHolder.getInstance().sdk().flush()
        }

        @JvmStatic
        fun logNotificationImpression(notificationId: String, isForeground: Boolean) {
            // Same payload as logNotificationClick (page notification_dialog, type, isForeground),
            // but sent as an "impr" event instead of "click".
            val b = imprEvent()
            b.setPageName("notification_dialog")
            b.putString("type", notificationId)
            b.putBoolean("isForeground", isForeground)
            b.send()
        }

        @JvmStatic
        fun logNotificationClick(notificationId: String, isForeground: Boolean) {
            val b = clickEvent()
            b.setPageName("notification_dialog")
            b.putString("type", notificationId)
            b.putBoolean("isForeground", isForeground)
            b.send()
        }

        @JvmStatic
        fun showPartyStub(stub: ViewStub, partyEntry: PartyEntry) {
            // Nothing happens when new_party is empty.
            if (!TextUtils.isEmpty(partyEntry.new_party)) {
                // The listener is attached before the visibility change, because changing a
                // ViewStub's visibility inflates it and fires the listener during that same call.
                stub.setOnInflateListener(PartyEntryInflateListener(partyEntry))
                stub.visibility = 0
            }
        }

        @JvmStatic
        fun partyChatEvent(): AnalyticsEvent {
            return AnalyticsEvent("party_chat")
        }

        @JvmStatic
        fun imprEvent(): AnalyticsEvent {
            return AnalyticsEvent("impr")
        }

        @JvmStatic
        fun replaceH5Domains(url: String): String {
            // Only strings starting with "http" are rewritten; others are returned unchanged. The
            // replacements run in order, and the st1 host under legacy-two is handled before the
            // bare h5 host it contains; in the reverse order the shorter match would leave a
            // leftover "st1." prefix in front of the new host.
            return if (url.startsWith("http")) {
                url.replace(
                    "app.h5.legacy-one.example",
                    "www.mirror-site.example"
                ).replace(
                    "st1.h5.legacy-one.example",
                    "www.mirror-site.example"
                ).replace(
                    "st1.h5.legacy-two.example",
                    "www.mirror-site.example"
                ).replace(
                    "h5.legacy-two.example",
                    "www.mirror-site.example"
                )
            } else url
        }

        @JvmStatic
        fun showBeFriendPopup(context: ContextWrapper?, data: FirebaseMsgBean) {
            // The remote value "be_friend_popup_type" (default 0) chooses the path. At 0 the data
            // goes through the router to /getNewFriend; any other value opens
            // GetNewFriendActivity2 directly.
            if (RemoteConfig.getInt("be_friend_popup_type", 0) == 0) {
                (Router.build("/getNewFriend").t("data", data) as com.didi.drouter.router.h_2).A(null)
            } else {
                // A null context falls back to the application context, which is not an Activity,
                // so the new-task flag below gets added.
                val ctx = if (context != null) context else AppEnv.context()
                val intent = Intent(ctx, GetNewFriendActivity2::class.java)
                intent.putExtra("data", data)
                // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                // context that is not an Activity.
                if (ctx !is android.app.Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ctx.startActivity(intent)
            }
        }

        // The short names the callers use for the members above.
        @JvmStatic fun e(action: String) = adEvent(action)
        @JvmStatic fun f() = clickEvent()
        @JvmStatic fun g(notificationId: String, isForeground: Boolean) = logNotificationClick(notificationId, isForeground)
        @JvmStatic fun h(stub: ViewStub, partyEntry: PartyEntry) = showPartyStub(stub, partyEntry)
        @JvmStatic fun k() = flushAnalytics()
        @JvmStatic fun l() = getInstance()
        @JvmStatic fun m() = imprEvent()
        @JvmStatic fun n(notificationId: String, isForeground: Boolean) = logNotificationImpression(notificationId, isForeground)
        @JvmStatic fun q() = partyChatEvent()
        @JvmStatic fun r() = pvEvent()
        @JvmStatic fun s(context: Context, pack: DiamondProduct) = startGooglePay(context, pack)
        @JvmStatic fun u(context: Context, title: String?, message: String?, intent: Intent, channelId: String, img: Bitmap?) =
            showNotification(context, title, message, intent, channelId, img)
        @JvmStatic fun v(context: ContextWrapper?, data: FirebaseMsgBean) = showBeFriendPopup(context, data)
        @JvmStatic fun w(originName: String) = buildWorkName(originName)
    }

    // mode doubles as the minimum log level for the logging methods below
    fun logD(key: String, msg: String, vararg errors: Throwable) {
        // Only the first Throwable is used; any further ones are dropped. With mode 3 debug lines
        // print, while with mode 11 nothing prints at any level.
        if (mode <= Log.DEBUG) {
            if (errors.size >= 1) {
                Log.d(key, msg, errors[0])
            } else {
                Log.d(key, msg)
            }
        }
    }

    /** logD under the short name the work-manager callers use. */
    fun i(key: String, msg: String, vararg errors: Throwable) = logD(key, msg, *errors)

    /**
     * Prints when mode is at most Log.INFO, so modes 0 to 4 reach it.
     */
    fun logI(key: String, msg: String, vararg errors: Throwable) {
        if (mode <= Log.INFO) {
            if (errors.size >= 1) {
                Log.i(key, msg, errors[0])
            } else {
                Log.i(key, msg)
            }
        }
    }

    /**
     * Warning and error output goes through L_2 rather than android.util.Log, choosing the L_2
     * method by whether a Throwable was passed.
     */
    fun logW(key: String, msg: String, vararg errors: Throwable) {
        if (mode <= Log.WARN) {
            if (errors.size >= 1) {
                L_2.s(key, msg, errors[0])
            } else {
                L_2.r(key, msg)
            }
        }
    }

    /**
     * Prints for any mode up to Log.ERROR, so mode 6 keeps only these calls and higher modes
     * silence all four methods.
     */
    fun logE(key: String, msg: String, vararg errors: Throwable) {
        if (mode <= Log.ERROR) {
            if (errors.size >= 1) {
                L_2.f(key, msg, errors[0])
            } else {
                L_2.e(key, msg)
            }
        }
    }

    // Interfaces implementation
    override fun intercept(request: com.didi.drouter.router.h_2): Boolean {
        // Mode 0 never intercepts. Every other mode checks the two paths below and lets all other
        // routes pass with false.
        return when (mode) {
            0 -> false

            else -> {
                with(request.request.uri) {
                    when {
                        // The comparison is case-sensitive. The path is added to
                        // RouteRegistry.handledPaths before delegating, and the delegate's boolean
                        // becomes the return value.
                        path.equals("/party/room", false) -> {
                            RouteRegistry.handledPaths.addAll(arrayOf("/party/room"))
                            PartyRouteInterceptor().intercept(request)
                        }

                        path.equals("/chat/family", false) -> {
                            RouteRegistry.handledPaths.addAll(arrayOf("/chat/family"))
                            FamilyConversationInterceptor().accept(request)
                        }

                        else -> false
                    }
                }

            }
        }
    }

    override fun onFailure(call: Call<Any?>, th: Throwable) {
        // Each mode matches the request type used by onResponse for the same mode.
        when (mode) {
            0 -> {
                LogUtils.error("OfoApp", "reportAppEnd error, msg: ${th.localizedMessage}")
            }

            1 -> {
                // Clears the flag on failure, just as onResponse does on any response.
                AbTestManager.pollingScheduled = false
            }

            2 -> {
                // Retries stop once AppConfigManager.loadVersion reaches 3. Handler() binds to the
                // calling thread's Looper, so this callback must run on a thread that has one. The
                // argument 0 distinguishes this retry from the one in mode 3.
                if (AppConfigManager.loadVersion < 3) {
                    Handler().postDelayed(ConfigRetryRunnable(0), 1000L)
                }
            }

            3 -> {
                if (StrategyConfigManager.loadVersion < 3) {
                    Handler().postDelayed(ConfigRetryRunnable(1), 1000L)
                }
            }

            else -> {
                // Any mode other than 0–3 retries the report-reason request, with the same cap of
                // 3 and delay of 1000 ms.
                if (ReportReasonManager.reportVersion < 3) {
                    Handler().postDelayed(DelayedRetry(12), 1000L)
                }

            }

        }
    }

    override fun construct(): Any {
        // Gives Gson a container by mode. ConcurrentHashMap rejects null keys and values, so a
        // JSON map holding null fails under mode 0. LinkedTreeMap keeps insertion order.
        // ArrayDeque, the fallback, also rejects null elements.
        return when (mode) {
            0 -> ConcurrentHashMap<Any, Any>()
            1 -> LinkedTreeMap<Any, Any>()

            else -> ArrayDeque<Any>()
        }
    }

    override fun onResponse(call: Call<Any?>, s: Response<Any?>) {
        when (mode) {
            0 -> {
                // Both strings here are constants, so the empty checks always pass and the success
                // line is always logged.
                val messages = arrayOf("reportAppEnd success")
                val builder = StringBuilder()
                val first = messages[0]
                if (!TextUtils.isEmpty(first)) {
                    builder.append(first)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("OfoApp") && !TextUtils.isEmpty(text)) {
                    LogUtils.log(4, 2, "OfoApp", text)
                }
            }

            1 -> {
                // The flag is cleared for every response, even an unsuccessful one or one without
                // a body.
                AbTestManager.pollingScheduled = false
                if (s.isSuccessful) {
                    s.body()?.let {
                        // The body is assumed to be an IResult; any other type throws
                        // ClassCastException. Nothing is stored unless success is true and data
                        // holds non-null vids.
                        if ((it as IResult<*>).success) {
                            AbTestManager.pollingScheduled = false
                            (it.data as AbTestVids?)?.let {
                                it.vids?.let {
                                    AbTestManager.vids = it
                                    AbTestManager.lastCheckTime = TimeUtils.currentTime()
                                    // The vids and check time are saved together as one JSON
                                    // AbCacheVids object under "vids".
                                    AbTestManager.sp.putString(
                                        "vids", GsonUtils.toJson(
                                            AbCacheVids(AbTestManager.vids, AbTestManager.lastCheckTime)
                                        )
                                    )
                                    val manager = GAManagerHolder.getInstance()
                                    val pairs = arrayOf(
                                        Pair("uuid", DeviceInfo.uuid),
                                        Pair("vids", AbTestManager.vids)
                                    )
                                    // A missing model throws outside the try, so the exception
                                    // escapes this callback. The message text is left as it is.
                                    val model = manager.model
                                        ?: throw RuntimeException("\u8bf7\u5148\u8c03\u7528init\u65b9\u6cd5\u521d\u59cb\u5316GAModel")
                                    try {
                                        val superProperties = model.superProperties
                                        // uuid and vids are merged into the existing super
                                        // properties and pushed back to the SDK. Exceptions raised
                                        // while doing so are printed and ignored.
                                        if (superProperties != null) {
                                            for (pair in pairs) {
                                                superProperties.put(pair.first, pair.second)
                                            }
                                            manager.sdk().setSuperProperties(superProperties)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }

                    }

                }
            }

            2 -> {
                if (s.isSuccessful) {
                    s.body()?.let {
                        // A result of 0 counts as success here; any other value, or null data,
                        // leaves every cache untouched.
                        if ((it as IResult<*>).result == 0) {
                            s.body()?.let {
                                if ((it as IResult<*>).data != null) {
                                    val data = s.body()?.let {
                                        it as IResult<*>
                                        it.data as AppConfig?
                                    }

                                    if (data != null) {
                                        // Only mirror builds rewrite the five terms, privacy,
                                        // community and feedback URLs, each through
                                        // replaceH5Domains.
                                        if (AppEnv.isMirrorBuild()) {
                                            data.knok_terms_user_url =
                                                replaceH5Domains(data.knok_terms_user_url)
                                            data.knok_terms_sale_url =
                                                replaceH5Domains(data.knok_terms_sale_url)
                                            data.knok_privacy_policy_url =
                                                replaceH5Domains(data.knok_privacy_policy_url)
                                            data.knok_community_guideline_url =
                                                replaceH5Domains(data.knok_community_guideline_url)
                                            data.knok_feedback_url =
                                                replaceH5Domains(data.knok_feedback_url)
                                        }

                                    // Both caches are set before the listeners run, so every
                                    // listener's refresh reads the new config from
                                    // AppConfigManager.appConfig.
                                    ConfigCache.appConfig = data
                                    com.facebook.appevents.cloudbridge.d_2.D(
                                        "sp_app_config", GsonUtils.toJson(
                                            data
                                        )
                                    )
                                    AppConfigManager.appConfig = data
                                    for (listener in AppConfigManager.listeners) {
                                        listener.refresh()
                                    }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                if (s.isSuccessful) {
                    s.body()?.let {
                        if ((it as IResult<*>).result == 0) {
                            s.body()?.let {
                                if ((it as IResult<*>).data != null) {
                                    // ConfigCache is filled first because the next call serialises
                                    // ConfigCache.variableConfigurations. Unlike mode 2, no
                                    // listener is told of the change.
                                    ConfigCache.variableConfigurations = s.body()?.let {
                                        it as IResult<*>
                                        it.data as VariableConfigurationsBean?
                                    }
                                    com.facebook.appevents.cloudbridge.d_2.D(
                                        "sp_variable_configurations",
                                        GsonUtils.toJson(ConfigCache.variableConfigurations)
                                    )
                                    StrategyConfigManager.variableConfigurations = s.body()?.let {
                                        it as IResult<*>
                                        it.data as VariableConfigurationsBean?
                                    }

                                }
                            }
                        }
                    }


                }
            }

            else -> {
                if (s.isSuccessful) {
                    s.body()?.let {
                        if ((it as IResult<*>).result == 0) {
                            (s.body() as IResult<*>?)?.data?.let {
                                com.facebook.appevents.cloudbridge.d_2.D(
                                    "sp_report_reason", GsonUtils.toJson(
                                        (s.body() as IResult<*>?)?.data
                                    )
                                )
                                ReportReasonManager.cachedReason =
                                    (s.body() as IResult<*>?)?.data as ReportReason?
                            }
                        }
                    }

                }
            }
        }
    }


    override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): Any {
        // A thisRef that is not a d_2 throws ClassCastException. The value returned is the entry
        // for mode in thisRef's c.
        val ref = thisRef as kotlin.reflect.jvm.internal.impl.util.d_2<*>
        return ref.c.get(mode)
    }

    override fun onConfirm() {
        // Only modes 1 and 2 act. Each sends its click event before calling logout2, and create
        // may return null, in which case no event is sent but the logout still runs.
        when (mode) {
            1 -> {
                EventHelper.create(
                    "click",
                    "page_name",
                    "confirm_page",
                    "page_element",
                    "log_out"
                )?.apply {
                    putString("type", "confirm")
                    putString("campaign", "common")
                }?.send()
                LoginModel.logout2()
            }

            2 -> {
                EventHelper.create(
                    "click",
                    "page_name",
                    "teenage_mode",
                    "page_element",
                    "log_out_confirm"
                )?.apply {
                    putString("campaign", "register")
                }?.send()
                LoginModel.logout2()

            }

            else -> {

            }
        }
    }

    override fun onCancel() {
        // Only mode 1 records a cancel; it sends the same click event as onConfirm's mode 1, with
        // type "cancel".
        when (mode) {
            1 -> {
                EventHelper.sendWith(
                    EventHelper.create("click", "page_name", "confirm_page", "page_element", "log_out"),
                    "type", "cancel",
                    "campaign", "common"
                )
            }

            else -> {

            }
        }
    }

    /** The photo viewer's picture loader: the picture into the view, as loadImage does. */
    override fun show(imageView: ImageView, url: String) {
        loadImage(imageView.context, url, imageView)
    }

    // ImageEngine
    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        // Every load here returns without doing anything when assertValidRequest rejects the
        // context.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Glide resizes the image to maxWidth × maxHeight before placing it in the view.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }


    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Decodes as a bitmap at 180 × 180, center-cropped before rounding 8-pixel corners, so the
        // corners are cut from the final square. Animation is off and a placeholder shows until
        // the bitmap loads.
        Glide.with(context).asBitmap().load(url)
            .override(180, 180)
            .dontAnimate()
            .transform(
                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                com.bumptech.glide.load.resource.bitmap.RoundedCorners(8)
            )
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Grid cells are loaded at 200 × 200 and center-cropped, with the same placeholder as the
        // album cover.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView)
    }

    override fun pauseRequests(context: Context) {
        // Pauses every Glide request tied to this context, with no validity check, unlike
        // resumeRequests.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Resumes the requests paused by pauseRequests for the same context.
        Glide.with(context).resumeRequests()
    }

    fun showDialogFromPage(
        context: Context, source: String?
    ) {
        // Any source, including null, is stored as-is in the dialog's arguments.
        when (mode) {
            // Mode 14 shows BuyBoostTimesDialog with source under "source". Every other mode shows
            // EditNameDialogV2 and passes the same argument under "name".
            14 -> {
                val boostDialog = BuyBoostTimesDialog()
                boostDialog.arguments = bundleOf(Pair("source", source))
                DialogHelper.show(context, boostDialog)
            }

            else -> {
                val editNameDialog = EditNameDialogV2()
                editNameDialog.arguments = bundleOf(
                    Pair("name", source)
                )
                DialogHelper.show(context, editNameDialog)
            }
        }

    }
}
