/*
 * Reports web view errors by handing level, reason and URL to the base reporter, keeping the given
 * web view.
 */
package app.browser

import app.webview.WebViewErrorReporter
import com.valdator.app.browser.LitWebView

class ConsoleLogger(val webView:LitWebView) : WebViewErrorReporter() {
    override fun reportError(level: String, reason: String, url: String) {
        super.reportError(level, reason, url)
        val className = webView.javaClass
    }
}
