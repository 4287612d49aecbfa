// Replacement for RongCloud IM's PushManager: turns a raw push into a local notification (push stand-in).
package io.rong.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.notification.RongNotificationHelper;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String token;
    private PushType tokenType;
    private int nextNotificationId = 1000;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        return token;
    }

    public void onReceiveToken(Context context, PushType pushType, String token) {
        synchronized (this) {
            this.token = token;
            this.tokenType = pushType;
        }
        PushEventListener listener = RongPushClient.getPushEventListener();
        if (listener != null) listener.onTokenReceived(pushType, token);
    }

    /** Reads the push JSON (title, content, channelId, targetId, conversationType, pushData, pushId) and shows it. */
    public void onPushRawData(Context context, PushType pushType, String data) {
        PushNotificationMessage message;
        try {
            message = PushNotificationMessage.fromJson(new JSONObject(data));
        } catch (JSONException | NullPointerException e) {
            return;
        }
        PushEventListener listener = RongPushClient.getPushEventListener();
        if (listener != null && listener.preNotificationMessageArrived(context, pushType, message)) return;
        int id;
        synchronized (this) {
            id = nextNotificationId++;
        }
        message.setNotificationId(String.valueOf(id));
        show(context, message, id);
        if (listener != null) listener.afterNotificationMessageArrived(context, pushType, message);
    }

    private static void show(Context context, PushNotificationMessage message, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        String channelId = message.getChannelId() == null || message.getChannelId().isEmpty()
                ? RongNotificationHelper.getDefaultChannelId() : message.getChannelId();
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(channelId) == null) {
            nm.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getPushTitle())
                .setContentText(message.getPushContent())
                .setAutoCancel(true);
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify(id, builder.build());
    }

    /** Reports the stored token again to the push listener. */
    public static void a(PushManager manager, Context context) {
        if (manager == null || context == null) return;
        PushEventListener listener = RongPushClient.getPushEventListener();
        String token = manager.getToken();
        if (listener != null && token != null) {
            listener.onTokenReportResult(manager.tokenType, 0, manager.tokenType, token);
        }
    }
}
