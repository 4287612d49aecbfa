/*
 * Packs up to six untyped arguments and an integer kind into one Runnable, so one class can carry
 * several different deferred calls. When run, kind picks a branch that casts the arguments back to
 * their real types. Kind 0 handles one web bridge action: it reads JSON parameters, then calls
 * native UI, storage or routing code, or pushes a JSON response back to the page. Kinds 1 and 2
 * forward the values to static helpers. Every other kind, including the 3 set by the secondary
 * constructor, forwards to the typing-message helper.
 */
package app.bridge.dispatch

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import tracker.ActivityTracker
import app.context.AppHelper
import app.image.ImageDisplayer
import app.router.PageRouter
import app.util.BaseDragCallback
import app.util.ToastAndJsonUtils
import app.web.bridge.ScriptPusher
import com.valdator.app.browser.bridge.protocol.LitProtocolBridge
import com.sylabex.compat.DensityUtils
import com.sylabex.config.ConfigValues
import com.sylabex.multiple.LocalWebStorage
import com.sylabex.multiple.web.SimpleProtocolModule
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import io.rong.imkit.activity.PicturePagerActivity
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.ChannelClientImpl
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.HistoryMessageOption
import io.rong.imlib.typingmessage.TypingMessageManager
import kotlin.jvm.internal.s_2
import org.json.JSONObject

/**
 * The six slots are typed Any? so each kind can store different types in them; a wrong type for
 * the chosen kind fails with a ClassCastException when run is called, not at construction.
 */
class DispatchTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int
) : Runnable {

    /**
     * Stores the conversation type in second although it is the fifth parameter, and fixes kind to
     * 3 so run takes the else branch, which reads second back as that type.
     */
    constructor(first: TypingMessageManager?, third: String?, fourth: String?, fifth: String?, second: Conversation.ConversationType?, sixth: String?) :
            this(first, second, third, fourth, fifth, sixth, 3)

    override fun run() {
        // Any kind other than 0, 1 or 2 reaches the else branch, not only 3.
        when (kind) {
            0 -> {
                val m = first as BridgeModule
                val bridge = second as LitProtocolBridge
                val method = third as String
                val action = fourth as String
                val callback = fifth as String
                val param = sixth as JSONObject?
                val webView = bridge.webView
                // The same object is also cast to SimpleProtocolModule because the loading dialog
                // handle is kept on it between bridge calls.
                val module = m as SimpleProtocolModule
                // An action not listed here is ignored and no response is pushed.
                when (action) {
                    // --- Toast / Loading ---
                    "showToast" -> {
                        ToastAndJsonUtils.showToast(webView?.context, param?.optString("text"))
                    }

                    "showLoading" ->                        {
                        // Stores the dialog on the module so a later hideLoading can dismiss it;
                        // calling showLoading twice replaces the stored handle, so hideLoading
                        // then dismisses only the newest one. A null web view or context throws
                        // here.
                        module.componentHelper = AppHelper.showLoadingDialog(webView?.context!!)
                    }

                    "hideLoading" -> {
                        // Does nothing if showLoading has not run first.
                        module.componentHelper?.dismiss()
                    }

                    // --- Navigation ---
                    "closePage" -> {
                        webView?.dispatchMessage(null, "closePage")
                    }

                    "dismissHalfPage" -> {
                        webView?.dispatchMessage(null, "dismissHalfPage")
                    }

                    "pushNewWeb" -> {
                        PageRouter.build("/browser")
                            .u("url", param?.optString("url"))
                            .A(null)
                    }

                    "jumpToChat" -> {
                        // Only 1, or a missing field that defaults to 1, opens a private chat; any
                        // other value, such as 3, opens a group chat.
                        val conversationType = param?.optInt("conversation_type", 1)
                        val targetId = param?.optString("target_id", "")
                        // Also returns for a null param, since targetId is then null.
                        if (targetId.isNullOrEmpty()) return
                        RouteUtils.routeToConversationActivity(
                            LiveDataUtils.getAppContext(),
                            if (conversationType != 1) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE,
                            targetId,
                            Bundle.EMPTY
                        )
                    }

                    // --- Share ---
                    "showShareDialog" -> {
                        val activity = ActivityTracker.currentActivity() as? AppCompatActivity
                            ?: return

                    }

                    // No native handling for snapshots.
                    "takeSnapshots" -> {
                    }

                    "shareSnapshots" -> {
                    }

                    // --- Storage ---
                    "setKeyValue" -> {
                        // Returns without storing when param is null.
                        val key = param?.optString("key") ?: return
                        val value = param.optString("value")
                        LocalWebStorage.store.putString(key, value)
                        // No response is pushed back.
                    }

                    "getValueForKey" -> {
                        val key = param?.optString("key") ?: return
                        // A missing stored value is answered as an empty string, so the response
                        // always carries both key and value.
                        val value = LocalWebStorage.store.getString(key, "") ?: ""
                        val result = BaseDragCallback.genRespData(
                            callback,
                            linkedMapOf("key" to key, "value" to value)
                        )
                        // The response is wrapped with the page's callback name and pushed under
                        // the bridge method name.
                        ScriptPusher.pushToWeb(webView, method, result)
                    }

                    // --- Device ---
                    "getDeviceSizeInfo" -> {
                        val ctx = webView?.context ?: return
                        // Both heights pass through s_2.q before being sent; the top safe height
                        // reuses the status bar value and the bottom safe height is fixed at 0.
                        val statusBarH = s_2.q(DensityUtils.getStatusBarHeight(ctx))
                        val navBarH = s_2.q(DensityUtils.getNavigationBarHeight(ctx))
                        val result = BaseDragCallback.genRespData(callback, linkedMapOf(
                            "systemStatusBarHeight" to statusBarH,
                            "systemNavBarHeight" to navBarH,
                            "topSafeHeight" to statusBarH,
                            "bottomSafeHeight" to 0
                        ))
                        ScriptPusher.pushToWeb(webView, method, result)
                    }

                    "getAppThemeInfo" -> {
                        // The theme is always reported as light, whatever the device setting.
                        val result = BaseDragCallback.genRespData(callback, linkedMapOf(
                            "theme" to "light"
                        ))
                        ScriptPusher.pushToWeb(webView, method, result)
                    }

                    "setNavbarType" -> {
                        // optString does not return null when param is present, so these defaults
                        // apply only when param itself is null.
                        val hideNavBar = param?.optString("hideNavBar") ?: "show"
                        val statusBarType = param?.optString("statusBarType") ?: "default"
                        webView?.dispatchMessage(
                            bundleOf("hideNavBar" to hideNavBar, "statusBarType" to statusBarType),
                            "setNavbarType"
                        )
                    }

                    "submitFeedbackUploadLog" -> {
                        // Upload the log and report a link to the last seven days of it.
                        if (!ConfigValues.getBoolean("feedback_upload_log", true)) return

                        // The upload is started before the report is built; the report carries the
                        // user id, the trace id (empty if absent) and a time window rather than
                        // the log itself.
                        LogUtils.uploadLogByDate(null)
                        val traceId = param?.optString("trace_id", "") ?: ""
                        val uid = LoginModel.currentUser.user_id
                        val now = System.currentTimeMillis()
                        // Seven days is 7 × 24 × 3,600 × 1,000 = 604,800,000 ms, which is
                        // subtracted from now to get the start of the window.
                        val logUrl = "https://logan.infra.example/#/native-list?uid=$uid&beginTime=${now - 604_800_000}&endTime=$now&platform=1&appId=YOUR_APP_ID"
                        LogUtils.reportToFeishu(linkedMapOf<String, Any?>(
                            "type" to "提交feedback",
                            "trace_id" to traceId,
                            "log_url" to logUrl
                        ))
                    }
                }
            }

            1 -> {
                // Forwards the six values in a different order from how they are stored: uri,
                // displayer, view holder, adapter, image info, then the request map.
                val adapter = first as PicturePagerActivity.ImageAdapter?
                val displayer = second as ImageDisplayer?
                val requestInfo = third as Map<*, *>?
                val viewHolder = fourth as PicturePagerActivity.ImageAdapter.ViewHolder?
                val imageUri = fifth as Uri?
                val imageInfo = sixth as PicturePagerActivity.ImageInfo?
                PicturePagerActivity.ImageAdapter.a(imageUri, displayer, viewHolder, adapter, imageInfo, requestInfo)
            }

            2 -> {
                // Forwards the six values in stored order; each may be null.
                ChannelClientImpl.a(first as ChannelClientImpl?, second as Conversation.ConversationType?, third as String?, fourth as String?, fifth as HistoryMessageOption?, sixth as IRongCoreCallback.IGetMessageCallbackEx?)
            }

            else -> {
                // Reads second as the conversation type, matching the slot where the secondary
                // constructor put it.
                TypingMessageManager.a(first as TypingMessageManager?, third as String?, fourth as String?, fifth as String?, second as Conversation.ConversationType?, sixth as String?)
            }

        }
    }
}
