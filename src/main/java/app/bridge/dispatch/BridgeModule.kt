package app.bridge.dispatch

import app.web.bridge.ModuleListener
import app.web.bridge.WebBridge

/**
 * A protocol module of the web bridge: the methods a page may call on it ([protocolMethods]) and
 * the bridge it is attached to while its web view lives.
 */
abstract class BridgeModule : ModuleListener {

    abstract val protocolMethods: Set<String>

    var bridge: WebBridge? = null
        private set

    override fun onAttach(bridge: WebBridge) {
        this.bridge = bridge
    }

    override fun onDetach(bridge: WebBridge) {
        this.bridge = null
    }
}
