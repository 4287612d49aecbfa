/*
 * Keeps the attached LitWebView and an ordered, duplicate-free set of ModuleListeners. Every
 * module is notified on attach and on detach. Detach also drops the view and empties the set, so
 * modules must be added again before the next attach.
 */
package com.valdator.app.browser.bridge

import com.valdator.app.browser.LitWebView
import app.web.bridge.ModuleListener
import app.web.bridge.WebBridge

abstract class BaseBridge : WebBridge {

    var webView: LitWebView? = null

    val modules: LinkedHashSet<ModuleListener> = LinkedHashSet()

    override fun onAttach(targetView: LitWebView) {
        webView = targetView
        modules.forEach { it.onAttach(this) }
    }

    override fun onDetach(targetView: LitWebView) {
        modules.forEach { it.onDetach(this) }
        webView = null
        modules.clear()
    }

}
