/*
 * Processes finished downloads. For each result it decodes a JSON map stored under the task's
 * "_o_data_" header and ignores files outside the downloader's path. It then drops the original
 * URL from the downloader's pending set. On success it checks the MD5 on an IO coroutine before
 * notifying the listener. On failure it deletes the file and clears the zip and cached index page
 * linked to the id.
 */
package com.oblavex.litdownloader

import android.net.Uri
import com.blankj.utilcode.util.EncryptUtils
import com.google.gson.reflect.TypeToken
import com.oblavex.litdownloader.library.DownloadAdapter
import com.oblavex.litdownloader.library.DownloadException
import com.oblavex.litdownloader.library.DownloadTask
import com.sylabex.multiple.web.WebFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.util.ToastAndJsonUtils
import java.io.File

internal class DownloadResultAdapter(
    val downloader: SimpleDownloader,
    val listener: DownloadCallback?
) :
    DownloadAdapter() {

    override fun onProgress(url: String) {
    }

    override fun onResult(e: DownloadException?, uri: Uri, url: String, extra: DownloadTask): Boolean {
        val type = object : TypeToken<Map<String?, String?>?>() {}.type
        val extraData: Map<String?, String?> =
            downloader.gson.fromJson(extra.headers["_o_data_"] as String?, type)
        // A missing fileName is not skipped, because the path check below falls back to true.
        val fileName = extraData["fileName"] as String?
        // Results for files outside this downloader's path are not handled here
        if (!(fileName?.contains(downloader.path) ?: true)) {
            return false
        }

        val id = extraData["id"] as String?
        val originalUrl = extraData["url"] as String?
        val md5 = extraData["md5"] as String?

        val path = uri.path
        if (e == null) {
            downloader.pending.remove(originalUrl)
            // Hashing the whole file runs off the calling thread, so onResult returns before the
            // listener is called.
            GlobalScope.launch(Dispatchers.IO) {
                if (md5 != null && md5.isNotEmpty()) {
                    val localMd5 = EncryptUtils.encryptMD5File2String(File(path))
                    // The comparison ignores case; on a mismatch the listener is not called and
                    // nothing reports the failure.
                    if (localMd5.lowercase() != md5.lowercase()) {
                        return@launch
                    }
                }

                // Null file names or paths reach the listener as empty strings.
                listener?.onResult(fileName ?: "", path ?: "", extraData)
            }
        } else {
            downloader.pending.remove(originalUrl)
            com.blankj.utilcode.util.FileUtils.delete(fileName)
            if (listener != null) {
                // Cleanup runs only when a listener is set and the id has stored extras.
                val args = WebFetcher.extrasByKey[id ?: ""]
                if (args != null) {
                    handlerAction(args)
                }
            }
        }
        return true
    }

    private fun handlerAction(params: Map<String, Any?>) {
        ToastAndJsonUtils.deleteRecursively(params["zipFile"] as String?)
        (params["name"] as String?)?.let {
            WebFetcher.cacheStore.removeValueForKey("/$it/index.html")
        }
    }
}
