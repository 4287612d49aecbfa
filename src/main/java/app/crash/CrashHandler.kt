/*
 * Installs as an uncaught-exception handler. It walks the throwable's cause chain, and as soon as
 * any stack frame passes LiveDataUtils.isAppFrame, it passes the original throwable to f_2.J and
 * to d_2.e with the CrashReport type. Whether or not that happened, it then hands the crash to the
 * wrapped default handler, if there is one.
 */
package app.crash

import com.bumptech.glide.f_2
import com.bumptech.glide.load.resource.bitmap.I_2
import com.facebook.appevents.cloudbridge.d_2
import com.facebook.internal.instrument.InstrumentData
import com.sylabex.ofo.util.LiveDataUtils

/**
 * A crash interceptor
 */
class CrashHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        e?.let {
            var cause: Throwable? = it
            var seen: Throwable? = null
            // Report once when any frame in the cause chain passes the check
            chain@ while (cause != null && seen !== cause) {
                for (trace in cause.stackTrace) {
                    if (LiveDataUtils.isAppFrame(trace)) {
                        f_2.J(it)
                        d_2.e(it, InstrumentData.Type.CrashReport)
                            .b()
                        break@chain
                    }
                }
                // Keeping the previous throwable ends the walk when a throwable names itself as
                // its own cause.
                seen = cause
                cause = cause.cause
            }
        }
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        var instance: CrashHandler? = null
        val reporter = I_2()
    }
}
