// Stand-in for the Facebook SDK's crash handler under the short name the code calls: it hands each uncaught exception
// to the first commit's copy of that handler (app.crash.CrashHandler: a crash report when an app frame is in its
// causes, then the handler it replaced). d is the lock around installing it, e the installed one.
package i2

class a(previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler by app.crash.CrashHandler(previous) {
    companion object {
        @JvmField val d = Any()
        @JvmField var e: a? = null
    }
}
