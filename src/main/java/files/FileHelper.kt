package files

import java.io.File

/** File helpers of the downloader. */
object FileHelper {
    /** Deletes the regular file at [path]; a missing path or a directory is left alone. */
    @JvmStatic
    fun delete(path: String): Boolean {
        val file = File(path)
        return file.isFile && file.delete()
    }
}
