/*
 * Each web view error report goes to the base reporter first, then its level, reason and URL are
 * written to the error log under one tag.
 */
package com.sylabex.multiple.web

import com.sylabex.ofo.util.LogUtils
import app.webview.WebViewErrorReporter

class WebErrorLogger : WebViewErrorReporter() {

  override fun reportError(level: String, reason: String, url: String) {
    super.reportError(level, reason, url)
    LogUtils.logError("LitWebError", String.format("level: %s , reason: %s , url: %s", level, reason, url))
  }
}
