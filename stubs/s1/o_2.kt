// The Facebook SDK's logger under the short name the code calls: v writes a formatted line under
// the tag when that logging behaviour is on (debug builds of the SDK; here: the platform log at
// debug level).
package s1

import android.util.Log
import com.facebook.LoggingBehavior

object o_2 {
    @JvmStatic
    fun v(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
        Log.d(tag, String.format(format, *args))
    }
}
