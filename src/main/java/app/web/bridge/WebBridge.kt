package app.web.bridge

import com.valdator.app.browser.LitWebView

/**
 * A JavaScript bridge a LitWebView installs under [getName]; only official bridges are installed.
 * The web view tells it when it is attached and detached.
 */
interface WebBridge {
    fun getName(): String

    fun isOfficial(): Boolean

    fun onAttach(targetView: LitWebView)

    fun onDetach(targetView: LitWebView)
}

/** A module of a bridge, told when its bridge is attached to a web view and detached again. */
interface ModuleListener {
    fun onAttach(bridge: WebBridge)

    fun onDetach(bridge: WebBridge)
}
