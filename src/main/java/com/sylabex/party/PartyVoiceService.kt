/*
 * Keeps party voice running in the background as a foreground service. onCreate creates a silent,
 * low-importance notification channel, takes a partial wake lock with a 30-minute timeout and
 * posts an ongoing notification that reopens MainActivity. It then enters the foreground with a
 * type chosen by SDK level. The service stops itself on an explicit stop action, when PartyModel
 * has no session, or when the task is removed. onDestroy releases the lock.
 */
package com.sylabex.party

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import com.sylabex.ofo.business.MainActivity

class PartyVoiceService : Service() {

    /**
     * Held from onCreate until onDestroy; it stays null if acquiring failed, and is set back to
     * null after release.
     */
    var wakeLock: PowerManager.WakeLock? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        // 1. 创建通知渠道 (Android 8.0+ 需要)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel ID the NotificationCompat.Builder uses below, so the
            // notification lands in this channel on Android 8+.
            val channelId = "party_voice_channel"
            val channelName = getString(R.string.party_voice_service_notification_title)
            val importance = NotificationManager.IMPORTANCE_LOW // 低重要性，不会发出提示音
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                description = "Keeps voice connection running in background"
                setSound(null, null)
                enableLights(false)
                enableVibration(false)
                setShowBadge(false)
            }
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }

        // 2. 获取 WakeLock (PARTIAL_WAKE_LOCK: CPU 保持运行)
        try {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            val lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PartyVoice:WakeLock")
            // Not reference counted, so the single release in onDestroy frees it however many
            // times it was acquired.
            lock.setReferenceCounted(false)
            // 30分钟超时自动释放
            lock.acquire(30 * 60 * 1000L)
            // Stored only after acquire succeeds, so a failure leaves wakeLock null and onDestroy
            // skips it.
            wakeLock = lock
        } catch (e: Exception) {
        }

        // 3. 发布通知
        val notificationIntent = Intent(this, MainActivity::class.java)
            .setAction(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12+. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing PendingIntent with request code 0.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flags)
        
        val notification = NotificationCompat.Builder(this, "party_voice_channel")
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(getString(R.string.party_voice_service_notification_title))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setOngoing(true) // 不可滑动删除
            .setContentIntent(pendingIntent)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setSilent(true)
            .build()

        // 4. 启动前台服务 (带 Type 以兼容 Android 14/15)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ : 指定 MICROPHONE
            startForeground(
                10001,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ : 指定服务类型
            startForeground(
                10001,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            // Before Android 10, startForeground takes no service type.
            startForeground(10001, notification)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The explicit stop action ends the service without looking at the session.
        if (intent?.action == "com.sylabex.party.ACTION_STOP_VOICE_SERVICE") {
            stopSelf()
            return START_NOT_STICKY
        }
        // PartyModel 中已经没有 Session 时，立即停止服务
        if (PartyModel.getInstance().currentSession == null) {
            // With no session there is nothing to keep alive. START_NOT_STICKY also stops the
            // system from recreating the service after it is killed.
            stopSelf()
        }
        return START_NOT_STICKY
    }

    /**
     * Runs when the app's task is removed; the session is cleared before the service stops.
     */
    override fun onTaskRemoved(intent: Intent?) {
        // 清理当前会话并停止服务
        PartyModel.getInstance().clearSession()
        stopSelf()
    }

    override fun onDestroy() {
        try {
            // The lock may already have run out after its 30-minute timeout, so release is called
            // only while it is still held.
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
            }
        } catch (e: Exception) {}
        wakeLock = null
        super.onDestroy()
    }
}
