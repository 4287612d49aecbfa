/*
 * Fills the NotificationCompat builder that CallMessageHandler posts for an incoming call when the
 * full-screen path is not used. It sets the small icon, the caller's nickname as title,
 * auto-cancel, a fixed text resource, and a content intent built with getActivities from a copy of
 * manager.pendingIntent.
 */
package com.sylabex.third.voice;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.Utils;

import tracker.ActivityTracker;

import java.util.ArrayList;

public final class CallNotificationConfigurer implements Utils.Consumer<Object> {
    public final VoiceCallManager manager;

    public CallNotificationConfigurer(VoiceCallManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object value) {
        NotificationCompat.Builder builder = (NotificationCompat.Builder) value;
        int icon = kotlin.reflect.full.a.s();
        builder.setSmallIcon(icon);
        VoiceCallManager manager = this.manager;
        builder.setContentTitle(manager.nickname);
        builder.setAutoCancel(true);
        Context context = ActivityTracker.getCurrentContext();
        if (context != null) {
            int textRes = 2131889025;
            CharSequence text = context.getString(textRes);
            builder.setContentText(text);
        } else {
            int textRes = 2131889025;
            CharSequence text = com.bumptech.glide.e_2.R().getString(textRes);
            builder.setContentText(text);
        }

        Application application = com.bumptech.glide.e_2.R();
        ArrayList intents = new ArrayList();
        // manager.pendingIntent must be set before this runs; CallMessageHandler assigns it just
        // before creating this configurer.
        intents.add(manager.pendingIntent);
        if (intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        } else {
            Object[] intentObjects = intents.toArray(new Intent[0]);
            Intent[] intentsArray = (Intent[]) intentObjects;
            Intent firstIntent = intentsArray[0];
            // Flags are added to a copy, so the stored manager.pendingIntent keeps its own flags.
            firstIntent = new Intent(firstIntent);
            firstIntent.addFlags(268484608);
            intentsArray[0] = firstIntent;
            // Request code 0 matches the one in CallCallbackAdapter's content intent, while the
            // flags here include FLAG_IMMUTABLE.
            PendingIntent contentIntent = PendingIntent.getActivities(application, 0, intentsArray, 134217728 | PendingIntent.FLAG_IMMUTABLE, null);
            builder.setContentIntent(contentIntent);
        }
    }
}
