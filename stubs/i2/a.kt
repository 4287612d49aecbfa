// Stand-in for the Facebook SDK's crash handler under the short name the code calls: it logs an
// uncaught exception and hands it on to the handler it replaced. d is the lock around installing
// it, e the installed one.
package i2

import android.util.Log

class a(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        Log.e("CrashHandler", "uncaught in ${thread.name}", error)
        previous?.uncaughtException(thread, error)
    }

    companion object {
        @JvmField val d = Any()
        @JvmField var e: a? = null
    }
}
