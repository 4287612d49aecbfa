/*
 * Sits between the WebView and an optional page client. Each callback runs either on that client
 * or, when there is none, on the WebChromeClient default, so a null client still leaves the
 * WebView with default behaviour. The only state is the client passed in at construction, and
 * every call chooses again from that one field.
 */
package chrome

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The chrome client LitWebView installs around the page's own [client] (which may be null):
 * every callback goes to [client] when there is one, otherwise to the WebView defaults.
 */
class WebChromeClientWrapper(private val client: WebChromeClient?) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // The elvis operator fires only when the safe call yields null. A present client returns
        // Unit, which is non-null, so super runs only when client is null and never together with
        // the client.
        client?.onProgressChanged(view, newProgress) ?: super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        client?.onReceivedTitle(view, title) ?: super.onReceivedTitle(view, title)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        client?.onReceivedIcon(view, icon) ?: super.onReceivedIcon(view, icon)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        client?.onShowCustomView(view, callback) ?: super.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        client?.onHideCustomView() ?: super.onHideCustomView()
    }

    /**
     * For Boolean callbacks the client's answer passes through unchanged. For example, a client
     * that returns false gives false here, because false is not null and super is never consulted.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean =
        client?.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            ?: super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)

    override fun onCloseWindow(window: WebView?) {
        client?.onCloseWindow(window) ?: super.onCloseWindow(window)
    }

    /**
     * Returning false lets the WebView show its own JavaScript dialog. Returning true means the
     * handler owns result and must confirm or cancel it.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean =
        client?.onJsAlert(view, url, message, result) ?: super.onJsAlert(view, url, message, result)

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean =
        client?.onJsConfirm(view, url, message, result) ?: super.onJsConfirm(view, url, message, result)

    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean =
        client?.onJsPrompt(view, url, message, defaultValue, result)
            ?: super.onJsPrompt(view, url, message, defaultValue, result)

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        client?.onGeolocationPermissionsShowPrompt(origin, callback)
            ?: super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    /**
     * With no client, the WebChromeClient default denies the request, so the page gets no camera
     * or microphone access.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        client?.onPermissionRequest(request) ?: super.onPermissionRequest(request)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean =
        client?.onConsoleMessage(consoleMessage) ?: super.onConsoleMessage(consoleMessage)

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean = client?.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
}
