package com.sylabex.multiple

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.context.AppHelper
import app.util.ToastAndJsonUtils
import com.sylabex.bill.PaymentDialog
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.dialog.InviteDialog
import com.valdator.app.ad.ui.PartyACRewardedAdActivity
import common.AppRouter
import org.json.JSONObject
import app.listeners.SwitchRunnable
import app.task.TaskRunner
import app.thread.ThreadUtil
import com.sylabex.multiple.flutter.bridge.FlutterInterface
import com.sylabex.multiple.flutter.bridge.IFlutterBridge
import com.sylabex.multiple.flutter.engine.EngineDelegate
import com.sylabex.ofo.util.JsonUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import party.PartyActionRunnable
import analytics.Analytics
import android.os.Bundle
import app.thread.TimeUtils
import com.sylabex.ofo.business.chat.ChatActionCallback
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.dialog.recall.RecallFollowersDialog
import kotlinx.coroutines.GlobalScope
import util.ViewFinder
import tracker.ActivityTracker

/**
 * The native side of the web and Flutter pages' bridge actions. Each run method is run on the main
 * thread (BridgeTask, TaskRunner, SwitchRunnable, PartyActionRunnable) and acts on the activity on
 * top; the params are the page's JSON arguments, named as in the app's deep links (party_id,
 * user_id, url, source) and the web bridge's toast (text).
 *
 * It is the Flutter pages' bridge (OfoApp registers it with FlutterHelper): FlutterBridgeManager
 * calls its FlutterInterface methods by the Dart call's name, with the call's JSON argument, and
 * each hands its action to the main thread.
 */
object OfoBridge : IFlutterBridge {

    /** No call is answered by hand: each goes to its method by name. */
    override fun shouldInterceptMethodCall(call: MethodCall): Boolean = false

    override fun onManualHandleMethodCall(engineDelegate: EngineDelegate?, call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }

    private fun json(params: String?) = JSONObject(params ?: "{}")

    @FlutterInterface fun backToPrePage() = ThreadUtil.runOnMainThread(TaskRunner(2))
    @FlutterInterface fun onBackPress() = ThreadUtil.runOnMainThread(TaskRunner(3))
    @FlutterInterface fun openInviteRoomFollowersDialog() = ThreadUtil.runOnMainThread(TaskRunner(4))
    @FlutterInterface fun logout() = ThreadUtil.runOnMainThread(TaskRunner(5))
    @FlutterInterface fun openInviteFriendsDialog() = ThreadUtil.runOnMainThread(TaskRunner(6))
    @FlutterInterface fun showPayDialog() = ThreadUtil.runOnMainThread(TaskRunner(7))
    @FlutterInterface fun startActivityCenterRewardedAd() = ThreadUtil.runOnMainThread(TaskRunner(8))
    @FlutterInterface fun jumpToParty(params: String?) = ThreadUtil.runOnMainThread(BridgeTask(json(params), 0))
    @FlutterInterface fun jumpToProfile(params: String?) = ThreadUtil.runOnMainThread(BridgeTask(json(params), 1))
    @FlutterInterface fun showPayDialogNew(params: String?) = ThreadUtil.runOnMainThread(BridgeTask(json(params), 2))
    @FlutterInterface fun showVClubPage(params: String?) = ThreadUtil.runOnMainThread(BridgeTask(json(params), 3))
    @FlutterInterface fun jumpToVirtualProfile(params: String?) = ThreadUtil.runOnMainThread(BridgeTask(json(params), 4))
    @FlutterInterface fun jumpToWeb(params: String?) = ThreadUtil.runOnMainThread(BridgeTask(json(params), 5))
    @FlutterInterface fun toast(params: String?) = ThreadUtil.runOnMainThread(BridgeTask(json(params), 6))

    /** Coins the user received ("coins") with the page's text ("text"). */
    @FlutterInterface fun showCoinReceivedPopup(params: String?) =
        json(params).let { ThreadUtil.runOnMainThread(PartyActionRunnable(it.optString("text"), it.optInt("coins"), 4)) }

    /** A Flutter page: its "route" and its "params". */
    @FlutterInterface fun jumpToFlutterPage(params: String?) = json(params).let {
        ThreadUtil.runOnMainThread(SwitchRunnable(15, it, JsonUtils.gson.fromJson(it.optJSONObject("params")?.toString() ?: "{}", Map::class.java)))
    }

    /** The page asks to go back one page: the top activity closes. */
    @JvmStatic
    fun runBackToPrePage() {
        ActivityTracker.getTopActivity()?.finish()
    }

    /** The page hands a back press to the top activity. */
    @JvmStatic
    fun runOnBackPress() {
        ActivityTracker.getTopActivity()?.onBackPressed()
    }

    @JvmStatic
    fun runLogout() {
        LoginModel.logout2()
    }

    /** The room's invite-friends sheet over the top activity. */
    @JvmStatic
    fun runOpenInviteFriendsDialog() {
        val activity = ActivityTracker.getTopActivity() as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        InviteDialog().show(activity.supportFragmentManager, "InviteDialog")
    }

    /**
     * The room's "Recall Followers" offer over the top activity, as the room's recall view opens
     * it: when the last recall is more than 12 hours old the recall prompt (confirm sends it),
     * otherwise the countdown to the next one. Without a room nothing opens.
     */
    @JvmStatic
    fun runOpenInviteRoomFollowersDialog() {
        val context = ActivityTracker.getTopActivity() ?: return
        val session = PartyModel.getInstance().currentSession ?: return
        val loading = AppHelper.showLoadingDialog(context)
        RequestHelper.request(GlobalScope, {
            RequestHelper.api.create(PartyApi::class.java).getInviteFriendsList(session.room.id)
        }, { inviteList ->
            loading.dismissAllowingStateLoss()
            if (TimeUtils.currentSeconds() - inviteList.invite_follower_time > 43200L) {
                val event = Analytics.event("impr", "page_name", "party_room", "page_element", "recall_followers")
                event.putString("campaign", "party")
                event.track()
                AppHelper.showDialog(
                    context,
                    "Recall Followers",
                    "Room followers and your followers will be invited into the room",
                    "Cancel",
                    "Recall",
                    ChatActionCallback(context, 11)
                )
                return@request
            }
            val dialog = RecallFollowersDialog()
            dialog.arguments = Bundle().apply { putLong("time", inviteList.invite_follower_time.toLong()) }
            ViewFinder.showDialogFragment(context, dialog)
            Unit
        }, {
            loading.dismissAllowingStateLoss()
            val message = it.message
            if (message != null) {
                com.sylabex.party.ranking.ToastUtils.showToast(message, 0, 3)
            }
        })
    }

    /**
     * The page reports coins the user just received: the wallet's centred coin toast with the
     * page's [text] (none when it is empty), and the balance is read again when any came in.
     */
    @JvmStatic
    fun runShowCoinReceivedPopup(coins: Int, text: String) {
        if (text.isNotEmpty()) {
            ToastAndJsonUtils.showCustomToast(ActivityTracker.getTopActivity(), text, 0, true, true)
        }
        if (coins > 0) {
            com.sylabex.bill.PaymentManager.updateAccountInfo()
        }
    }

    @JvmStatic
    fun runShowPayDialog() {
        val activity = ActivityTracker.getTopActivity() ?: return
        AppHelper.showPaymentDialog(activity, "")
    }

    /** The payment dialog, with the source the page names. */
    @JvmStatic
    fun runShowPayDialogNew(params: JSONObject?) {
        val activity = ActivityTracker.getTopActivity() ?: return
        PaymentDialog.show(activity, params?.optString("source").orEmpty())
    }

    /** The activity center's rewarded ad. */
    @JvmStatic
    fun runStartActivityCenterRewardedAd() {
        val activity = ActivityTracker.getTopActivity() ?: return
        activity.startActivity(Intent(activity, PartyACRewardedAdActivity::class.java))
    }

    @JvmStatic
    fun runJumpToParty(params: JSONObject?) {
        val partyId = params?.optString("party_id").orEmpty()
        if (partyId.isEmpty()) return
        AppRouter.drouter("/party/room").u("id", partyId).A(null)
    }

    @JvmStatic
    fun runJumpToProfile(params: JSONObject?) {
        val userId = params?.optString("user_id").orEmpty()
        if (userId.isEmpty()) return
        AppRouter.drouter("/party/user")
            .u("id", userId)
            .u("source", params?.optString("source").orEmpty())
            .A(null)
    }

    /** The user's party profile (virtual id); without a user_id, the current user's own. */
    @JvmStatic
    fun runJumpToVirtualProfile(params: JSONObject?) {
        val userId = params?.optString("user_id").orEmpty().ifEmpty { LoginModel.currentUser.virtual_uid }
        AppRouter.drouter("/party/user").u("id", userId).A(null)
    }

    /** A new web page; only http(s) addresses open. */
    @JvmStatic
    fun runJumpToWeb(params: JSONObject?) {
        val url = params?.optString("url").orEmpty()
        if (!url.startsWith("http://") && !url.startsWith("https://")) return
        AppRouter.drouter("/browser").u("url", url).A(null)
    }

    @JvmStatic
    fun runShowVClubPage(params: JSONObject?) {
        FlutterHelper.jumpTo(
            ActivityTracker.getTopActivity(),
            "/party/v-club",
            mapOf<String, Any>("source" to params?.optString("source").orEmpty())
        )
    }

    @JvmStatic
    fun runToast(params: JSONObject?) {
        ToastAndJsonUtils.showToast(ActivityTracker.getTopActivity(), params?.optString("text"))
    }

    /** A Flutter page: the route the page names, with the given arguments. */
    @JvmStatic
    fun runJumpToFlutterPage(params: JSONObject, arguments: Map<String, Any>) {
        val route = params.optString("route")
        if (route.isEmpty()) return
        FlutterHelper.jumpTo(ActivityTracker.getTopActivity(), route, arguments)
    }
}
