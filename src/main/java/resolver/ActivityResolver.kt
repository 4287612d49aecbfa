package resolver

import android.util.Log

/** A deferred step run by [execute]; [log] writes the native-library loader's debug lines. */
interface ActivityResolver {
    fun execute(): Any?

    companion object {
        private const val TAG = "NativeLibrary"

        /** Logs [format] filled with [args] (String.format) at debug level. */
        @JvmStatic
        fun log(format: String, vararg args: Any?) {
            Log.d(TAG, String.format(format, *args))
        }
    }
}
