package util

import java.io.Closeable
import java.io.IOException

object IoUtil {
    /** Closes [closeable], ignoring a failure to close. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
