/*
 * Finishes a downloaded file in three steps. When an MD5 is given, the file is checked, and a
 * mismatch deletes it and stops. When the downloader uses a temp suffix, the temp file is copied
 * to the final name and the leftover copies are removed. Finally the _extra JSON in param is
 * parsed and passed, with the final name, to onResultZipCoroutine on the IO dispatcher.
 */
package com.oblavex.litdownloader

import android.text.TextUtils

import com.blankj.utilcode.util.FileUtils

import java.io.File
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun onResultCoroutine(
    scope: CoroutineScope,
    downloader: SimpleDownloader,
    adapter: DownloadResultAdapter,
    md5: String?,
    tempOrFormalFileName: String,
    fileName: String,
    param: Map<String, String>,
    id: String?
) {
    if (!TextUtils.isEmpty(md5)) {
        val cur = FileUtils.getFileMD5ToString(File(tempOrFormalFileName))
        // Both digests are lowercased so hex case is ignored. The !! holds because
        // TextUtils.isEmpty treats null as empty.
        if (!TextUtils.equals(md5!!.lowercase(Locale.getDefault()), cur.lowercase(Locale.getDefault()))) {
            FileUtils.delete(tempOrFormalFileName)
            return
        }
    }
    if (downloader.useTempSuffix) {
        val tempFile = FileUtils.getFileByPath(tempOrFormalFileName)
        val formalFile = FileUtils.getFileByPath(fileName)
        // A null temp file counts as a failed copy, which leaves every file in place.
        val copySuccess = tempFile?.let {
            // copy handles both directories and regular files.
            FileUtils.copy(it, formalFile)
        } ?: false
        if (copySuccess) {
            FileUtils.delete(tempOrFormalFileName)
            val oldName = downloader.addTempSuffix(fileName)
            // The suffixed name is deleted only when it differs from the temp file that was
            // already removed.
            if (oldName != tempOrFormalFileName) {
                FileUtils.delete(oldName)
            }
        }
    }
    val extra = downloader.gson.fromJson<Map<String, String>>(param["_extra"], ExtraParamToken().type)
    // This returns at once, and the unzip runs later on an IO thread.
    scope.launch(Dispatchers.IO) {
        onResultZipCoroutine(adapter, id, fileName, extra)
    }
}
