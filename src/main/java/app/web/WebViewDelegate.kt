/*
 * Routes WebView callbacks for one of several hosts, chosen by an integer mode fixed at
 * construction: mode 0 drives an AuthWebDialog redirect flow, mode 1 a BasicWebActivity, mode 2 a
 * BasicWebBottomDialog, and any other mode delegates URL overriding to a wrapped WebViewClient.
 * Each callback casts target to the type its mode expects, so a target that does not match its
 * mode throws ClassCastException on the first matching callback. Page start and finish events
 * drive the host's loading UI. Request interception can serve offline-package responses for modes
 * 1 and 2. URL overriding decides which links stay in the WebView and which leave it as deep links
 * or external intents.
 */
package app.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.callback.AppContextProvider
import app.eventbus.EventBus
import offline.OfflinePackageHelper
import app.ui.binding.WebViewSource
import com.facebook.FacebookDialogException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.valdator.app.browser.LitWebView
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.ofo.business.chat.message.DeepLinkRouter
import com.sylabex.ofo.business.wallet.ThirdPayCloseEvent
import com.sylabex.ofo.util.LogUtils
import java.util.Locale
import java.util.regex.Pattern

// WebViewClient that switches on [mode]: [AuthWebDialog] (mode 0), [BasicWebActivity] (mode 1),
// [BasicWebBottomDialog] (mode 2); any other mode wraps another [WebViewClient] given as [target].
class WebViewDelegate(
    val target: Any?,
    val mode: Int
) : WebViewClient() {

    /**
     * These constructors set the mode from the host type; a BasicWebBottomDialog or a wrapped
     * client must go through the primary constructor with mode 2 or another value.
     */
    constructor(activity: BasicWebActivity?) : this(target = activity, mode = 1)
    constructor(authWebDialog: AuthWebDialog?) : this(target = authWebDialog, mode = 0)

    override fun onPageFinished(webView: WebView?, url: String?) {
        when (this.mode) {
            0 -> {
                super.onPageFinished(webView, url)
                val authWebDialog = target as AuthWebDialog
                // The progress dialog is dismissed under the same suppressProgress check that
                // onPageStarted uses to show it, so a suppressed dialog is never touched.
                if (!authWebDialog.suppressProgress) {
                    authWebDialog.progressDialog?.dismiss()
                }
                // Color 0 is fully transparent, so the backdrop clears once the page has loaded
                // and the content and image views are revealed.
                authWebDialog.backgroundView?.setBackgroundColor(0)
                authWebDialog.contentView?.setVisibility(View.VISIBLE)
                authWebDialog.imageView?.setVisibility(View.VISIBLE)
                authWebDialog.pageLoaded = true
            }
            1 -> {
                super.onPageFinished(webView, url)
                LogUtils.logObject("onPageFinished, url: $url", "BasicWebActivity")
                val basicWebActivity = target as BasicWebActivity
                basicWebActivity.hideLoading()
                BasicWebActivity.trackH5Event("finish_loading", url)
                if (!TextUtils.isEmpty(url)) {
                    val parsedUri = Uri.parse(url)
                    if (!parsedUri.isOpaque && TextUtils.equals("1", parsedUri.getQueryParameter("needTitle"))) {
                        return
                    }
                }
                // The page's own title is set first and then may be replaced. The when takes the
                // first matching substring, so a URL containing both "terms_of_use" and "feedback"
                // gets the terms title from string resources.
                basicWebActivity.title = webView?.title
                when {
                    url?.contains("privacy_policy") == true -> basicWebActivity.title =
                        basicWebActivity.getString(2131887817)
                    url?.contains("community_guidelines") == true -> basicWebActivity.title =
                        basicWebActivity.getString(2131886489)
                    url?.contains("terms_of_use") == true -> basicWebActivity.title =
                        basicWebActivity.getString(2131888869)
                    url?.contains("ofo-rebate-lotto") == true -> basicWebActivity.title =
                        basicWebActivity.getString(2131887515)
                    url?.contains("feedback") == true -> basicWebActivity.title = "Feedback"
                }
            }
            // Mode 2 only hides its loading state and reports the finish event; it does no title
            // handling.
            2 -> {
                super.onPageFinished(webView, url)
                val basicWebBottomDialog = target as BasicWebBottomDialog
                val defaultType = BasicWebBottomDialog.DEFAULT_TYPE
                basicWebBottomDialog.hideLoading()
                BasicWebActivity.trackH5Event("finish_loading", url)
            }
            else -> super.onPageFinished(webView, url)
        }
    }

    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
        when (this.mode) {
            0 -> {
                "Webview loading URL: $url"
                AppContextProvider
                super.onPageStarted(webView, url, bitmap)
                val authWebDialog = target as AuthWebDialog
                // The progress dialog is shown only when not suppressed; onPageFinished dismisses
                // it under the same condition.
                if (!authWebDialog.suppressProgress) {
                    authWebDialog.progressDialog?.show()
                }
            }
            1 -> {
                super.onPageStarted(webView, url, bitmap)
                LogUtils.logObject("onPageStarted, url: $url", "BasicWebActivity")
            }
            2 -> super.onPageStarted(webView, url, bitmap)
            else -> super.onPageStarted(webView, url, bitmap)
        }
    }

    /**
     * Only mode 0 turns load errors into a host error, wrapping the WebView's description, code
     * and failing URL in a FacebookDialogException for onError.
     */
    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (this.mode) {
            0 -> {
                super.onReceivedError(webView, errorCode, description, failingUrl)
                (target as AuthWebDialog).onError(FacebookDialogException(description, errorCode, failingUrl))
            }
            else -> super.onReceivedError(webView, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
        when (this.mode) {
            0 -> {
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
                // Cancelling the handler stops the load. The dialog is then given an error with
                // the fixed code -11 and no message or URL.
                sslErrorHandler?.cancel()
                (target as AuthWebDialog).onError(FacebookDialogException(null, -11, null))
            }
            else -> super.onReceivedSslError(webView, sslErrorHandler, sslError)
        }
    }

    /**
     * A non-null result is served to the WebView in place of a network fetch; when super is used,
     * the request goes to the network as usual.
     */
    override fun shouldInterceptRequest(webView: WebView?, webResourceRequest: WebResourceRequest): WebResourceResponse? {
        when (this.mode) {
            1 -> {
                var webResourceResponse: WebResourceResponse?
                if (ConfigValues.getBoolean("enable_use_offline_package", true)) {
                    val resolveResponse = OfflinePackageHelper.resolveResponse(
                        ((target as BasicWebActivity).binding as WebViewSource).webView,
                        webResourceRequest
                    )
                    if (resolveResponse == null) {
                        LogUtils.logObject("shouldInterceptRequest == false", "BasicWebActivity")
                        webResourceResponse = super.shouldInterceptRequest(webView, webResourceRequest)
                    } else {
                        LogUtils.logObject("shouldInterceptRequest == true", "BasicWebActivity")
                        webResourceResponse = resolveResponse
                    }
                } else {
                    LogUtils.logObject("ASR_KEY_ENABLE_USE_OFFLINE_PACKAGE == false", "BasicWebActivity")
                    webResourceResponse = super.shouldInterceptRequest(webView, webResourceRequest)
                }
                return webResourceResponse
            }
            2 -> {
                val resolveResponse2 = OfflinePackageHelper.resolveResponse(
                    (target as BasicWebBottomDialog).binding.secondaryView as LitWebView,
                    webResourceRequest
                )
                return resolveResponse2 ?:
                    super.shouldInterceptRequest(webView, webResourceRequest)
            }
            else -> return super.shouldInterceptRequest(webView, webResourceRequest)
        }
    }

    /**
     * Returning true consumes the URL so the WebView does not load it; returning false lets the
     * WebView load it.
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
        var queryParameter: String
        when (this.mode) {
            0 -> {
                "Redirect URL: $url"
                AppContextProvider
                val parsedUri = Uri.parse(url)
                // Matches dialog paths with an optional major.minor version segment.
                // "/dialog/oauth" and "/v2.3/dialog/oauth" match, but "/v2/dialog/oauth" does not,
                // because the version needs a dot.
                val matches = (parsedUri.path != null) &&
                    Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", parsedUri.path)
                val authWebDialog = target as AuthWebDialog
                // A URL under the dialog's redirect URL carries the result. The error type falls
                // back from "error" to "error_type", and the message falls back through
                // "error_msg", "error_message" and "error_description".
                if (url.startsWith(authWebDialog.redirectUrl)) {
                    val parseUrlParams = authWebDialog.parseUrlParams(url)
                    var string = parseUrlParams.getString("error")
                    if (string == null) string = parseUrlParams.getString("error_type")
                    var string2 = parseUrlParams.getString("error_msg")
                    if (string2 == null) string2 = parseUrlParams.getString("error_message")
                    if (string2 == null) string2 = parseUrlParams.getString("error_description")
                    val string3 = parseUrlParams.getString("error_code")
                    // -1 stands for "no code": an error_code that is missing, empty or not numeric
                    // (such as "abc") leaves it at -1.
                    var parseInt = -1
                    if (string3 != null && !string3.isNullOrEmpty()) {
                        try {
                            parseInt = string3.toInt()
                        } catch (e: NumberFormatException) {
                        }
                    }
                    // Any error type, message or code marks a failure. Access-denied types and
                    // code 4201 cancel the dialog as a user cancel, so "error_code=4201" alone
                    // cancels. Anything else reaches onError as a FacebookServiceException.
                    if (!string.isNullOrEmpty() || !string2.isNullOrEmpty() ||
                        parseInt != -1
                    ) {
                        if (string != null &&
                            (string == "access_denied" || string == "OAuthAccessDeniedException")
                        ) {
                            authWebDialog.cancel()
                        } else if (parseInt == 4201) {
                            authWebDialog.cancel()
                        } else {
                            authWebDialog.onError(
                                FacebookServiceException(
                                    FacebookRequestError(parseInt, string, string2),
                                    string2
                                )
                            )
                        }
                    } else {
                        // On success, listenerNotified ensures onComplete fires at most once even
                        // if the redirect is seen again. With no listener, or one already
                        // notified, the dialog stays open, but the URL is still consumed.
                        val authDialogListener = authWebDialog.listener
                        if (authDialogListener != null && !authWebDialog.listenerNotified) {
                            authWebDialog.listenerNotified = true
                            authDialogListener.onComplete(parseUrlParams, null)
                            authWebDialog.dismiss()
                        }
                    }
                } else if (url.startsWith("fbconnect://cancel")) {
                    authWebDialog.cancel()
                } else if (matches || url.contains("touch")) {
                    return false
                } else {
                    // Any other URL is handed to an external activity; if no activity can take it,
                    // returning false lets the WebView load it instead.
                    try {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        authWebDialog.context.startActivity(intent)
                    } catch (e2: ActivityNotFoundException) {
                        return false
                    }
                }
                return true
            }
            1 -> {
                LogUtils.logObject("shouldOverrideUrlLoading, url: $url", "BasicWebActivity")
                val basicWebActivity = target as BasicWebActivity
                // The activity's own interception rules run first and can consume the URL before
                // any built-in handling.
                if (basicWebActivity.shouldInterceptUrl(url)) {
                    return true
                }
                val parsedUri2 = Uri.parse(url)
                // Scheme and host are compared case-insensitively, but the path must be exactly
                // "/close". The first query value falls back to an empty string, while the other
                // two may be null in the posted event. The activity finishes afterwards.
                return if (parsedUri2 != null && "toprizz".equals(parsedUri2.scheme, true) &&
                    "thirdpay".equals(parsedUri2.host, true) &&
                    "/close" == parsedUri2.path
                ) {
                    LogUtils.logObject(
                        "handle third pay close in BasicWebActivity, url: $url",
                        "BasicWebActivity"
                    )
                    queryParameter = parsedUri2.getQueryParameter("toprizz_pay") ?: ""
                    EventBus.getDefault().post(
                        ThirdPayCloseEvent(
                            queryParameter,
                            parsedUri2.getQueryParameter("pay_number"),
                            parsedUri2.getQueryParameter("toprizz_order_no")
                        )
                    )
                    basicWebActivity.finish()
                    true
                } else {
                    // Deep links are routed inside the app. If routing throws, the error is
                    // swallowed and the URL continues through the checks below.
                    if (url.startsWith("ofo://ofoproject") || url.startsWith("toprizz://")) {
                        try {
                            DeepLinkRouter.route(url, "", "webview")
                            return true
                        } catch (e3: Exception) {
                        }
                    }
                    // URLs starting with "mailto:" or "tg:join" skip this block and are launched
                    // by the external VIEW intent further down.
                    if (!url.startsWith("mailto:") && !url.startsWith("tg:join")) {
                        if (url.startsWith("whatsapp://")) {
                            val intent2: Intent
                            try {
                                intent2 = Intent("android.intent.action.VIEW", Uri.parse(url))
                                // No app can handle it: the link is consumed without opening anything
                                if (intent2.resolveActivity(basicWebActivity.packageManager) == null) {
                                    return true
                                }
                            } catch (e4: Exception) {
                                return false
                            }
                            // A launch failure here is ignored, and the URL is still reported as
                            // consumed.
                            try {
                                basicWebActivity.startActivity(intent2)
                            } catch (e: Exception) {
                            }
                            return true
                        } else if (!parsedUri2?.scheme.isNullOrEmpty()) {
                            val externalSchemeWhitelist =
                                AppConfigManager.getAppConfig().webViewExternalSchemeWhitelist
                            if (!externalSchemeWhitelist.isNullOrEmpty()) {
                                val lowerCase = parsedUri2?.scheme?.lowercase(Locale.US)
                                val it = externalSchemeWhitelist.iterator()
                                while (true) {
                                    if (!it.hasNext()) {
                                        break
                                    }
                                    val next = it.next()
                                    if (!TextUtils.isEmpty(next) &&
                                        TextUtils.equals(lowerCase, next.lowercase(Locale.US))
                                    ) {
                                        try {
                                            val intent3 = Intent("android.intent.action.VIEW", parsedUri2)
                                            if (intent3.resolveActivity(basicWebActivity.packageManager) != null) {
                                                basicWebActivity.startActivity(intent3)
                                            } else {
                                                LogUtils.logObject(
                                                    "openExternalUrl, no activity found, source: config_scheme, uri: $parsedUri2",
                                                    "BasicWebActivity"
                                                )
                                                basicWebActivity.showSchemeNotSupported(parsedUri2)
                                            }
                                            return true
                                        } catch (e5: Exception) {
                                            LogUtils.logError(
                                                "BasicWebActivity",
                                                "openExternalUrl error, source: config_scheme, message: ${e5.message}"
                                            )
                                            basicWebActivity.showSchemeNotSupported(parsedUri2)
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                        // This is reached when no whitelist entry matches, when the whitelist is
                        // empty, and for URLs without a scheme.
                        return super.shouldOverrideUrlLoading(webView, url)
                    }
                    // For "mailto:" and "tg:join", a failed launch returns false, so the WebView
                    // itself attempts the URL.
                    try {
                        basicWebActivity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        true
                    } catch (e6: Exception) {
                        false
                    }
                }
            }
            2 -> {
                val basicWebBottomDialog = target as BasicWebBottomDialog
                // Mode 2 routes both custom prefixes through DeepLinkRouter. The second prefix is
                // matched more broadly than mode 1's prefix check. On failure the error is logged
                // and default handling follows.
                if (url.startsWith("toprizz://") || url.startsWith("ofo://")) {
                    try {
                        DeepLinkRouter.route(url, "", "webview")
                        return true
                    } catch (e7: Exception) {
                        LogUtils.logError(basicWebBottomDialog.TAG, "deeplink error: ${e7.message}")
                    }
                }
                return super.shouldOverrideUrlLoading(webView, url)
            }
            else -> {
                // The remaining modes route the same prefixes under a different source tag, then
                // delegate to the wrapped client. A null target yields false, so the WebView loads
                // the URL.
                if (url.startsWith("toprizz://") || url.startsWith("ofo://")) {
                    try {
                        DeepLinkRouter.route(url, "", "rong_webview")
                        return true
                    } catch (e8: Exception) {
                        LogUtils.logError("OfoRongWebview", "deeplink error: ${e8.message}")
                    }
                }
                val client = target as WebViewClient?
                return client?.shouldOverrideUrlLoading(webView, url) ?: false
            }
        }
    }
}
