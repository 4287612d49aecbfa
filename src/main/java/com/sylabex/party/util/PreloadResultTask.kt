package com.sylabex.party.util

import android.text.TextUtils
import app.thread.ThreadUtil
import com.blankj.utilcode.util.FileUtils
import com.sylabex.ofo.util.DelegatingRunnable
import com.sylabex.ofo.util.LogUtils
import java.io.File
import java.util.Locale

/**
 * A finished preload, checked off the main thread: a file whose md5 differs from the one asked for
 * is deleted and nothing is announced; a temp download ([downloadedPath] != [fileName]) is moved
 * to its final path. Then, on the main thread (DelegatingRunnable kind 4), the waiting views and
 * the preload listeners get the file and a ResourceReadyEvent is posted for [id].
 */
class PreloadResultTask(
    private val listener: PreloadDownloadListener,
    private val md5: String?,
    private val downloadedPath: String,
    private val fileName: String,
    private val id: String,
) : Runnable {

    override fun run() {
        if (!TextUtils.isEmpty(md5)) {
            val actual = FileUtils.getFileMD5ToString(File(downloadedPath))
            if (!md5!!.lowercase(Locale.ROOT).equals(actual.lowercase(Locale.ROOT))) {
                LogUtils.logObject("preload md5 mismatch: $id", "DataPreLoader")
                FileUtils.delete(downloadedPath)
                return
            }
        }
        if (downloadedPath != fileName) {
            val moved = FileUtils.copy(File(downloadedPath), File(fileName))
            FileUtils.delete(downloadedPath)
            if (!moved) return
        }
        ThreadUtil.post(DelegatingRunnable(listener, 4, id, fileName))
    }
}
