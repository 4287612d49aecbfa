/*
 * Controls the kit's IM notifications through the remote flag "notification_im_channel_merge",
 * which defaults to true. While the flag is on, every notification is intercepted. While it is
 * off, the default check runs and records the message uid, which the pending-intent hook then
 * reports in a "receive" event.
 */
package com.sylabex.ofo.business.chat.core

import analytics.Analytics
import android.app.PendingIntent
import android.content.Intent
import com.sylabex.config.ConfigValues
import io.rong.imkit.notification.DefaultInterceptor
import io.rong.imlib.model.Message

class ChatNotificationInterceptor : DefaultInterceptor() {

    @JvmField
    var messageUid: String? = ""
    override fun isNotificationIntercepted(message: Message?): Boolean {
        if (ConfigValues.getBoolean("notification_im_channel_merge", true)) {
            return true
        }
        // Only the latest message's uid is kept, so the event reports whichever message was
        // checked last.
        messageUid = message?.uId
        return super.isNotificationIntercepted(message)
    }

    override fun onPendingIntent(pendingIntent: PendingIntent?, intent: Intent?): PendingIntent {
        if (!ConfigValues.getBoolean("notification_im_channel_merge", true)) {
            val event = Analytics.createWithLabel("notification", "action", "receive", "label", "")
            event.putString("msg_id", messageUid)
            event.track()
        }

        return super.onPendingIntent(pendingIntent, intent)
    }
}
