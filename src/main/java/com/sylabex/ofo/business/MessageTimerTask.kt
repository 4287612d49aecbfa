package com.sylabex.ofo.business

/**
 * The main screen's quiet-chat timers. Kind 0 (no message sent for duration_of_unsent_messages
 * seconds) asks the server to deliver the unsent messages; kind 1 (no message sent or received for
 * duration_of_messages_auto_text_match seconds, once a day) starts an instant text match.
 */
class MessageTimerTask(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        when (kind) {
            0 -> activity.getMainHomeModel().unsentMessages()
            else -> activity.getMainHomeModel().startAutoTextMatch()
        }
    }
}
