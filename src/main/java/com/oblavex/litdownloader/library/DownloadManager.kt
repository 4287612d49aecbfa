package com.oblavex.litdownloader.library

import android.content.Context
import android.net.Uri
import android.util.SparseArray
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/** A download that failed: an HTTP status other than 2xx, or an I/O failure; [code] is its DownloadErrors code (0 when none was given). */
class DownloadException(message: String, cause: Throwable? = null) : Exception(message, cause) {
    @JvmField
    var code: Int = 0

    constructor(code: Int, message: String) : this(message) {
        this.code = code
    }
}

/** The downloader's failure codes (above 8192; lower codes are not failures) and their texts. */
object DownloadErrors {
    const val HTTP_STATUS = 8193
    const val IO_FAILURE = 8194

    @JvmField
    val messages: SparseArray<String> = SparseArray<String>().apply {
        put(HTTP_STATUS, "the server answered with a status other than 2xx")
        put(IO_FAILURE, "the connection or the target file failed")
    }
}

/** One download as the downloader runs it; [tag] is the request it serves, handed to the result callback. */
class DownloadRunner(@JvmField val tag: DownloadTask)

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

    /** The target file as a Uri (null until into() set one). */
    val fileUri: Uri?
        get() = file?.let { Uri.fromFile(it) }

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
    // Files go where the setting ofo.media points, when it is given (the media hosts in the code stay).
    private val client by lazy { OkHttpClient.Builder().addInterceptor(com.sylabex.ApplicationModule.MediaHostInterceptor()).build() }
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
                    if (!response.isSuccessful) throw DownloadException(DownloadErrors.HTTP_STATUS, "HTTP ${response.code} for ${task.url}")
                    target.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                }
                adapter.onProgress(task.url)
            } catch (e: DownloadException) {
                error = e
            } catch (e: IOException) {
                error = DownloadException("Download failed: ${task.url}", e).apply { code = DownloadErrors.IO_FAILURE }
            }
            adapter.onResult(error, Uri.fromFile(target), task.url, task)
        }
    }
}
