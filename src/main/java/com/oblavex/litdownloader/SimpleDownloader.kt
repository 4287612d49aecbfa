/*
 * Builds temporary download file names for a storage rooted at a path, and holds the Gson that
 * decodes task metadata.
 */
package com.oblavex.litdownloader

import com.google.gson.Gson

internal class SimpleDownloader(path: String) : DownloadStorage(path) {

    val useTempSuffix: Boolean = true

    fun addTempSuffix(fileName: String): String {
        if (!useTempSuffix) return fileName
        val index = fileName.lastIndexOf("/")
        val lastName = StringBuilder(fileName.substring(index))
        val dotIndex = lastName.indexOf(".")
        // The marker goes before the first dot of the last segment, so "/a/b.tar.gz" becomes
        // "/a/b_temp.tar.gz".
        lastName.insert(if (dotIndex == -1) lastName.length else dotIndex, "_temp")
        return fileName.substring(0, index) + lastName
    }

    val tag: String = "SimpleDownloader"
    val gson = Gson()
}
