/*
 * Receives calls from page JavaScript through invoke. Each message is URL-decoded JSON; its action
 * selects which loaded modules get a DispatchTask posted onto the web view. Modules are created
 * once in init, copied into the base modules set on attach, and cleared on detach. After a detach,
 * invoke therefore posts nothing.
 */
package com.valdator.app.browser.bridge.protocol

import android.util.Log
import android.webkit.JavascriptInterface
import com.valdator.app.browser.LitWebView
import com.valdator.app.browser.bridge.BaseBridge
import com.sylabex.multiple.web.SimpleProtocolModule
import io.sentry.android.core.L_2
import java.net.URLDecoder
import kotlin.text.Charsets
import org.json.JSONObject
import app.web.bridge.ScriptPusher
import app.bridge.dispatch.BridgeModule
import app.bridge.dispatch.DispatchTask

class LitProtocolBridge : BaseBridge() {

    val protocolModules: ArrayList<BridgeModule> = ArrayList()

    /**
     * Each module class registered in ScriptPusher.registeredCallbacks (the bridges themselves are in
     * pendingCallbacks) is instantiated once per bridge. A class that fails to instantiate is
     * logged and skipped, so the others still load.
     */
    init {
        ScriptPusher.registeredCallbacks
            .forEach {
                try {
                    val module = (it as Class<*>).newInstance() as BridgeModule
                    protocolModules.add(module)
                } catch (e: Exception) {
                    L_2.f("LitProtocolBridge", "getRegisterBridgeModules()", e)
                }
            }
    }

    override fun getName(): String = "LitProtocolBridge"

    /**
     * JavascriptInterface methods run on a WebView background thread. Posting through webView
     * moves the work to the view's thread, and nothing is posted while webView is null.
     */
    @JavascriptInterface
    fun invoke(json: String) {
        try {
            val decode = URLDecoder.decode(json, Charsets.UTF_8.name())
            Log.d("LitWebView", "LitProtocolBridge invoke callbackToWeb(json)..."+decode)
            val jsonObj = JSONObject(decode)
            // Missing keys fall back to defaults: an empty method and action, a callbackId of
            // "-1", and null params. For example, {"action":"x"} yields callbackId "-1".
            val moduleName = jsonObj.optString("method", "")
            val command = jsonObj.optString("action", "")
            val callbackId = jsonObj.optString("callbackId", "-1")
            val params = jsonObj.optJSONObject("params")
            protocolModules.forEach {
                val module = it as SimpleProtocolModule
                // Matching uses action only. Several modules listing the same action each get
                // their own task.
                if (module.protocolMethods.contains(command)) {
                    webView?.post(
                        DispatchTask(
                            it,
                            this,
                            moduleName,
                            command,
                            callbackId,
                            params,
                            0
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // A decode or JSON error is logged and the call is dropped without posting any task.
            L_2.f("LitProtocolBridge", "callbackToWeb(json)", e)
        }
    }

    override fun onAttach(targetView: LitWebView) {
        // Modules are added before super.onAttach, so the base class notifies them of the attach.
        protocolModules.forEach {
            modules.add(it as SimpleProtocolModule)
        }
        super.onAttach(targetView)
    }

    override fun onDetach(targetView: LitWebView) {
        // super runs first, so modules hear of the detach before the list is emptied.
        super.onDetach(targetView)
        protocolModules.clear()
    }

    override fun isOfficial(): Boolean = true
}
