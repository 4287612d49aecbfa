/*
 * Pushes data from native code into a page by running window.<name>(<param>) on a LitWebView, and
 * uses nativePushToWeb as the name when none is given.
 */
package app.web.bridge

import app.listeners.SwitchRunnable
import com.valdator.app.browser.LitWebView

object ScriptPusher {


    val pendingCallbacks = mutableSetOf<Class<*>>()
    val registeredCallbacks = mutableSetOf<Any>()
    /**
     * 推送到网页
     *
     * @param webView 网页容器
     * @param name 方法名
     * @param param 参数json
     */
    @JvmStatic
    fun pushToWeb(webView: LitWebView?, name: String?, param: String) {

        if(webView == null) { return }

        val methodName = if (name.isNullOrEmpty()) "nativePushToWeb" else name;
        val script = "window.$methodName($param)"
        val task = SwitchRunnable(10, webView, script)
        // The script goes to SwitchRunnable on the view's handler; if the view has no handler,
        // nothing is posted.
        webView.handler?.post(task)
    }
}
