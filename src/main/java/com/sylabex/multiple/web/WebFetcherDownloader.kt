/*
 * Builds a SimpleDownloader rooted at WebFetcher.path, after first creating that path's parent
 * directory.
 */
package com.sylabex.multiple.web

import android.text.TextUtils
import com.oblavex.litdownloader.DownloadStorage
import com.oblavex.litdownloader.SimpleDownloader
import java.io.File

internal object WebFetcherDownloader : () -> DownloadStorage {
    override fun invoke(): DownloadStorage {
        var path = WebFetcher.path
        if (!TextUtils.isEmpty(path)) {
            val lastIndex = path.lastIndexOf(File.separator)
            // For example, ".../files/frontCache" becomes ".../files"; a path without a separator
            // becomes empty, and then no directory is made.
            path = if (lastIndex == -1) "" else path.substring(0, lastIndex)
        }
        if (!TextUtils.isEmpty(path)) {
            val baseDir = File(path)
            baseDir.mkdirs()
        }
        return SimpleDownloader(WebFetcher.path)
    }
}
