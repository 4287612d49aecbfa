// Replacement for RongCloud IM's RongPushClient: push setup, kept for the push stand-in to read.
package io.rong.push;

import android.content.Context;

import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;
    private static PushEventListener pushEventListener;
    private static int arrivedCount;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static PushConfig getPushConfig() {
        return pushConfig;
    }

    public static void setPushEventListener(PushEventListener listener) {
        pushEventListener = listener;
    }

    public static PushEventListener getPushEventListener() {
        return pushEventListener;
    }

    /** Counts arrivals; there is no push server to report them to. */
    public static synchronized void recordPushArriveEvent(Context context, PushType pushType, PushNotificationMessage message) {
        arrivedCount++;
    }

    public static synchronized int getArrivedCount() {
        return arrivedCount;
    }
}
