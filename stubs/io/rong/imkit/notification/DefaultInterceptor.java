// Replacement for RongCloud IM kit's DefaultInterceptor: decides whether a received message shows a notification.
package io.rong.imkit.notification;

import android.app.PendingIntent;
import android.content.Intent;

import io.rong.imlib.model.Message;

public class DefaultInterceptor {
    /** True keeps the message from showing a notification; by default every message shows one. */
    public boolean isNotificationIntercepted(Message message) {
        return false;
    }

    /** The intent the notification opens; the given one by default. */
    public PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent) {
        return pendingIntent;
    }
}
