package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.util.Log
import android.view.View
import androidx.emoji2.text.NamedThreadFactory
import androidx.emoji2.text.PackageSignatureHelper
import androidx.emoji2.text.SigningInfoSignatureHelper
import androidx.emoji2.text.flatbuffer.b_2
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import app.core.TaggedHolder
import app.executor.RouterThreadPoolExecutor
import app.shared.EmojiSignatureHelper
import app.shared.PerfLogger
import com.tencent.qgame.animplayer.PointRect
import io.sentry.SentryLevel
import io.sentry.SentryLogLevel
import io.sentry.android.core.L_2
import kotlinx.coroutines.D_2
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Callback used to interact with touch events dispatched to dragged [android.view.View]s:
 * it controls which views can be dragged and how far, and responds to views being released.
 */
abstract class BaseDragCallback {

    /**
     * Called when the drag state has changed.
     *
     * @param state New state
     */
    abstract fun onViewDragStateChanged(state: Int)

    /**
     * Called when the captured view's position changes as the result of a drag or settle.
     *
     * @param changedView View whose position changed
     * @param left        New X coordinate of the left edge of the view
     * @param top         New Y coordinate of the top edge of the view
     */
    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    /**
     * Called when the child view is no longer being actively dragged.
     */
    abstract fun onViewReleased(releasedChild: View?, fXVel: Float, fYVel: Float)

    /**
     * Called to check if the view can be captured for dragging.
     *
     * @param pointerId ID of the pointer touching the view
     * @param child View under the touch event that is about to be dragged
     * @return True if capture should be started on the view.
     */
    abstract fun tryCaptureView(pointerId: Int, child: View): Boolean

    /**
     * Called when a view is about to be dragged. Does nothing by default.
     */
    open fun onViewBeingDragged(pointerId: Int, draggedView: View) {}

    /**
     * Restrict the motion of the dragged child view along the vertical axis.
     *
     * @param child Child view being dragged
     * @param top   Attempted motion along the Y axis
     * @return The new clamped position for top
     */
    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    /**
     * Restrict the motion of the dragged child view along the horizontal axis.
     *
     * @param child Child view being dragged
     * @param left  Attempted motion along the X axis
     * @return The new clamped position for left
     */
    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    /**
     * Return the drag range of a child view in pixels; 0 by default.
     *
     * @param child Child view to check
     */
    open fun getViewDragRange(child: View): Int {
        return 0
    }

    /**
     * Drag range limit in pixels; 0 by default.
     */
    open fun getDragRangeLimit(): Int {
        return 0
    }

    companion object {

        /**
         * Null until the manifest flag has been read once.
         */
        @JvmField
        var perfLogcatEnabled: Boolean? = null

        /**
         * Builds an emoji config from the first system-installed emoji font provider, or returns
         * null when none is found or its signatures cannot be read.
         */
        @JvmStatic
        fun createEmojiConfig(context: Context): EmojiCompat.Config? {
            // The signature lookup differs at API level 28 and above.
            val helper: EmojiSignatureHelper = if (Build.VERSION.SDK_INT >= 28) SigningInfoSignatureHelper() else PackageSignatureHelper()
            val packageManager = context.packageManager
            D_2.l(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                // Only the first provider from a preinstalled system package is used.
                if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                    providerInfo = info
                    break
                }
            }
            val fontRequest: FontRequest? = if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    val signatures = helper.getSigningSignatures(packageManager, packageName)
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    FontRequest(
                        authority,
                        packageName,
                        "emojicompat-emoji-font",
                        Collections.singletonList<List<ByteArray>>(certificates)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    L_2.a("emoji2.text.DefaultEmojiConfig", SentryLevel.ERROR, null, e)
                    L_2.b(SentryLogLevel.FATAL, null, e)
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            return if (fontRequest != null) FontRequestEmojiCompatConfig(context, fontRequest) else null
        }

        /**
         * Writes the normalized texture coordinates of [rect] inside a [width] x [height] area
         * into [array].
         */
        @JvmStatic
        fun computeTexCoords(width: Int, height: Int, rect: PointRect, array: FloatArray) {
            // With width 200, height 100 and rect fields x=50, y=20, w=100, h=40, the values are
            // left 0.25, top 0.2, right 0.75 and bottom 0.6. A zero width or height gives Infinity
            // or NaN rather than an exception.
            val rectX = rect.x.toFloat()
            val widthF = width.toFloat()
            val left = rectX / widthF
            // The array must hold at least 8 floats. Points are written in the order (left, top),
            // (left, bottom), (right, top), (right, bottom).
            array[0] = left
            val rectY = rect.y.toFloat()
            val heightF = height.toFloat()
            val top = rectY / heightF
            array[1] = top
            array[2] = left
            val bottom = (rectY + rect.h) / heightF
            array[3] = bottom
            val right = (rectX + rect.w) / widthF
            array[4] = right
            array[5] = top
            array[6] = right
            array[7] = bottom
        }

        /**
         * Creates a single-thread executor whose idle core thread times out.
         */
        @JvmStatic
        fun createBackgroundExecutor(name: String): RouterThreadPoolExecutor {
            val threadFactory = NamedThreadFactory(name, 0)
            // With core size 0 and an unbounded queue, the pool never grows past one thread. Tasks
            // run one at a time, and the thread exits after 15 seconds idle.
            val executor = RouterThreadPoolExecutor(
                0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), threadFactory,
                "\u200bandroidx.emoji2.text.ConcurrencyHelpers"
            )
            executor.allowCoreThreadTimeOut(true)
            return executor
        }

        /**
         * Builds the quoted JSON success response for a bridge callback; returns "{}" on failure.
         */
        @JvmStatic
        fun genRespData(callbackId: String, map: LinkedHashMap<*, *>): String {
            return try {
                val response = JSONObject()
                response.put("code", 0)
                response.put("msg", "success")
                val data = JSONObject()
                data.put("callbackId", callbackId)
                data.put("callBackData", JSONObject(map))
                response.put("data", data)
                val respObj = JSONObject()
                respObj.put("response", response)
                // The whole object is returned as a JSON string literal with escaped quotes; the
                // fallback "{}" is returned unquoted.
                JSONObject.quote(respObj.toString())
            } catch (e: Exception) {
                L_2.f("BridgeData", "genRespData", e)
                "{}"
            }
        }

        @JvmStatic
        fun isPerfLogcatEnabled(context: Context): Boolean {
            // Only a successful read is cached, so failures are retried on every call.
            perfLogcatEnabled?.let { return it }
            return try {
                val appInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                val enabled = appInfo.metaData.getBoolean("firebase_performance_logcat_enabled", false)
                perfLogcatEnabled = enabled
                enabled
            } catch (e: PackageManager.NameNotFoundException) {
                PerfLogger.getInstance().log("No perf logcat meta data found " + e.message)
                false
            } catch (e2: NullPointerException) {
                // Raised when the app has no meta-data bundle at all.
                PerfLogger.getInstance().log("No perf logcat meta data found " + e2.message)
                false
            }
        }

        /**
         * Locates the emoji metadata table inside a font file and reads its root table.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): b_2 {
            // Works on a duplicate so the caller's buffer keeps its position and byte order. The
            // duplicate shares the bytes but starts big-endian, which matches the font's own table
            // data.
            val duplicate = buffer.duplicate()
            val reader = TaggedHolder(duplicate)
            // Skips the 4-byte version field; the table count that follows is read as an unsigned
            // 16-bit value.
            reader.skipBytes(4)
            val tableCount = (reader.value as ByteBuffer).short.toInt() and 0xffff
            // A count this high is treated as a corrupt or non-font file rather than scanning a
            // huge directory.
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            // Skips the three 16-bit search fields to reach the 16-byte table records: tag,
            // checksum, offset and length.
            reader.skipBytes(6)
            var metaOffset = -1L
            for (index in 0 until tableCount) {
                val tag = (reader.value as ByteBuffer).int
                reader.skipBytes(4)
                val offset = reader.readUnsignedInt()
                reader.skipBytes(4)
                // "meta" table tag
                if (1835365473 == tag) {
                    metaOffset = offset
                    break
                }
            }
            if (metaOffset != -1L) {
                // Moves forward from the current position to the meta table. This relies on the
                // table lying after the directory, and the offset must fit in an int.
                reader.skipBytes((metaOffset - (reader.value as ByteBuffer).position()).toInt())
                reader.skipBytes(12)
                val entryCount = reader.readUnsignedInt()
                var entry = 0
                // Each data map holds a tag, an offset relative to the meta table start and a
                // length. This is why the offset is added to metaOffset below.
                while (entry < entryCount) {
                    val tag = (reader.value as ByteBuffer).int
                    val dataOffset = reader.readUnsignedInt()
                    reader.readUnsignedInt()
                    // "Emji" / "emji" entry tags
                    if (1164798569 != tag && 1701669481 != tag) {
                        entry++
                        continue
                    }
                    (duplicate as Buffer).position((dataOffset + metaOffset).toInt())
                    val metadataList = b_2()
                    // The emoji metadata is a FlatBuffer, which is little-endian, unlike the
                    // big-endian font tables read above. Only the duplicate's order is switched,
                    // and only after font parsing is done.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN)
                    // The FlatBuffer starts with an offset to its root table, and the table's
                    // first int is subtracted to find its vtable. For example, at position 1000
                    // with a root offset of 12, the table is at 1012; if the int there is 8, the
                    // vtable is at 1004.
                    val rootOffset = duplicate.getInt(duplicate.position())
                    val tablePosition = duplicate.position() + rootOffset
                    metadataList.b = duplicate
                    metadataList.a = tablePosition
                    val vtableStart = tablePosition - duplicate.getInt(tablePosition)
                    metadataList.c = vtableStart
                    metadataList.d = metadataList.b.getShort(vtableStart).toInt()
                    return metadataList
                }
            }
            // Reached when there is no meta table or it has no matching entry.
            throw IOException("Cannot read metadata.")
        }

        /**
         * Converts a long to an int, clamping it to the int range.
         */
        @JvmStatic
        fun saturatedCast(value: Long): Int {
            // For example, 3000000000 becomes Int.MAX_VALUE.
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (value < -2147483648L) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }
    }
}
