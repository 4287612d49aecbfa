package app.thread

import android.os.Looper

object ThreadUtil : app.AppThread {

    /** Queues the runnable on the main thread. */
    @JvmStatic
    fun post(runnable: Runnable) {
        SchedulerHolder.mainHandler.post(runnable)
    }

    /** Queues the runnable on the main thread (callers off the main thread hand UI work here). */
    @JvmStatic
    fun addTask(runnable: Runnable) {
        SchedulerHolder.mainHandler.post(runnable)
    }

    @JvmStatic
    fun postToBackground(runnable: Runnable) {
        SchedulerHolder.executor.execute(runnable)
    }

    @JvmStatic
    fun cancelPending(runnable: Runnable) {
        SchedulerHolder.mainHandler.removeCallbacks(runnable)
    }

    @JvmStatic
    fun postDelayed(delay: Long, runnable: Runnable) {
        SchedulerHolder.mainHandler.postDelayed(runnable, delay)
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        // Already on the main thread, the runnable runs right away; otherwise it is queued on the
        // main handler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            SchedulerHolder.mainHandler.post(runnable)
        }
    }

}
