// Stand-in for the Facebook SDK's crash handler: it hands each uncaught exception to the first
// commit's copy of that handler (app.crash.CrashHandler: a crash report when an app frame is in its
// causes, then the handler it replaced). lock is the lock around installing it, instance the
// installed one.
package com.facebook.internal.instrument.crashreport

class CrashHandler(previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler by app.crash.CrashHandler(previous) {
    companion object {
        @JvmField val lock = Any()
        @JvmField var instance: CrashHandler? = null
    }
}
