/*
 * A WebView that configures its settings at construction, injects JavaScript bridge objects the
 * first time content is loaded, and tears them down in destroy. The load entry points share the
 * initialized flag so plugins attach once: raw data loads always attach, while loadUrl and postUrl
 * attach only for hosts WebHostFilter allows. The first non-empty URL given to a load is kept in
 * extras under "init_target_url". Both client setters are overridden, so every client, including
 * those set in the constructor, is wrapped before reaching WebView.
 */
package com.valdator.app.browser

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.emoji2.text.QueuedJob
import androidx.core.os.bundleOf
import app.browser.ActivityResolver
import app.browser.BrowserChromeClient
import app.browser.BrowserWebViewClient
import app.browser.ConsoleLogger
import app.browser.ConversationAdapter
import app.browser.CosCredentialProvider
import app.browser.WebHostFilter
import app.web.bridge.ScriptPusher
import app.web.bridge.WebBridge
import app.webview.WebViewErrorReporter
import chrome.WebChromeClientWrapper
import io.sentry.android.core.L_2
import java.util.UUID

open class LitWebView : WebView {
    /**
     * Filled by attachPlugins; every entry must be a WebBridge, since attach and detach cast each
     * one without a check.
     */
    val plugins = ArrayList<Any>()
    private val webViewErrors = ArrayList<WebViewErrorReporter>()
    /**
     * A random UUID made once per instance in the constructor.
     */
    val webViewUUID: String
    val extras: Bundle = bundleOf()
    /**
     * Set once plugins are attached and not reset anywhere in this class, so later loads skip
     * attaching.
     */
    var initialized=false

    @JvmField
    var webPage: ActivityResolver?=null

    /**
     * Resolves the framework's webViewStyle attribute by name and passes its id as the default
     * style.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        Resources.getSystem().getIdentifier("webViewStyle", "attr", "android")
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val uuid = UUID.randomUUID().toString()
        webViewUUID = uuid

        //init settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowFileAccess = true
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccessFromFileURLs = false
        settings.setAppCacheEnabled(true)
        settings.useWideViewPort = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.textZoom = 100
        settings.loadWithOverviewMode = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        overScrollMode = OVER_SCROLL_NEVER;

        settings.setSavePassword(false);
        settings.defaultTextEncodingName = Charsets.UTF_8.toString()
        // Appends a space and the app's package name to the default user agent; any exception here
        // is swallowed so construction continues.
        kotlin.runCatching {
            settings.userAgentString = (settings.userAgentString ?: "") + " " + (this.context?.packageName
                ?: "")
        }
        setWebContentsDebuggingEnabled(false)
        // Both assignments go through the overridden setters below, so each client is wrapped
        // again before reaching WebView.
        webViewClient = BrowserWebViewClient(this)
        webChromeClient = BrowserChromeClient(this)

        //add webViewErrors resolver
        val error = ConsoleLogger(this)
        // ConsoleLogger is the first error reporter; getWebViewErrors later appends the shared
        // ones.
        webViewErrors.add(error)
    }

    private fun setInitUrl(url: String?) {
        // Keeps only the first non-empty URL: loadUrl("a") then loadUrl("b") leaves "a" stored;
        // null or "" changes nothing.
        if (url.isNullOrEmpty()) return
        if (extras.containsKey("init_target_url")) {
            if (extras.getString("init_target_url")?.isNotEmpty() == true) return
        }
        extras.putString("init_target_url", url)
    }

    fun dispatchMessage(bundle: Bundle?, method: String) {
        // handler is null while the view is not attached to a window, and then the message is
        // silently dropped.
        handler?.post(QueuedJob(this, 26, method, bundle))
    }

    //detachPlugins
    fun detachPlugins() {
        // Only official bridges get onDetach and have their interface removed by name; the list is
        // then cleared of all entries, official or not.
        plugins.filter {
            (it as WebBridge).isOfficial()
        }
        .forEachIndexed { index, it ->
            Log.d("LitWebView", "detach " + (it as WebBridge).getName())
            it.onDetach(this)
            removeJavascriptInterface((it as WebBridge).getName())
        }
        plugins.clear()
    } //attachPlugins
    fun attachPlugins() {
        ScriptPusher.pendingCallbacks
            .forEachIndexed { index, it ->
                try {
                    // Each pending class is built with its no-argument constructor; one that
                    // throws is logged and skipped, so the rest still load.
                    plugins.add((it as Class<*>).newInstance())
                } catch (ex: Exception) {
                    L_2.e("LitWebView", "newInstance exception...${ex.message}")
                }
            }
        // Bridges are exposed to JavaScript under the name they report; non-official ones stay in
        // the list but are not installed.
        plugins.filter {
            (it as WebBridge).isOfficial()
        }
        .forEachIndexed { index, it ->
            Log.d("LitWebView", "install " + (it as WebBridge).getName())
            it.onAttach(this)
            addJavascriptInterface(it, it.getName())
        }
    }

    final override fun destroy() {


        // Plugins are detached before the view is removed and its state cleared; any exception is
        // logged and super.destroy() still runs afterwards.
        try {
            detachPlugins()

            webViewErrors.clear()
            webPage =  null

            parent?.also { (it as ViewGroup).removeView(this) }
            stopLoading()
            settings.javaScriptEnabled = false
            settings.builtInZoomControls = true
            settings.javaScriptEnabled = false
            this.clearCache(false)
            clearHistory()
            clearView()
            this.removeAllViews()
            webChromeClient = null
        } catch (ex: Exception) {
            ex.printStackTrace()
            L_2.e("LitWebView", ex.message ?: "webView destroy exception")
        }
        super.destroy()
    }


    fun setStatusListener(value: ConversationAdapter?) {
    }

    fun setInterceptRequestListener(value: CosCredentialProvider?) {
    }

    fun getStatusListener(): ConversationAdapter? {
        return null
    }

    fun getInterceptRequestListener(): CosCredentialProvider? {
        return null
    }

    fun getTargetView(): LitWebView? {
        return this
    }

    // Appends the shared errors to this view's list and returns that list.
    fun getWebViewErrors(): List<WebViewErrorReporter> {
        return webViewErrors.apply {
            // Adds shared reporters not already present, so repeat calls do not grow the list:
            // with [A] and shared [A, B] the result is [A, B]. A shared entry that is not a
            // WebViewErrorReporter makes the cast throw.
            addAll(WebHostFilter.bridgeClasses.map { it as WebViewErrorReporter }.filterNot { it in this })
        }
    }

    final override fun loadData(data: String, mimeType: String?, encoding: String?) {
        // Raw data loads attach plugins without any host check.
        if (!initialized) {
            attachPlugins()
            initialized = true
        }
        super.loadData(data, mimeType, encoding)
    }

    final override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        if (!initialized) {
            attachPlugins()
            initialized = true
        }
        setInitUrl(baseUrl)
        super.loadDataWithBaseURL(
            baseUrl, data, mimeType, encoding, historyUrl
        )
    }

    final override fun loadUrl(url: String) {
        // A disallowed host leaves initialized false, so a later load of an allowed host still
        // attaches the plugins.
        if (WebHostFilter.isAllowedHost(url)) { //attach Plugins
            if (!initialized) {
                attachPlugins()
                initialized = true
            }
        }
        setInitUrl(url)


        super.loadUrl(url)
    }

    final override fun postUrl(
        url: String,
        postData: ByteArray
    ) {
        // Same host gate as loadUrl.
        if (WebHostFilter.isAllowedHost(url)) {
            if (!initialized) {
                attachPlugins()
                initialized = true
            }
        }
        setInitUrl(url)
        super.postUrl(url, postData)
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        // Every client, null included, is wrapped in WebChromeClientWrapper before being handed to
        // WebView.
        super.setWebChromeClient(WebChromeClientWrapper(client))
    }

    fun setWebPage(page: ActivityResolver) {
        webPage = page
    }

    override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(BrowserWebViewClient(client))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
