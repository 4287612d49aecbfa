package app.thread

import android.os.Handler
import java.util.concurrent.ExecutorService

/**
 * One entry point to the app's threads and clock: the main-thread handler, the background pool
 * ([SchedulerHolder]), [ThreadUtil] and [TimeUtils].
 */
object AppGlobals {

    @JvmField
    val TimeUtils: app.thread.TimeUtils = app.thread.TimeUtils

    @JvmField
    val ThreadUtil: app.thread.ThreadUtil = app.thread.ThreadUtil

    @JvmField
    val threadUtil: app.thread.ThreadUtil = app.thread.ThreadUtil

    @JvmField
    val mainThread: app.thread.ThreadUtil = app.thread.ThreadUtil

    @JvmField
    val mainHandler: Handler = SchedulerHolder.mainHandler

    @JvmField
    val executor: ExecutorService = SchedulerHolder.executor

    /** The corrected clock in whole seconds. */
    @JvmStatic
    fun currentTimeSeconds(): Long = app.thread.TimeUtils.nowSeconds()

    /** The corrected clock in milliseconds. */
    @JvmStatic
    fun getDefaultCurrentTimeInMillis(): Long = app.thread.TimeUtils.now()

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(delay: Long, runnable: Runnable) {
        mainHandler.postDelayed(runnable, delay)
    }

    @JvmStatic
    fun runOnMain(runnable: Runnable) {
        app.thread.ThreadUtil.runOnMainThread(runnable)
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        app.thread.ThreadUtil.runOnMainThread(runnable)
    }

    /** Starts [runnable] on a thread of its own; a Thread passed in is named and started itself. */
    @JvmStatic
    fun startThread(runnable: Runnable, name: String): Thread {
        val thread = runnable as? Thread ?: Thread(runnable, name)
        thread.name = name
        thread.start()
        return thread
    }
}
