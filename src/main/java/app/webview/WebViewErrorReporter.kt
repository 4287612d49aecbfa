/*
 * Logs WebView errors at debug level by default; subclasses may override reportError.
 */
package app.webview

import android.util.Log

abstract class WebViewErrorReporter {
    open fun reportError(level: String, reason: String, url: String) {
        Log.d("WebViewError", "level: $level , reason: $reason , url: $url")
    }
}
