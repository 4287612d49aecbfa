package com.oblavex.litdownloader.library

import android.content.Context
import android.net.Uri
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/** A download that failed: an HTTP status other than 2xx, or an I/O failure. */
class DownloadException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** The callbacks of one download; onResult tells whether the result was handled. */
abstract class DownloadAdapter {
    open fun onProgress(url: String) {}

    abstract fun onResult(e: DownloadException?, uri: Uri, url: String, extra: DownloadTask): Boolean
}

/**
 * One download of [url] into a file. tag() keeps the caller's data in headers under "_o_data_",
 * where the result callback reads it back.
 */
class DownloadTask(val url: String) {
    val headers = HashMap<String, Any?>()
    var file: File? = null
        private set

    fun into(file: File): DownloadTask = apply { this.file = file }

    fun tag(data: String): DownloadTask = apply { headers[TAG_KEY] = data }

    fun start(adapter: DownloadAdapter) = DownloadManager.enqueue(this, adapter)

    companion object {
        const val TAG_KEY = "_o_data_"
    }
}

/** Downloads files one after another on a background thread, over OkHttp. */
object DownloadManager {
    private var context: Context? = null
    private val client by lazy { OkHttpClient() }
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun with(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun load(url: String): DownloadTask = DownloadTask(url)

    internal fun enqueue(task: DownloadTask, adapter: DownloadAdapter) {
        executor.execute {
            val target = task.file ?: File(context?.cacheDir, task.url.hashCode().toString())
            var error: DownloadException? = null
            try {
                client.newCall(Request.Builder().url(task.url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw DownloadException("HTTP ${response.code} for ${task.url}")
                    target.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                }
                adapter.onProgress(task.url)
            } catch (e: DownloadException) {
                error = e
            } catch (e: IOException) {
                error = DownloadException("Download failed: ${task.url}", e)
            }
            adapter.onResult(error, Uri.fromFile(target), task.url, task)
        }
    }
}
