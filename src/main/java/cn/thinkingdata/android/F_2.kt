package cn.thinkingdata.android

import android.os.Handler
import android.os.Looper
import com.sylabex.third.voice.CallTimeoutTask
import java.util.TimerTask

/**
 * Timer ticks the screens schedule; [d] is the screen, kind picks the job.
 * - 3: each second of a voice call, the duration check and update (CallTimeoutTask, which reads
 *   the fragment from d) runs on the main thread.
 * Kinds 2 (camera layout) and 4 (photo viewer) have no job written yet.
 */
class F_2(@JvmField val d: Any?, @JvmField val kind: Int) : TimerTask() {
    override fun run() {
        when (kind) {
            3 -> Handler(Looper.getMainLooper()).post(CallTimeoutTask(this, kind))
        }
    }
}
