// Replacement for RongCloud IM's RongNotificationHelper: the default notification channel id.
package io.rong.push.notification;

public class RongNotificationHelper {
    public static String getDefaultChannelId() {
        return "rc_notification_id";
    }
}
