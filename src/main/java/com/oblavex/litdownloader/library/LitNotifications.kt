package com.oblavex.litdownloader.library

import android.app.Notification
import android.content.Context

/** Notification builders of the app's own channel. */
object LitNotifications {

    /** The app's notification channel, as PopupQueue.createNotificationChannel("ofo_app") creates it. */
    const val CHANNEL_ID = "ofo_app"

    /** A platform builder on that channel (its caller creates the channel first). */
    @JvmStatic
    fun createBuilder(context: Context): Notification.Builder = Notification.Builder(context, CHANNEL_ID)
}
