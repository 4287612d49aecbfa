package handler

import android.os.Handler
import android.os.Message

/**
 * The message callback of a main-thread Handler that [owner] keeps (kind 2: the lock-and-handler
 * setup of com.google.firebase.messaging.s_2). Nothing posts messages of its own to such a handler
 * yet, so every message is left to the Handler itself (false): a Runnable posted to it still runs.
 */
class HandlerCallback(@JvmField val owner: Any?, @JvmField val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean = false
}
