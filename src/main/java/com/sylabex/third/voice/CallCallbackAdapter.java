/*
 * Adapts one VoiceCallManager to three callback interfaces. accept fills a NotificationCompat
 * builder for an incoming call with the caller's nickname, a fixed text resource and a content
 * intent wrapping manager.pendingIntent. onResult ignores its value and posts a CallStateTask that
 * marks a ringing call connected. call posts either an end-call CallStateTask or a TaskRunner,
 * chosen by the type given at construction, and all of this work goes through manager.handler.
 */
package com.sylabex.third.voice;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import callback.IntCallback;
import callback.VoidCallback;

import com.blankj.utilcode.util.Utils;

import tracker.ActivityTracker;

import app.task.TaskRunner;

import java.io.Serializable;
import java.util.ArrayList;

public final class CallCallbackAdapter implements Utils.Consumer<Object>, VoidCallback, IntCallback {
    public final int type;

    public final VoiceCallManager manager;

    public CallCallbackAdapter(VoiceCallManager manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final void accept(Object value) {
        NotificationCompat.Builder builder = (NotificationCompat.Builder) value;
        VoiceCallManager manager = this.manager;
        int icon = kotlin.reflect.full.a.s();
        builder.setSmallIcon(icon);
        builder.setContentTitle(manager.nickname);
        builder.setAutoCancel(true);
        // Falls back to com.bumptech.glide.e_2.R() for the string lookup when ActivityTracker has
        // no current context.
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
        intents.add(manager.pendingIntent);
        if (intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        } else {
            Object[] intentObjects = intents.toArray(new Intent[0]);
            Intent[] intentsArray = (Intent[]) intentObjects;
            Intent firstIntent = intentsArray[0];
            // The first intent is copied before flags are added, so manager.pendingIntent itself
            // keeps its own flags.
            firstIntent = new Intent(firstIntent);
            firstIntent.addFlags(268484608);
            intentsArray[0] = firstIntent;
            PendingIntent contentIntent = PendingIntent.getActivities(application, 0, intentsArray, 201326592, null);
            builder.setContentIntent(contentIntent);
        }
    }

    @Override
    public final void onResult(Serializable result) {
        Long value = (Long) result;
        VoiceCallManager manager = this.manager;
        // CallStateTask with action 1 moves callState from 1 to 2 and changes nothing in any other
        // state.
        manager.handler.post(new CallStateTask(manager, 1));
    }

    @Override
    public final void call() {
        int type = this.type;
        VoiceCallManager manager = this.manager;

        // Type 1 ends the call through CallStateTask action 0; every other type posts
        // TaskRunner(19) instead.
        switch (type) {
            case 1:
                manager.handler.post(new CallStateTask(manager, 0));
                break;
            default:
                TaskRunner runner = new TaskRunner(19);
                manager.handler.post(runner);
                break;
        }

    }
}
