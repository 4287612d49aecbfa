// Stand-in for the Facebook SDK's ANR detector: anrDetectorRunnable checks whether the system
// marks this app's process as not responding and logs it once per episode;
// scheduledExecutorService is the executor the code schedules it on.
package com.facebook.internal.instrument.anrreport

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import com.blankj.utilcode.util.Utils
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ANRDetector {
    @JvmField val scheduledExecutorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private var reported = false

    @JvmField val anrDetectorRunnable = Runnable {
        val manager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()
        val anr = manager.processesInErrorState?.firstOrNull {
            it.pid == pid && it.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
        }
        if (anr == null) {
            reported = false
        } else if (!reported) {
            reported = true
            Log.w("AnrDetector", "${anr.shortMsg}\n${anr.longMsg}")
        }
    }
}
