/*
 * Base storage rooted at path, whose directory is created if missing whenever a subclass is
 * constructed.
 */
package com.oblavex.litdownloader



import java.util.LinkedHashSet

import com.blankj.utilcode.util.FileUtils

abstract class DownloadStorage(val path: String) {

    init {
        FileUtils.createOrExistsDir(FileUtils.getFileByPath(path))
    }

    var callback: DownloadCallback? = null
    val pending = LinkedHashSet<String?>()
}
