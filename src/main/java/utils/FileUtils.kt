package utils

import java.io.File

/** File helpers of the web cache. */
object FileUtils {
    /** Deletes the file or directory at [path] with all it holds; true when nothing is left. */
    @JvmStatic
    fun deleteRecursively(path: String): Boolean = File(path).deleteRecursively()

    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
}
