// Replacement for RongCloud IM kit's RongNotificationManager: shows a notification for a received message unless intercepted.
package io.rong.imkit.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.InProcessIMStore;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import io.rong.push.notification.RongNotificationHelper;

public class RongNotificationManager {
    private static final RongNotificationManager INSTANCE = new RongNotificationManager();

    public static RongNotificationManager getInstance() {
        return INSTANCE;
    }

    /** Shows the notification for message on the manager. */
    public static void b(RongNotificationManager manager, Message message) {
        if (manager != null) manager.onReceiveMessage(message);
    }

    public void onReceiveMessage(Message message) {
        Context context = InProcessIMStore.get().getContext();
        if (context == null || message == null) return;
        DefaultInterceptor interceptor = RongConfigCenter.notificationConfig().getInterceptor();
        if (interceptor != null && interceptor.isNotificationIntercepted(message)) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        String channelId = RongNotificationHelper.getDefaultChannelId();
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(channelId) == null) {
            nm.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        String title = sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId();
        String text = message.getContent() instanceof TextMessage
                ? ((TextMessage) message.getContent()).getContent() : message.getObjectName();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) intent = new Intent();
        intent.putExtra("targetId", message.getTargetId());
        intent.putExtra("ConversationType", message.getConversationType() == null ? null : message.getConversationType().name().toLowerCase(java.util.Locale.ROOT));
        PendingIntent pending = PendingIntent.getActivity(context, message.getMessageId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (interceptor != null) pending = interceptor.onPendingIntent(pending, intent);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pending)
                .setAutoCancel(true);
        nm.notify(message.getMessageId(), builder.build());
    }
}
