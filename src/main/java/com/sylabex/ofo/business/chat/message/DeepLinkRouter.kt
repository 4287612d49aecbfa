/*
 * Turns a deep-link string into an in-app navigation by parsing it as a Uri and dispatching on its
 * path alone, with each case reading only the query parameters it needs. Matched cases open a
 * Flutter page through FlutterHelper, build an AppRouter request, start an activity from the
 * application context, or fire a network request whose callback continues the navigation. Every
 * matched case returns at its end, so the closing AppRouter call that navigates to the whole URI
 * string only runs for paths no case handles. The source and from arguments are passed through to
 * the target or stored in static fields before the target opens.
 */
package com.sylabex.ofo.business.chat.message

import app.ad.AdConfCallback
import app.ad.AdConfigHolder
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.work.n_2
import com.sylabex.config.AppConfigManager
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.boost.BoostStartResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyModel
import common.AppRouter
import common.ResUtils
import com.sylabex.party.IntHolder
import eventbus.AppEventBus
import app.context.AppHelper
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import tracker.ActivityTracker
import app.thread.ThreadUtil
import app.util.ToastAndJsonUtils
import app.task.TaskRunner

/**
 * 统一路由调度：根据深度链接的路径分发到对应页面。
 *
 * Flutter 页面跳转委托给 [FlutterHelper.jumpTo]。
 */
object DeepLinkRouter {

    /**
     * 路由到指定目标。
     *
     * @param link   深度链接 URL（如 "/party/room?party_id=123"）
     * @param source 来源标记
     * @param from   来源标识（为 "im" 时进入房间会附带 fromParam）
     */
    @JvmStatic
    fun route(link: String?, source: String, from: String) {
        // Only the path picks the branch; query parameters are read later per case, so
        // "/party/room?party_id=1&x=2" and "/party/room?party_id=1" go the same way.
        val pattern = Uri.parse(link)
        // A path not listed here, including one the Uri cannot supply, matches nothing and falls
        // through to the default navigation after this block.
        when (pattern.path) {

            "/party/res_expirationdate" -> {
                FlutterHelper.jumpTo(
                    ActivityTracker.getTopActivity(),
                    "/party/expiration-time"
                )
                // Without this return the code after the when would also navigate to the raw link,
                // opening a second page.
                return
            }

            "/party/random" -> {
                var autoOpenUrl: String = ""

                // Only the exact value "1" turns this on; "true", "yes" or a missing parameter
                // leave it false.
                val enableReturnRoom: Boolean =
                    TextUtils.equals(pattern.getQueryParameter("enable_return_room"), "1")

                try {
                    // URLDecoder.decode throws when the parameter is missing or badly escaped; the
                    // catch keeps autoOpenUrl as the empty string, so for example "a%2Fb" becomes
                    // "a/b" while a missing value becomes "".
                    autoOpenUrl = URLDecoder.decode(pattern.getQueryParameter("auto_open_url"), "UTF-8")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val shareRoom = pattern.getQueryParameter("share_room")
                val sendGift = pattern.getQueryParameter("send_gift")

                val session = PartyModel.getInstance().currentSession
                var partyId: String? = session?.room?.id

                // Returning to the current room needs both the flag and a non-empty room id from
                // the live session; if either is missing, a random room is requested with the same
                // three values and the lambda runs as the request's follow-up.
                if (enableReturnRoom) {
                    if (!partyId.isNullOrEmpty()) {
                        AppRouter.drouter("/party/room")
                            .u("id", partyId)
                            .u("auto_open_url", autoOpenUrl)
                            .u("share_room", shareRoom)
                            .u("send_gift", sendGift)
                            .A(null)
                        return
                    }
                }
                // 不回到当前房间时，请求随机房间后进入
                RequestHelper.request(
                    GlobalScope,
                    { dealOfoJump9() },
                    OpenRandomPartyRoom(autoOpenUrl, shareRoom, sendGift),
                    ToastErrorMessage
                )
                return
            }

            "/party/upgrade_room" -> {
                // The map is typed Map<String, Any>, which holds no nulls, so a missing party_id
                // is sent as an empty string.
                val partyId = pattern.getQueryParameter("party_id")
                FlutterHelper.jumpTo(
                    ActivityTracker.getTopActivity(),
                    "/party/upgrade-room",
                    mapOf<String, Any>(
                        "partyId" to (partyId ?: ""),
                        "source" to source,
                        "show_admin_room_mode" to AppConfigManager.getAppConfig().show_admin_room_mode,
                        "show_admin_room_mode_789" to AppConfigManager.getAppConfig().show_admin_room_mode_789,
                    )
                )
                return
            }

            "/party/backpack" -> {
                val positionStr = pattern.getQueryParameter("position")
                // Missing or non-numeric values fall back to the first position: "3" gives 3,
                // "abc" gives 0, and no parameter gives 0.
                val position = if (positionStr != null) positionStr.toIntOrNull() ?: 0 else 0
                FlutterHelper.jumpTo(
                    ActivityTracker.getTopActivity(),
                    "/party/backpack",
                    mapOf<String, Any>("position" to position)
                )
                return
            }

            "/main" -> {
                // A missing page parameter still starts MainActivity, with a null "page" extra.
                val tab = pattern.getQueryParameter("page")

                // 处理充值回调参数
                if (pattern.getQueryParameter("pay_return") == "1"
                    || pattern.getQueryParameter("status") != null
                    || pattern.getQueryParameter("toprizz_pay") != null
                    || pattern.getQueryParameter("pay_number") != null
                    || pattern.getQueryParameter("toprizz_order_no") != null) {
                    val status = pattern.getQueryParameter("status")
                    // The comparison ignores case and is null-tolerant, so "SUCCESS" shows the
                    // success tip while a missing or other status shows the failure tip; a link
                    // with only pay_number set therefore shows the failure tip.
                    val text = if (status.equals("success", true))
                        ResUtils.getString(R.string.pay_success_tip)
                    else
                        ResUtils.getString(R.string.pay_failed_tip)
                    // With no activity on top, the toast is shown with the application context
                    // instead.
                    val top: ContextWrapper = ActivityTracker.getTopActivity() ?: AppHelper.getAppContext()
                    ToastAndJsonUtils.showCustomToast(top, text, 0, true, true)
                }

                // 启动主页面并切换Tab
                val mainIntent = Intent(AppHelper.getAppContext(), MainActivity::class.java)
                mainIntent.putExtra("page", tab)
                // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-activity context such as the application context used here.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppHelper.getAppContext().startActivity(mainIntent)

                // 处理次要参数
                try {
                    val posStr = pattern.getQueryParameter("position")
                    // Unlike the backpack case, a non-numeric position throws here and lands in
                    // the catch, which also skips the recharge check below.
                    val position = if (posStr != null) posStr.toInt() else null
                    if (position != null) {
                        // Selects the party home's sub tab at that position once the main page is up.
                        ThreadUtil.postDelayed(500L, Runnable { AppEventBus.getDefault().post(IntHolder(position)) })
                    }
                    val type = pattern.getQueryParameter("type")
                    if (type == "recharge") {
                        // Uses the same 500 ms delay as the position event, so both run after
                        // MainActivity has been asked to start.
                        ThreadUtil.postDelayed(500L, TaskRunner(10))
                    }
                } catch (e: Exception) {
                    // ignore
                }
                return
            }

            "/party/room" -> {
                val id = pattern.getQueryParameter("party_id")
                // Without a non-empty party_id nothing is opened, and the return below still stops
                // the default navigation.
                if (!id.isNullOrEmpty()) {
                    val routerRequest = AppRouter.drouter("/party/room")
                        .u("id", id)
                    // The extra parameter is added only when the caller passed exactly "im" as
                    // from.
                    if ("im" == from) {
                        routerRequest.s(6, "fromParam")
                    }
                    routerRequest.A(null)
                }
                return
            }

            "/party/user" -> {
                val roomId = pattern.getQueryParameter("user_id")
                // Falls back to the logged-in user's virtual_uid only when user_id is absent; a
                // present but empty user_id is passed on as the empty string.
                val userId = if (roomId != null) roomId else LoginModel.currentUser.virtual_uid
                AppRouter.drouter("/party/user")
                    .u("id", userId)
                    .A(null)
                return
            }

            "/party/mine" -> {
                var autoOpenUrl = ""
                try {
                    autoOpenUrl = URLDecoder.decode(pattern.getQueryParameter("auto_open_url"), "UTF-8")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val shareRoom = pattern.getQueryParameter("share_room")
                val sendGift = pattern.getQueryParameter("send_gift")
                // Unlike "/party/random", this case always sends the request and never checks the
                // current session.
                RequestHelper.request(
                    GlobalScope,
                    { dealOfoJump12() },
                    OpenOwnPartyRoom(autoOpenUrl, shareRoom, sendGift),
                    ToastErrorMessage
                )
                return
            }

            "/user/profile" -> {
                val userId = pattern.getQueryParameter("user_id")
                // Unlike "/party/user", a missing or empty user_id opens nothing here, and the
                // source is forwarded with the id.
                if (userId != null && userId.isNotEmpty()) {
                    AppRouter.drouter("/party/user")
                        .u("id", userId)
                        .u("source", source)
                        .A(null)
                }
                return
            }

            "/user/personal" -> {
                // The source is stored in a static field before navigating, so it must be set
                // first for the opened page to see it.
                ProfileActivity.defaultSource = source
                AppRouter.drouter("/home/personal").A(null)
                return
            }

            "/family/room" -> {
                val familyId = pattern.getQueryParameter("family_id")
                if (!familyId.isNullOrEmpty()) {
                    // The family id is captured by the follow-up lambda, and IgnoreNetError is
                    // passed as the error handler in place of the ToastErrorMessage used by the
                    // room requests.
                    RequestHelper.request(
                        GlobalScope,
                        { dealOfoJump15(familyId) },
                        OpenFamilyDetailFromBanner,
                        IgnoreNetError
                    )
                }
                return
            }

            "/h5" -> {
                val url = pattern.getQueryParameter("url")
                // Only absolute http or https URLs are opened in the browser page; other schemes
                // or an empty value open nothing.
                if (url != null && url.isNotEmpty() && (url.startsWith("http://") || url.startsWith("https://"))) {
                    AppRouter.drouter("/browser")
                        .u("url", url)
                        .A(null)
                }
                return
            }

            "/ad/im_push" -> {
                // The object from n_2.f() gets a page name and element and is tracked before the
                // ad configuration is requested.
                val event = n_2.f()
                event.setPageName("im_push")
                event.setPageElement("Go to watch")
                event.track()
                val adConfigHolder = AdConfigHolder.getInstance()
                val action = TaskRunner(11)
                // The config call is enqueued asynchronously with TaskRunner(11) and the value 1
                // handed to AdConfCallback, so route returns before any response arrives.
                RequestHelper.api().getAdConfig("im_push_rv").enqueue(AdConfCallback(adConfigHolder, action, 1))
                return
            }

            "/party/v_club" -> {
                FlutterHelper.jumpTo(
                    ActivityTracker.getTopActivity(),
                    "/party/v-club",
                    mapOf<String, Any>("source" to source)
                )
                return
            }

            "/chat/room" -> {
                // 私聊深链 → 打开单聊页面
                val genedId = pattern.getQueryParameter("gened_id")
                if (genedId != null && genedId.isNotEmpty()) {
                    // The source is stored statically before the activity starts so that
                    // OfoConversationActivity can read it when it opens.
                    OfoConversationActivity.pendingSource = source
                    val intent = Intent(AppHelper.getAppContext(), OfoConversationActivity::class.java)
                    intent.putExtra("targetId", genedId)
                    intent.putExtra(
                        "ConversationType",
                        "PRIVATE".lowercase(Locale.getDefault()))
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppHelper.getAppContext().startActivity(intent)
                }
                return
            }

            "/loverhouse" -> {
                val userId = pattern.getQueryParameter("user_id")
                if (!userId.isNullOrEmpty()) {
                    FlutterHelper.jumpTo(
                        ActivityTracker.getTopActivity(),
                        "/party/couple-home",
                        mapOf<String, Any>("targetUserId" to userId)
                    )
                }
                return
            }

            "/chat/groupRoom" -> {
                // 群聊深链 → 打开群聊页面
                val groupId = pattern.getQueryParameter("group_id")
                // An absent or empty group_id opens nothing.
                if (groupId != null && groupId.isNotEmpty()) {
                    OfoConversationActivity.pendingSource = source
                    val intent = Intent(AppHelper.getAppContext(), OfoConversationActivity::class.java)
                    intent.putExtra("targetId", groupId)
                    intent.putExtra(
                        "ConversationType",
                        "GROUP".lowercase(Locale.getDefault()))
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppHelper.getAppContext().startActivity(intent)
                }
                return
            }

            "/payment/dialog" -> {
                val currentActivity = ActivityTracker.getTopActivity()
                if (currentActivity != null)
                    // With no activity on top, no payment dialog is shown and nothing else
                    // happens.
                    AppHelper.showPaymentDialog(currentActivity, "")
                return
            }

            "/boost/finish" -> {
                val recordId = pattern.getQueryParameter("record_id")
                if (!recordId.isNullOrEmpty()) {
                    // Only the record id is filled in the BoostStartResult built here before it is
                    // passed on with the flag true; an absent or empty record_id skips the fetch.
                    BoostHelper.fetchBoostResult(BoostStartResult(record_id = recordId), true)
                }
                return
            }
        }

        // 默认：直接作为路由路径导航
        AppRouter.drouter(pattern.toString()).A(null)
    }
}
