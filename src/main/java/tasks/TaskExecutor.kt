package tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs work off the main thread, or later on it. */
object TaskExecutor {
    private val main = Handler(Looper.getMainLooper())
    private val background: ExecutorService = Executors.newCachedThreadPool()

    /** Runs [task] on a background thread. */
    @JvmStatic
    fun execute(task: Runnable) {
        background.execute(task)
    }

    /** Runs [block] on the main thread after [delayMillis] ms. */
    @JvmStatic
    fun postDelayed(delayMillis: Long, block: () -> Unit) {
        main.postDelayed(block, delayMillis)
    }
}
