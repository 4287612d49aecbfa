// Stand-in for Sentry replay's named executor task under the short name the code builds: runs
// [task] and, when it throws, logs the failure under [taskName] instead of letting it reach the
// executor's thread.
package io.sentry.android.replay.util

class i_2(private val taskName: String, private val task: Runnable) : Runnable {
    override fun run() {
        try {
            task.run()
        } catch (e: Throwable) {
            android.util.Log.e("SentryReplay", "Failed to execute task $taskName", e)
        }
    }
}
