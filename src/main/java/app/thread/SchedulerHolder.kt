package app.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's shared threads: one handler on the main looper and one pool for background work.
 * [threadUtil], [instance], [scheduler] and [main] are the same [ThreadUtil] under the names its
 * callers use.
 */
object SchedulerHolder {

    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmField
    val handler: Handler = mainHandler

    private val threadCount = AtomicInteger()

    /** Background pool; its threads are daemons so they never keep the process alive. */
    @JvmField
    val executor: ExecutorService = Executors.newCachedThreadPool(ThreadFactory { runnable ->
        Thread(runnable, "app-io-" + threadCount.incrementAndGet()).apply { isDaemon = true }
    })

    @JvmField
    val IO: ExecutorService = executor

    @JvmField
    val threadUtil: ThreadUtil = ThreadUtil

    @JvmField
    val instance: ThreadUtil = ThreadUtil

    @JvmField
    val scheduler: ThreadUtil = ThreadUtil

    @JvmField
    val main: ThreadUtil = ThreadUtil

    @JvmField
    val mainThread: ThreadUtil = ThreadUtil

    /** Runs [runnable] at once on the main thread, or queues it there from any other thread. */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        ThreadUtil.runOnMainThread(runnable)
    }

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        ThreadUtil.runOnMainThread(runnable)
    }

    /** Queues [runnable] on the main thread after [delay] ms. */
    @JvmStatic
    fun postDelayed(delay: Long, runnable: Runnable) {
        mainHandler.postDelayed(runnable, delay)
    }

    @JvmStatic
    fun runOnUi(runnable: Runnable) = ThreadUtil.runOnMainThread(runnable)

    @JvmStatic
    fun runOnMain(runnable: Runnable) = ThreadUtil.runOnMainThread(runnable)

    /** Queues [runnable] on the main thread. */
    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /** Runs [runnable] on the background pool. */
    @JvmStatic
    fun execute(runnable: Runnable) = executor.execute(runnable)

    /** Drops [runnable] if it is still waiting on the main thread. */
    @JvmStatic
    fun cancel(runnable: Runnable) = mainHandler.removeCallbacks(runnable)

    @JvmStatic
    fun executeOnMain(runnable: Runnable) = ThreadUtil.runOnMainThread(runnable)
}
