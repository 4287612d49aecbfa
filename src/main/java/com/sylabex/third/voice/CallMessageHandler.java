/*
 * Handles one incoming call signalling event, carried with the sender's conversation data, by
 * updating the shared VoiceCallManager. Events other than an invitation store a call record and
 * end the call, join the room, or show a toast. An invitation gets a busy reply when a call, match
 * or party is active or the config switch is set. It is dropped when too old; otherwise it fills
 * the manager with the caller's details, sets callState to 1 and announces the call by
 * notification or by opening MediaCallActivity directly.
 */
package com.sylabex.third.voice;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.D_2;
import com.sylabex.OfoApp;
import com.sylabex.config.AppConfigManager;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.business.match.MatchModel;
import com.sylabex.ofo.util.LiveDataUtils;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.ofo.util.PopupQueue;
import com.sylabex.party.PartyModel;

import io.rong.imlib.model.Conversation;

import app.thread.TimeUtils;

import app.util.ToastAndJsonUtils;

import java.util.Map;

public final class CallMessageHandler implements Runnable {
    public final String eventName;

    public final Conversation.ConversationType conversationType;

    public final String targetId;

    public final Map extras;

    public final String conversationId;

    public final long timestamp;

    public final String callType;

    public final VoiceCallManager manager;

    public CallMessageHandler(VoiceCallManager manager, String eventName, Conversation.ConversationType conversationType, String targetId, Map extras, String conversationId, long timestamp, String callType) {
        this.manager = manager;
        this.eventName = eventName;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.extras = extras;
        this.conversationId = conversationId;
        this.timestamp = timestamp;
        this.callType = callType;
    }

    @Override
    public final void run() {
        VoiceCallManager manager = this.manager;
        String event = this.eventName;
        // Only ofo_call and ofo_video_call are invitations; every other name is handled in this
        // branch, and unknown names fall through with no effect.
        if (!TextUtils.equals("ofo_call", event) && !TextUtils.equals("ofo_video_call", event)) {
            if (TextUtils.equals("ofo_call_cancel", event)) {
                // Cancel, refuse, busy and timeout each store a call record under the manager's
                // current conversationId before endCall; ofo_call_stop only ends the call.
                manager.insertCallMessage(0, manager.conversationId, "call_canceled");
                manager.endCall();
            } else if (TextUtils.equals("ofo_call_receive", event)) {
                manager.joinRoom();
                GAEvent trackEvent = new GAEvent("call");
                trackEvent.putString("action", "success");
                trackEvent.putString("other_user_id", manager.userId);
                trackEvent.track();
            } else if (TextUtils.equals("ofo_call_refuse", event)) {
                manager.insertCallMessage(0, manager.conversationId, "call_declined");
                manager.endCall();
            } else if (TextUtils.equals("ofo_call_busy", event)) {
                manager.insertCallMessage(0, manager.conversationId, "call_busy");
                manager.endCall();
            } else if (TextUtils.equals("ofo_call_stop", event)) {
                manager.endCall();
            } else if (TextUtils.equals("call_max_time_end", event)) {
                ToastAndJsonUtils.showToastById(com.bumptech.glide.e_2.R(), 2131886360);
            } else if (TextUtils.equals("ofo_call_timeout", event)) {
                manager.insertCallMessage(0, manager.conversationId, "call_timeout");
                manager.endCall();
            }
        } else {
            // Already busy elsewhere: reply busy and put the manager's call fields back
            if (manager.callState != 0 || MatchModel.INSTANCE.getCurrentMatch() != null || AppConfigManager.getAppConfig().getDisable_im_voice_call_new() || PartyModel.getInstance().activeParty() != null) {
                // These manager fields are filled for the busy reply and restored after it is sent.
                Conversation.ConversationType previousType = manager.conversationType;
                String previousTargetId = manager.targetId;
                String previousAvatarUrl = manager.avatarUrl;
                String previousUserId = manager.userId;
                manager.conversationType = this.conversationType;
                manager.targetId = this.targetId;
                manager.avatarUrl = (String) this.extras.get("avatar");
                manager.userId = (String) this.extras.get("user_id");
                // The busy record and reply use this event's conversationId, so the manager's own
                // conversationId for the ongoing call is not changed.
                manager.insertCallMessage(0, this.conversationId, "call_busy");
                manager.sendCallCommand(this.conversationId, "ofo_call_busy");
                manager.conversationType = previousType;
                manager.targetId = previousTargetId;
                manager.avatarUrl = previousAvatarUrl;
                manager.userId = previousUserId;
            } else {
                long now = TimeUtils.now();
                // ignore invitations older than 65 seconds
                if (now - this.timestamp > 65000L) {
                    // Example: a timestamp 70,000 ms before now gives 70,000 > 65,000 and the
                    // invitation is dropped, while a gap of exactly 65,000 ms still passes.
                    return;
                }

                // callState 1 marks the call as ringing; CallStateTask later moves it to 2, and
                // CallTimeoutTask action 0 ends it only while it is still 1.
                manager.callState = 1;
                manager.conversationId = this.conversationId;
                manager.targetId = this.targetId;
                // mediaType is 1 for a video invitation and 0 for voice; MediaCallActivity shows
                // its voice fragment only for 0 and finishes otherwise.
                manager.mediaType = TextUtils.equals("ofo_video_call", event) ? 1 : 0;
                manager.avatarUrl = (String) this.extras.get("avatar");
                manager.nickname = (String) this.extras.get("name");
                manager.userId = (String) this.extras.get("user_id");
                manager.channelName = (String) this.extras.get("channel_name");
                manager.token = (String) this.extras.get("token");
                manager.conversationType = this.conversationType;
                D_2 lifecycle = D_2.i;
                // When lifecycle.h is true the call is announced through a notification; otherwise
                // MediaCallActivity is started straight away from the top activity, if there is
                // one.
                if (lifecycle.h) {
                    manager.pendingIntent = MediaCallActivity.createIntent(this.conversationId, com.bumptech.glide.e_2.R(), true, 2);
                    manager.pendingIntent.putExtra("other_user_id", manager.userId).putExtra("from", "notificationClick");
                    // The full-screen path needs API level 31 or higher, the
                    // call_notification_show setting (default true) and a granted
                    // USE_FULL_SCREEN_INTENT permission; if any is missing a regular notification
                    // is posted instead.
                    if (android.os.Build.VERSION.SDK_INT >= 31 && com.sylabex.config.ConfigValues.getBoolean("call_notification_show", true) && OfoApp.instance.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT") == 0) {
                        // The id is the current time in milliseconds truncated to an int, so it
                        // can be negative.
                        manager.notificationId = (int) System.currentTimeMillis();
                        PopupQueue.showFullScreenNotification(manager.notificationId, manager.avatarUrl, manager.nickname, manager.pendingIntent);
                        CallActivityCallback activityCallback = new CallActivityCallback(manager, this.conversationId, this.callType);
                        // Kept in manager.listener so CallActivityCallback.d can later remove this
                        // same instance from lifecycle.d.
                        manager.listener = activityCallback;
                        lifecycle.d.add(activityCallback);
                    } else {
                        CallNotificationConfigurer configurer = new CallNotificationConfigurer(manager);
                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(com.bumptech.glide.e_2.R());
                        com.blankj.utilcode.util.NotificationUtils.ChannelConfig channelConfig = com.blankj.utilcode.util.NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG;
                        Notification notification = kotlinx.coroutines.D_2.A(channelConfig, configurer);
                        // Posted with a null tag and id 0, so a later notification posted on this
                        // path replaces this one.
                        notificationManager.notify(null, 0, notification);

                    }
                } else {
                    Context context = LiveDataUtils.getTopActivity();
                    String callId = this.conversationId;
                    String type = this.callType;
                    boolean fromNotification = TextUtils.equals(VoiceCallManager.sharedTag, type);
                    if (context != null) {
                        LogUtils.logObject("start MediaCallActivity", "MediaCallActivity");
                        context.startActivity(MediaCallActivity.createIntent(callId, context, fromNotification, 2));
                    }
                }

            }
        }
    }
}
