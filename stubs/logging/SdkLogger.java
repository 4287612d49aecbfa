// Stand-in for the Facebook SDK's logger: formats the message and writes it to the platform log
// under the given tag.
package logging;

import android.util.Log;
import com.facebook.LoggingBehavior;

public final class SdkLogger {
    private SdkLogger() {
    }

    public static void log(LoggingBehavior behavior, String tag, String format, Object... args) {
        Log.d(tag, "[" + behavior + "] " + String.format(format, args));
    }
}
