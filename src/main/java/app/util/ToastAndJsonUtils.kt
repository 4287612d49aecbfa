/*
 * Combines a ZXing Writer base for one-dimensional barcodes with a companion of unrelated helpers.
 * encode asks the subclass for a module pattern through encodeModules, adds a quiet margin, scales
 * the pattern to the requested width and paints full-height bars into a BitMatrix. fillRuns writes
 * alternating run lengths into such a pattern. The companion shows custom toasts, gzips and
 * gunzips strings, deletes directory trees, reads and writes Gson JsonElements, resolves content
 * Uris to file paths, lazily creates a main-thread executor, caches the process name and resolves
 * the sender of a party chat message.
 */
package app.util

import android.app.ActivityManager
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.InputEvent
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.concurrent.futures.h_2
import androidx.work.impl.utils.futures.g_2
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.sylabex.OfoApp
import com.sylabex.R
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.ChatMessage
import dnscache.CachedDnsResult
import dnscache.DnsResult
import measurement.MeasurementQuery
import measurement.MeasurementRequest
import measurement.MeasurementResponse
import toast.ToastContextWrapper
import toast.ToastWrapper
import tracker.ActivityTracker
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Method
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

abstract class ToastAndJsonUtils : Writer {

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>?
    ): BitMatrix {
        // Empty contents and negative sizes are rejected, while a width or height of zero is
        // allowed and enlarged below.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        } else if (width >= 0 && height >= 0) {
            var sidesMargin: Int = getDefaultMargin()
            if (hints != null) {
                if (hints.containsKey(EncodeHintType.MARGIN)) {
                    // The hint is read through toString, so an Integer or a numeric String both
                    // work, and a non-numeric value throws NumberFormatException.
                    sidesMargin = hints[EncodeHintType.MARGIN]!!.toString().toInt()
                }
            }
            val code = encodeModules(contents)
            val inputWidth = code.size
            // The margin is counted once in the total width, and the centring below splits the
            // leftover space between both sides.
            val matrixWidth: Int = inputWidth + sidesMargin
            val outputWidth = Math.max(width, matrixWidth)
            // A height of zero becomes 1, so the matrix always has at least one row.
            val outputHeight = Math.max(1, height)
            // Example: width 300, 95 modules and margin 10 give matrixWidth 105, multiple 300/105
            // = 2 and leftPadding (300 - 190) / 2 = 55. A width below 105 gives outputWidth 105
            // and multiple 1.
            val multiple = outputWidth / matrixWidth
            val leftPadding = (outputWidth - inputWidth * multiple) / 2

            return BitMatrix(outputWidth, outputHeight).also {
                var outputX = leftPadding
                for (inputX in 0 until inputWidth) {
                    if (code[inputX]) {
                        // Each true module becomes a bar multiple pixels wide over the full
                        // height, and false modules stay unset as white space.
                        it.setRegion(outputX, 0, multiple, outputHeight)
                    }
                    outputX += multiple
                }
            }
        } else {
            throw IllegalArgumentException("Negative size is not allowed. Input: ${width}x${height}")
        }
    }

    /**
     * Must return one entry per module, where true marks a bar. Its length is the inputWidth that
     * encode scales.
     */
    abstract fun encodeModules(contents: String): BooleanArray

    /**
     * Subclasses may override this. A MARGIN hint passed to encode takes precedence over it.
     */
    open fun getDefaultMargin(): Int {
        // Default empty space, used when no hints are specified
        return 10
    }

    open fun getName(): String? {
        return null
    }

    open fun getDescription(): String? {
        return null
    }

    /**
     * The abstract members from here on are only declared in this class, so every concrete
     * subclass must implement them.
     */
    abstract fun setWorkWaiterNext(waiter: g_2?, next: g_2?)

    abstract fun putDnsResult(query: org.minidns.dnsmessage.c_2?, result: DnsResult?)

    abstract fun setFutureWaiterThread(waiter: androidx.concurrent.futures.g_2?, thread: Thread?)

    abstract fun setWorkWaiterThread(waiter: g_2?, thread: Thread?)

    abstract suspend fun registerUriWithEvent(uri: Uri, inputEvent: InputEvent?): Any?

    abstract suspend fun registerUri(uri: Uri): Any?

    abstract suspend fun submitMeasurementRequest(request: MeasurementRequest): Any?

    abstract suspend fun submitMeasurementResponse(response: MeasurementResponse): Any?

    abstract fun compareAndSetFutureListener(
        future: h_2?,
        expect: androidx.concurrent.futures.c_2?,
        update: androidx.concurrent.futures.c_2?
    ): Boolean

    abstract fun compareAndSetWorkListener(
        future: androidx.work.impl.utils.futures.h_2?,
        expect: androidx.work.impl.utils.futures.c_2?,
        update: androidx.work.impl.utils.futures.c_2?
    ): Boolean

    abstract fun compareAndSetFutureValue(future: h_2?, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetWorkValue(
        future: androidx.work.impl.utils.futures.h_2?,
        expect: Any?,
        update: Any?
    ): Boolean

    abstract fun compareAndSetFutureWaiter(
        future: h_2?,
        expect: androidx.concurrent.futures.g_2?,
        update: androidx.concurrent.futures.g_2?
    ): Boolean

    abstract fun compareAndSetWorkWaiter(
        future: androidx.work.impl.utils.futures.h_2?,
        expect: g_2?,
        update: g_2?
    ): Boolean

    abstract suspend fun runMeasurementQuery(query: MeasurementQuery): Any?

    abstract suspend fun fetchMeasurementState(): Any?

    abstract fun lookupDnsResult(query: org.minidns.dnsmessage.c_2?): CachedDnsResult?

    abstract fun getCount(): Int

    abstract fun isEnabled(): Boolean

    abstract fun setFutureWaiterNext(
        waiter: androidx.concurrent.futures.g_2?,
        next: androidx.concurrent.futures.g_2?
    )

    companion object {

        // Volatile so that the double-checked locking in getMainHandler publishes a fully built
        // executor to other threads.
        @JvmField
        @Volatile
        var mainHandler: MainThreadExecutor? = null

        // When set, the next showCustomToast call is swallowed and the flag is cleared, so exactly
        // one toast is suppressed.
        var skipNextToast: Boolean = false

        // An empty value means "not yet known" to getProcessName, so an empty lookup result is
        // retried on the next call.
        private var cachedProcessName: String? = ""

        // Filled on the first pid lookup and reused afterwards, so later changes to the running
        // process list are not seen.
        private var runningProcesses: List<ActivityManager.RunningAppProcessInfo>? = null

        // Falls back to the top activity when context is null. An unknown string id prints the
        // stack trace and leaves label null, which showCustomToast ignores.
        @JvmStatic
        fun showToastById(context: Context?, stringId: Int) {
            val ctx = context ?: ActivityTracker.topActivity()
            ctx?.let {
                val label = try {
                    it.getString(stringId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                showCustomToast(it, label, 0, true, false)
            }
        }

        // Uses the same defaults as showToastById: no drawable, adjustBounds true and no centring.
        @JvmStatic
        fun showToast(context: Context?, label: String?) {
            showCustomToast(context, label, 0, true, false)
        }

        fun showCustomToast(
            context: Context?,
            label: String?,
            drawableId: Int,
            adjustBounds: Boolean,
            isGravityCenter: Boolean
        ) {
            if (skipNextToast) {
                skipNextToast = false
                return
            }
            // The context only decides whether to show anything. The toast itself is always built
            // from OfoApp.instance.
            val currentActivity = context ?: LiveDataUtils.currentActivity()
            if (TextUtils.isEmpty(label) || currentActivity == null) {
                return
            }
            val appContext = OfoApp.instance
            // Requires OfoApp.instance to be set. label is known to be non-empty at this point
            // because of the check above.
            val toast = Toast.makeText(appContext!!, label!!, Toast.LENGTH_SHORT)
            ToastWrapper.setContext(toast.view, ToastContextWrapper(appContext))
            val customToast = ToastWrapper(appContext, toast)
            val tvMessage =
                LayoutInflater.from(OfoApp.instance)
                    .inflate(R.layout.layout_custom_toast, null) as TextView
            tvMessage.text = label
            customToast.setView(tvMessage)
            if (isGravityCenter) {
                customToast.setGravity(Gravity.CENTER, 0, 0)
            }
            // With adjustBounds false, any compound drawable is cleared and drawableId is ignored.
            if (!adjustBounds) {
                tvMessage.setCompoundDrawables(null, null, null, null)
                customToast.show()
                return
            }
            // A drawableId of 0 means no icon. Otherwise the drawable is given its intrinsic
            // bounds, because setCompoundDrawables draws nothing without them, and it is placed at
            // the left of the text.
            if (drawableId != 0) {
                val drawable = OfoApp.instance!!.getDrawable(drawableId)
                drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                tvMessage.setCompoundDrawables(drawable, null, null, null)
            }
            customToast.show()
        }

        // Null or empty input returns null rather than an empty archive. Kotlin's toByteArray
        // encodes as UTF-8, which matches the UTF-8 decoding in gunzip.
        fun gzip(content: String?): ByteArray? {
            if (content == null || content.isEmpty()) {
                return null
            }
            val out = ByteArrayOutputStream()
            try {
                val outputStream: OutputStream = GZIPOutputStream(out)

                outputStream.write(content.toByteArray())
                // Closing writes the gzip trailer. If an IOException occurs, the bytes written so
                // far are still returned.
                outputStream.close()
            } catch (e: IOException) {
                LogUtils.logError("gzip compress error.", e.message)
            }
            return out.toByteArray()
        }

        // Null or empty input returns null, and so does data that fails to decompress, after the
        // error is logged.
        fun gunzip(content: ByteArray?): String? {
            if (content == null || content.isEmpty()) return null
            val out = ByteArrayOutputStream()
            val `in` = ByteArrayInputStream(content)
            try {
                GZIPInputStream(`in`).use { ginzip ->
                    val buffer = ByteArray(256)
                    var offset: Int = -1
                    // read returns -1 at end of stream. Each pass copies up to 256 decompressed
                    // bytes into out.
                    while (ginzip.read(buffer).also { offset = it } >= 0) {
                        out.write(buffer, 0, offset)
                    }
                    return out.toString("UTF-8")
                }
            } catch (e: IOException) {
                LogUtils.logError("gzip compress error.", e.message)
            }

            return null
        }

        // An empty path or a missing file counts as success. For a directory, the results of
        // deleting its children are ignored, and the return value only reports whether the
        // directory itself was removed, which fails if any child is still left.
        fun deleteRecursively(fileOrDirectory: String?): Boolean {
            if (TextUtils.isEmpty(fileOrDirectory)) {
                return true
            }
            val file = File(fileOrDirectory)
            if (!file.exists()) return true
            if (file.isFile) {
                return file.delete()
            }
            if (file.isDirectory) {
                // When the directory cannot be listed, deleting it directly is the only remaining
                // attempt.
                val files = file.listFiles() ?: return file.delete()
                for (childFile in files) {
                    if (childFile.isFile) {
                        childFile.delete()
                    } else if (childFile.isDirectory) {
                        deleteRecursively(childFile.absolutePath)
                    }
                }
                return file.delete()
            }
            return false
        }

        fun parseJsonElement(reader: JsonReader): JsonElement {
            var isEmpty = true
            return try {
                // peek tells empty input apart from truncated input: EOF before the first token
                // becomes JsonNull, while EOF after it becomes a JsonSyntaxException.
                reader.peek()
                isEmpty = false
                TypeAdapters.JSON_ELEMENT.read(reader)
            } catch (e: EOFException) {
                if (isEmpty) JsonNull.INSTANCE else throw JsonSyntaxException(e)
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }

        fun writeJsonElement(jsonElement: JsonElement?, writer: JsonWriter?) {
            TypeAdapters.JSON_ELEMENT.write(writer, jsonElement)
        }

        // Writes alternating values from index pos, starting with stop, and returns the total
        // count written. Example: src [2,1,3] with stop true writes T T F T T T and returns 6.
        // target must have room for pos plus that sum.
        fun fillRuns(target: BooleanArray, pos: Int, src: IntArray, stop: Boolean): Int {
            var dst: Boolean
            var idx = pos
            dst = stop
            var sum: Int = 0
            var i = 0
            val runCount = src.size
            while (i < runCount) {
                val run = src[i]
                for (k in 0 until run) {
                    target[idx++] = dst
                }
                sum += run
                dst = !dst
                ++i
            }
            return sum
        }

        // Queries only the _data column and returns its value from the first row. It returns null
        // when there is no cursor or no rows, and the cursor is closed in every case.
        fun getDataColumn(
            context: Context,
            uri: Uri?,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            val column = "_data"
            val projection = arrayOf(column)
            try {
                cursor = context.contentResolver.query(
                    uri!!, projection,
                    selection, selectionArgs, null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(columnIndex)
                }
            } finally {
                cursor?.close()
            }
            return null
        }

        fun getFilePathFromUri(context: Context, uri: Uri): String? {
            var selection: String? = null
            var selectionArgs: Array<String>? = null
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if ("com.android.externalstorage.documents" == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // A document id such as "primary:DCIM/a.jpg" becomes the external storage
                    // directory plus "/DCIM/a.jpg". Any other volume name returns null.
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]
                    return if ("primary".equals(
                            type,
                            ignoreCase = true
                        )
                    ) {
                        Environment.getExternalStorageDirectory()
                            .toString() + "/" + split[1]
                    } else {
                        null
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    val id = DocumentsContract.getDocumentId(uri)
                    // A "raw:" id already holds a path, so the 4-character prefix is dropped. Any
                    // other id must be numeric, or null is returned.
                    if (id.startsWith("raw:")) return id.substring(4)
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        id.toLongOrNull() ?: return null
                    )
                    return getDataColumn(context, contentUri, null, null)
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]
                    var contentUri: Uri? = null
                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    selection = "_id=?"
                    selectionArgs = arrayOf(
                        split[1]
                    )
                    // A media type other than image, video or audio leaves contentUri null, so
                    // null is returned before any query is made.
                    return getDataColumn(context, contentUri ?: return null, selection, selectionArgs)
                }
            } else {
                // Non-document Uris are handled by scheme. Content Uris are queried directly,
                // except the Photos authority, where the last path segment is returned. File Uris
                // return their path.
                if ("content".equals(uri.scheme, ignoreCase = true)) {
                    return if ("com.google.android.apps.photos.content" == uri.authority) {
                        uri.lastPathSegment
                    } else getDataColumn(context, uri, null, null)
                } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                    return uri.path
                }
            }
            return null
        }


        // Double-checked locking creates a single executor on the main looper, even when several
        // threads call this at once.
        fun getMainHandler(): MainThreadExecutor? {
            if (mainHandler == null) {
                synchronized(ToastAndJsonUtils::class.java) {
                    if (mainHandler == null) {
                        mainHandler = MainThreadExecutor(Looper.getMainLooper())
                    }
                }
            }
            return mainHandler
        }

        // Tries three sources in order and stops at the first non-empty one:
        // Application.getProcessName on API 28 and above, then ActivityThread.currentProcessName
        // through reflection, then the running process whose pid matches this one.
        fun getProcessName(context: Context): String? {
            if (!TextUtils.isEmpty(cachedProcessName)) {
                return cachedProcessName
            }
            cachedProcessName =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Application.getProcessName()
                } else {
                    ""
                }
            if (!TextUtils.isEmpty(cachedProcessName)) {
                return cachedProcessName
            }
            cachedProcessName = try {
                val clazz = Class.forName("android.app.ActivityThread", false, Application::class.java.getClassLoader())
                val method: Method = clazz.getDeclaredMethod("currentProcessName")
                method.setAccessible(true)
                val result: Any? = method.invoke(null)
                // A result that is not a String becomes empty, so the lookup moves on to the
                // process-list source.
                if (result is String) result as String? else ""
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                ""
            }
            if (!TextUtils.isEmpty(cachedProcessName)) {
                return cachedProcessName
            }
            val pid = Process.myPid()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            var result: String? = ""
            if (activityManager != null) {
                // The list is fetched once, so later calls compare against that first snapshot.
                if (runningProcesses == null) {
                    runningProcesses = activityManager.runningAppProcesses
                }
                if (runningProcesses != null) {
                    val iterator: Iterator<*> = runningProcesses!!.iterator()
                    while (iterator.hasNext()) {
                        val processInfo = iterator.next() as ActivityManager.RunningAppProcessInfo
                        if (processInfo.pid == pid) {
                            result = processInfo.processName
                            break
                        }
                    }
                }
            }
            // An empty result is stored as well, but because empty means unknown, the next call
            // repeats the whole lookup.
            cachedProcessName = result
            return result
        }

        /**
         * Returns the sender's user info of a party message.
         */
        fun resolveUserInfo(message: ChatMessage, userInfo: UserInfo?): UserInfo? {
            // With the server flag on, the result comes only from the current session's pending
            // state, passing virtual_uid or null. It is null when there is no session or no
            // pending state, and the local fallback below is never reached.
            if (AppConfigManager.getAppConfig().enable_party_user_use_server) {
                return if (userInfo != null) {
                    PartyModel.getInstance().currentSession?.pendingState?.resolveUserInfo(message, userInfo.virtual_uid)
                } else {
                    PartyModel.getInstance().currentSession?.pendingState?.resolveUserInfo(message, null)
                }
            } else if (userInfo != null) {
                return userInfo
            }
            // Without a from user, the JSON in params["info"] is parsed and stored back on the
            // message, so later calls reuse it. If there is no from user and no info, the result
            // is null.
            val fromUser = message.from
            if (fromUser == null) {
                val userStr = message.params["info"]
                userStr?.let {
                    val parsed = JsonUtils.gson.fromJson(it, UserInfo::class.java)
                    message.from = parsed
                    return parsed
                }
            }
            return fromUser
        }
    }
}
