package app.task

/**
 * Work handed to a background executor, picked by [kind]. Kind 15 flushes the buffered log lines
 * to the log file, so an upload that follows sends them too.
 */
class BackgroundTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            15 -> com.dianping.logan.Logan.a()
        }
    }
}
