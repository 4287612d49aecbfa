// Holds a custom tab's callback, which hears when the tab's message channel is ready.
package customtabs

import android.os.Bundle

class CallbackHolder(@JvmField val callback: Callback) {
    fun interface Callback {
        fun onMessageChannelReady(extras: Bundle?)
    }
}
