// Replacement for RongCloud IM's PushMessageReceiver: the receiver apps extend to hear of push arrival and clicks.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The message stays empty here whatever the intent holds, while RongCloud's receiver fills
        // it from the intent's extras.
        PushNotificationMessage message = new PushNotificationMessage();
        PushType type = PushType.RONG;
        String t = intent.getStringExtra("pushType");
        if (t != null) {
            for (PushType p : PushType.values()) if (p.name().equals(t)) type = p;
        }
        if (ACTION_CLICKED.equals(intent.getAction())) onNotificationMessageClicked(context, type, message);
        else onNotificationMessageArrived(context, type, message);
    }

    /** False lets the default notification show. */
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }

    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }
}
