/*
 * Runs one of several jobs that need a Context, chosen by the code c. Code 0 starts a one-thread
 * pool and hands it a new ContextTask with code 1, so the profile write runs on that pool's thread
 * and not on the caller's. The other codes call od.e, read the advertising id, open
 * GoogleLoginActivity, or restore a saved time offset and start its refresh task.
 */
package androidx.profileinstaller

import android.content.Context
import android.content.Intent

import androidx.core.app.k_2

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.inmobi.media.od
import com.sylabex.ofo.business.login.GoogleLoginActivity
import com.tencent.mmkv.MMKV

import app.executor.RouterThreadPoolExecutor
import app.thread.TimeOffsetTask
import app.thread.TimeUtils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ContextTask(val d:Context, val c:Int) : Runnable {
  override fun run() {
    when(c) {
      // The pool has 0 core threads, at most 1 thread and an unbounded queue.
      0 -> RouterThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), "\u200bandroidx.profileinstaller.ProfileInstallerInitializer").execute(ContextTask(d, 1))
      // Writes the baseline profile now, on this thread, without diagnostics.
      1 -> ProfileInstaller.writeProfile(d)
      3 -> od.e(d)
      4 -> {
        try {
          // The returned id is not kept; any Exception is passed to k_2.x with an "error: " prefix
          // and the "get_adid" tag.
          AdvertisingIdClient.getAdvertisingIdInfo(d).id
        } catch (e : java.lang.Exception) {
          k_2.x(e, StringBuilder("error: "), "get_adid")
        }
      }
      5 -> { d.startActivity(Intent(d, GoogleLoginActivity::class.java)) }
      else -> {
        // Any code other than 0, 1, 3, 4 and 5, including 2, lands here; with no saved value the
        // offset is 0.
        TimeUtils.timeOffset = MMKV.defaultMMKV().getLong("time_offset", 0L)
        // Only a run that finds no task stored creates and executes a TimeOffsetTask; later runs
        // only reload the offset.
        if (TimeUtils.offsetTask == null) {
          TimeOffsetTask().also {
            TimeUtils.offsetTask = it
          }.execute()
        }
      }
    }
  }
}
