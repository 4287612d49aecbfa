package com.oblavex.litdownloader

import android.text.TextUtils

import com.sylabex.multiple.web.WebFetcher
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.unzipFile

import files.FileHelper

import java.io.File

/**
 * Unpacks the archive named by the zipFile extra into WebFetcher.path. It logs the task id, target
 * name and entry count, and it deletes the archive whether the unzip succeeds or throws.
 */
internal fun onResultZipCoroutine(
    adapter: DownloadResultAdapter,
    id: String?,
    fileName: String,
    extraParam: Map<String, String>
) {
    // Without a listener nothing is unzipped, and the archive stays.
    if (adapter.listener == null) return
    // A null id appears as empty text in the log.
    val taskID = id ?: ""
    var zipFile = ""
    val formalFile = File(fileName)
    val extra = extraParam
    extra["zipFile"]?.let {
        zipFile = it
    }
    val toFileName = extra["name"]
    if (zipFile.isNotEmpty() && !TextUtils.isEmpty(zipFile)) {
        val zipFileObj = File(zipFile)
        if (zipFileObj.exists() && zipFileObj.isFile) {
            try {
                val destDir = WebFetcher.path
                val fileList = unzipFile(zipFile, destDir)
                val message = "task >>> $taskID, $toFileName , unZip file to destDir , file size >>> ${fileList.size}"
                if (!TextUtils.isEmpty(message)) {
                    LogUtils.log(3, 2, "WebFetcher", message)
                }
            } catch (e: Exception) {
                LogUtils.logError("WebFetcher", "unzipFile fail >>> ${e.message}")
            } finally {
                // The archive is deleted even after a failed unzip, so it cannot be retried from
                // this path.
                FileHelper.delete(zipFile)
            }
        }
    }
}
