/*
 * Builds a callback that takes a caller's avatar bitmap and posts an incoming-call style
 * notification named after the caller, opening intent through a task stack. A null bitmap falls
 * back to the app logo. If building or posting that notification throws, the catch clears
 * VoiceCallManager's notification id and posts a plain notification on the default channel
 * instead. If no content pending intent can be made, nothing is posted at all.
 */
package com.sylabex.ofo.util

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Person
import android.content.Context.NOTIFICATION_SERVICE
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.blankj.utilcode.util.NotificationUtils
import com.bumptech.glide.e_2
import com.oblavex.litdownloader.library.LitNotifications
import com.sylabex.ofo.R
import com.sylabex.third.voice.VoiceCallManager
import app.context.AppHelper

fun VoiceNotificationCallback(
    name: String,
    intent: Intent,
    voiceNotifyId: Int
) = callback@{ icon: Bitmap? ->
    var icon = icon
    if (icon == null) {
        icon = BitmapFactory.decodeResource(
            AppHelper.getApplication().resources,
            R.drawable.logo_ofo
        )
    }
    val notificationManager = e_2.R().getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    PopupQueue.createNotificationChannel("ofo_app")
    // The avatar is cropped to a circle before it becomes the adaptive icon for the caller.
    val person = Person.Builder()
        .setIcon(Icon.createWithAdaptiveBitmap(PopupQueue.createCircleBitmap(kotlin.jvm.internal.s_2.h(40f), icon!!)))
        .setName(name)
        .build()
    val taskStackBuilder = TaskStackBuilder.create(e_2.R())
    taskStackBuilder.addNextIntent(intent)
    // Request code 0 with FLAG_UPDATE_CURRENT makes a later call replace this pending intent's
    // extras instead of creating a second one.
    val pendingIntent = taskStackBuilder.getPendingIntent(
        0,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    ) ?: return@callback
    try {
        // The full-screen intent wraps an empty Intent under request code 1, which keeps it apart
        // from the content intent's code 0.
        val fullScreenPendingIntent = PendingIntent.getActivity(
            AppHelper.getApplication(), 1,
            Intent(),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The same pendingIntent serves as the decline action, the answer action and the content
        // tap.
        val callNotifyBuilder = LitNotifications.createBuilder(AppHelper.getApplication()).setSmallIcon(R.drawable.logo_ofo)
            .addPerson(person)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setFullScreenIntent(fullScreenPendingIntent, true)
            .setStyle(
                Notification.CallStyle.forIncomingCall(
                    person,
                    pendingIntent,
                    pendingIntent
                )
            )
            .setContentText(
                AppHelper.getApplication()
                    .getString(R.string.internal_chat_return_to_call)
            )
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        // Posting under voiceNotifyId means a later call with the same id replaces this
        // notification.
        notificationManager.notify(voiceNotifyId, callNotifyBuilder.build())
    } catch (e: Exception) {
        VoiceCallManager.getInstance().notificationId = 0
        // Truncating milliseconds to Int keeps only the low 32 bits, so the id can be negative;
        // for example, 3000000000 gives -1294967296.
        val notificationId = System.currentTimeMillis().toInt()
        val config = NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG
        val notificationManagerNor = NotificationManagerCompat.from(e_2.R())
        // 创建渠道
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel = e_2.R().getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationChannel.createNotificationChannel(config.notificationChannel)
        }
        val notification = NotificationCompat.Builder(e_2.R()).apply {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                setChannelId(config.notificationChannel.id)
            }
            setSmallIcon(kotlin.reflect.full.a.s())
            setContentTitle(name)
            setAutoCancel(true)
            setContentText(AppHelper.getApplication().getString(R.string.internal_chat_return_to_call))
            val contentStackBuilder = TaskStackBuilder.create(e_2.R())
            contentStackBuilder.addNextIntent(intent)
            setContentIntent(
                contentStackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }.build()
        // A null tag together with the time-based id means each fallback normally adds a new
        // notification rather than replacing an earlier one.
        notificationManagerNor.notify(null, notificationId, notification)
        e.printStackTrace()
    }
}
