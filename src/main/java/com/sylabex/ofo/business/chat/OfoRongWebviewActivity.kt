package com.sylabex.ofo.business.chat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import dagger.hilt.android.AndroidEntryPoint

/**
 * The web page the IM kit opens for a link in a chat (RongCloudManager registers it for
 * RongActivityType.RongWebViewActivity): it loads the "url" extra, titled by the "title" extra,
 * and hands the page's links to the app's web delegate (ChatTaskRunnable case 3).
 */
@AndroidEntryPoint
class OfoRongWebviewActivity : Hilt_OfoRongWebviewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        intent.getStringExtra("title")?.let { title = it }
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
        window.decorView.post(ChatTaskRunnable(this, 3))
    }

    companion object {
        /** The first WebView in view's tree, view itself included; null when there is none. */
        @JvmStatic
        fun findWebView(view: View): WebView? {
            if (view is WebView) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    findWebView(view.getChildAt(i))?.let { return it }
                }
            }
            return null
        }
    }
}
