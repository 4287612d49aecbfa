/*
 * Uploads one log file by HTTP POST, then updates the LoganThread that callback targets. sendFile
 * checks that logInfo, logInfo.d and logInfo.e are present and opens the file named by e. It hands
 * the file to upload and afterwards always calls resetPending. upload buffers the whole file,
 * posts it with the stored headers and reads the body on a 2xx status. When listener is set, it
 * logs the status and body through LogUtils. resetPending runs under a lock on the LoganThread.
 */
package com.dianping.logan

import android.text.TextUtils
import androidx.core.app.k_2
import app.dispatch.MultiCallback
import app.support.MultiHelper
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ranking.ToastUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

class SendLogRunnable : Runnable {

    /**
     * url地址
     */
    var url: String? = null
    /**
     * http请求头
     */
    val headers: HashMap<String, String>

    /**
     * upload never calls it; a non-null value only switches on the result log line.
     */
    var listener: MultiCallback? = null
    /**
     * 日志文件实体
     */
    var logInfo: SendAction? = null
    /**
     * Its target must be a LoganThread, or the cast in resetPending throws ClassCastException.
     */
    var callback: MultiHelper? = null

    init {
        headers = HashMap()
    }

    override fun run() {
        sendFile()
    }

    fun sendFile() {
        val logInfo = logInfo
        if (logInfo == null) {
            resetPending()
            return
        }

        // d is checked only for emptiness; the file actually sent is the path in e.
        val filePath = logInfo.d as String?
        if(TextUtils.isEmpty(filePath)){
            resetPending()
            return
        }

        val filePath2 = logInfo.e as String?
        if(TextUtils.isEmpty(filePath2)){
            resetPending()
            return
        }

       val file = File(filePath2)
        try {
            // A missing file is only printed here; resetPending and the .copy deletion below still
            // run.
            upload(url, ToastUtils.wrap(FileInputStream(file), file), headers)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        resetPending()
        // Deletion does not depend on the upload result: a file whose name contains .copy is
        // removed even after a failed post.
        if(file.name.contains(".copy")){
            file.delete()
        }
    }

    fun upload(urlStr: String?, fileStream: FileInputStream, header: HashMap<String, String>) {
        var input: InputStream? = null
        var outStream: OutputStream? = null
        var statusCode = -1
        var connection: HttpURLConnection? = null
        var response: ByteArray? = null
        try {
            // The setting ofo.logUpload, when given, names where the upload goes instead.
            val url = URL(System.getProperty("ofo.logUpload")?.takeIf { it.isNotEmpty() } ?: urlStr)
            // The cast to HttpURLConnection assumes the chosen URL is http or https.
            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection

            for ((key, value) in header) {
                connection.addRequestProperty(key, value)
            }

            // Both values are milliseconds, so connecting and each read wait up to 15 seconds.
            connection.readTimeout = 15000
            connection.connectTimeout = 15000
            connection.doInput = true
            connection.doOutput = true
            connection.requestMethod = "POST"
            outStream = connection.outputStream

            // The whole file is read into memory in 2048-byte chunks before any byte is written,
            // so memory use grows with file size.
            val baos = ByteArrayOutputStream(2048)
            var len: Int
            val bufferSize = 2048
            val buffer = ByteArray(bufferSize)
            while (true) {
                len = fileStream.read(buffer)
                if (len == -1)
                    break
                baos.write(buffer, 0, len)
            }
            val bytes = baos.toByteArray()

            baos.close()
            outStream.write(bytes)
            outStream.flush()
            statusCode = connection.responseCode
            // Integer division keeps the hundreds digit. 204/100 is 2, so the body is read;
            // 304/100 is 3, so response stays null.
            if (statusCode / 100 == 2) {
                val result = ByteArrayOutputStream()
                input = connection.inputStream
                val b = ByteArray(1024)
                while (true) {
                    len = input.read(b)
                    if (len == -1)
                        break
                    result.write(b, 0, len)
                }
                response = result.toByteArray()
            }

            // Each close has its own try, so a failing close still lets the later ones and
            // disconnect run.
            try {
                outStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                if (input != null) {
                    input.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                fileStream.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

            connection.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                outStream?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

            try {
                if (input != null) {
                    input.close()
                }
            } catch (e2: IOException) {
                e2.printStackTrace()
            }

            try {
                fileStream.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

            connection?.disconnect()
        } catch (e: Throwable) {
            try {
                outStream?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

            try {
                if (input != null) {
                    input.close()
                }
            } catch (e2: IOException) {
                e2.printStackTrace()
            }

            try {
                fileStream.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

            connection?.disconnect()
            throw e
        }

        k_2.y("log send completed, http statusCode : ", statusCode, "SendLogDefaultRunnable")
        val listener = listener
        listener?.let {
            var details = ""
            if (response != null) {
                // Empty for non-2xx statuses and for failures, since response is only filled on
                // 2xx.
                details = String(response, Charsets.UTF_8)
            }
            val message = "upload result, httpCode: " + statusCode + ", details: " + details
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("LogUploadHelper") && !TextUtils.isEmpty(text)) {
                LogUtils.log(3, 2, "LogUploadHelper", text)
            }
        }
    }

    /**
     * 清空发送队列
     */
    fun resetPending() {
        val callback = callback
        callback?.apply {
            val logan = target as LoganThread
            // While logan.d is held, t is set to 10002, every entry of u is appended to l and u is
            // emptied, then c is called. Code synchronizing on the same object never sees these
            // steps half-done.
            synchronized(logan.d) {
                logan.t = 10002
                //加入等待队列
                logan.l.addAll(logan.u)
                // u is cleared only after addAll has copied its entries into l, so no entry is
                // dropped between the two steps.
                logan.u.clear()
                logan.c()
            }
        }
    }

}
