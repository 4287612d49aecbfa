package files

import java.io.File

/** File helpers for the app's own directories. */
object FileUtils {
    /** Deletes the file or directory at [path] with everything under it; true when nothing is left. */
    @JvmStatic
    fun deleteRecursively(path: String): Boolean = File(path).deleteRecursively()
}
