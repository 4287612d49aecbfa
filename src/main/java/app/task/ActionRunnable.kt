package app.task

import com.sylabex.party.ranking.ToastUtils

/**
 * A fixed UI action posted to the main thread by a caller running elsewhere. Kinds 13 and 14 are
 * the failed message sends of the tips dialogs (SendMessageResultCallback, SendMessageCallback):
 * both show the "Send Error" toast they show directly when already on the main thread.
 */
class ActionRunnable(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            13, 14 -> ToastUtils.showToast("Send Error", 0, 3)
        }
    }
}
