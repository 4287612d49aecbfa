package com.sylabex.ofo.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import com.blankj.utilcode.util.Utils

/** Helpers for the app's own notifications. */
object NotificationUtils {
    /** Makes sure the channel [channelId] exists (Android 8 and up); the id doubles as its name. */
    @JvmStatic
    fun createChannel(channelId: String) {
        if (Build.VERSION.SDK_INT < 26) return
        val manager = Utils.getApp()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    /** [bitmap] scaled to a square of [size] pixels, as the notification's icon. */
    @JvmStatic
    fun scaleBitmap(size: Int, bitmap: Bitmap): Bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true)
}
