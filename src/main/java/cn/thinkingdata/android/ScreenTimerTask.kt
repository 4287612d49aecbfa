package cn.thinkingdata.android

import android.os.Handler
import android.os.Looper
import com.sylabex.ofo.business.home.authentication.camera.CircleCameraLayout
import com.sylabex.third.voice.CallTimeoutTask
import java.util.TimerTask

/**
 * Timer ticks the screens schedule; [d] is the screen, kind picks the job.
 * - 3: each second of a voice call, the duration check and update (CallTimeoutTask, which reads
 *   the fragment from d) runs on the main thread.
 * - 2: the camera layout's tick: its callback (which puts the camera preview in place as a circle)
 *   runs on the main thread.
 * Kind 4 (photo viewer) has no job written yet.
 */
class ScreenTimerTask(@JvmField val d: Any?, @JvmField val kind: Int) : TimerTask() {
    override fun run() {
        when (kind) {
            2 -> Handler(Looper.getMainLooper()).post((d as CircleCameraLayout).callback)
            3 -> Handler(Looper.getMainLooper()).post(CallTimeoutTask(this, kind))
        }
    }
}
