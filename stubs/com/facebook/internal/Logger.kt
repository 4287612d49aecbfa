// The Facebook SDK's logger: log writes a formatted line under the tag when that logging behaviour
// is on (debug builds of the SDK; here: the platform log at debug level).
package com.facebook.internal

import android.util.Log
import com.facebook.LoggingBehavior

class Logger {
    companion object {
        @JvmStatic
        fun log(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
            Log.d(tag, String.format(format, *args))
        }
    }
}
