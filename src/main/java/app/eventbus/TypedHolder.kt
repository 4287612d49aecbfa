package app.eventbus

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.O_2
import androidx.room.RoomDatabase
import androidx.viewpager.widget.ViewPager
import androidx.work.q_2
import androidx.work.s_2
import androidx.work.t_2

import arrays.ArrayUtil

import bytes.ByteQueue
import bytes.OptionTable

import callbacks.TaskCallback

import com.android.volley.VolleyError
import com.bumptech.glide.load.engine.I_2
import com.bumptech.glide.load.engine.p_2
import com.bumptech.glide.load.engine.bitmap_recycle.e_2
import com.bumptech.glide.load.engine.bitmap_recycle.j_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.internal.play_billing.zzhd
import com.google.android.gms.internal.play_billing.zzhe

import diskcache.DigestHolder
import diskcache.KeyLock

import dispatch.CallbackTask

import holder.HolderContract

import insets.EdgeInsets

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Queue

import keys.KeyRecycler

import kotlinx.coroutines.D_2

import load.CacheKey
import load.HeaderParser
import load.OrientationReader

import locks.LockRecycler

import model.LoadRequest

import okio.ByteString

import pools.PoolDefaults

import results.RequestResult
import results.ResultTask

import tasks.CancellableTask

import text.StringHelper

import threads.MarkedHandlerThread
import threads.ThreadNaming

import util.BufferUtil
import util.SizedCache
import util.Utilities

/**
 * One class plays many roles chosen by kind. Each method casts primary and secondary to the types
 * of its own role, so calling it on an instance of another kind throws ClassCastException.
 */
class TypedHolder : androidx.core.os.e_2, OnApplyWindowInsetsListener, t_2, cn.thinkingdata.android.utils.d_2,
    HolderContract, OrientationReader, com.bumptech.glide.load.data.d_2,
    com.bumptech.glide.load.engine.bitmap_recycle.i_2 {

    // Selects which of the roles below this instance plays.
    @JvmField
    var kind: Int = 0
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    constructor(i1: Int, obj1: Any?, obj2: Any?) {
        kind = i1
        primary = obj1
        secondary = obj2
    }

    /**
     * Kind 15 keeps both fields null. 23, 25, 26, 27 and 29 build their own pairs, and every other
     * kind builds an O_2 and a future.
     */
    constructor(i1: Int) : this(i1, null, null) {
        kind = i1
        when {
            i1 != 15 -> {
                if (i1 != 23) {
                    if (i1 != 29) {
                        if (i1 == 25) {
                            primary = KeyRecycler(0)
                            secondary = TypedHolder(26)
                        } else if (i1 != 26) {
                            if (i1 != 27) {
                                primary = O_2()
                                secondary = androidx.work.impl.utils.futures.i_2()
                                // Must run after both fields are set, because addWorkListener
                                // casts both of them.
                                addWorkListener(t_2.P0)
                            } else {
                                primary = HashMap<Any, Any>()
                                secondary = LockRecycler(15)
                            }
                        } else {
                            primary = e_2(null)
                            secondary = HashMap<Any, Any>()
                        }
                    } else {
                        primary = SizedCache(1000L)
                        val factory = TaskCallback(this, 16)
                        val pool = androidx.core.util.d_2(10)
                        val resetter: com.bumptech.glide.load.resource.bitmap.o_2 = PoolDefaults.DEFAULT
                        secondary = top.zibin.luban.io.b_2(pool, factory, resetter)
                    }
                } else {
                    primary = HashMap<Any, Any>()
                    secondary = HashMap<Any, Any>()
                }
            }
        }
    }

    /**
     * The argument order is secondary, primary, kind, which differs from the main constructor.
     */
    constructor(secondary: Any?, primary: Any?, kind: Int) : this(kind, primary, secondary)

    /**
     * The thread is started before its looper is passed on.
     */
    constructor(owner: cn.thinkingdata.android.o_2) : this(11, null, owner) {
        val workerThread = MarkedHandlerThread(
            "thinkingData.sdk.saveMessageWorker", 1, "\u200bcn.thinkingdata.android.b\$a"
        )
        workerThread.name = ThreadNaming.makeThreadName(workerThread.name, "\u200bcn.thinkingdata.android.b\$a")
        workerThread.start()
        primary = androidx.media.o_2(this, workerThread.looper)
    }

    constructor(message: String, error: VolleyError) : this(18, message, error)

    constructor(context: Context, zzgu: zzgu) : this(17, zzgu, cn.thinkingdata.android.D_2(context, true))

    /**
     * Identity-based set: members are compared by reference, not by equals.
     */
    constructor(database: RoomDatabase) : this(7, database, null) {
        val newSetFromMap =
            Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        secondary = newSetFromMap
    }

    constructor(context: Context) : this(19, null, context)

    /**
     * floatArrayList must have at least as many elements as int1ArrayList; any extra floats are
     * ignored.
     */
    constructor(int1ArrayList: ArrayList<Int>, floatArrayList: ArrayList<Float>) : this(3, null, null) {
        val size = int1ArrayList.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = int1ArrayList.get(i).toInt()
            (secondary as FloatArray)[i] = floatArrayList.get(i).toFloat()
        }
    }

    /**
     * Two values paired with positions 0 and 1; the next constructor spreads three over 0, 0.5 and
     * 1.
     */
    constructor(capacity: Int, i2: Int) : this(3, intArrayOf(capacity, i2), floatArrayOf(0f, 1f))
    constructor(capacity: Int, i2: Int, i3: Int) : this(3, intArrayOf(capacity, i2, i3), floatArrayOf(0f, 0.5f, 1f))
    constructor(viewPager: ViewPager) : this(9, Rect(), viewPager)
    constructor(cardView: CardView) : this(2, null, cardView)

    override fun a(bitmap: Bitmap) {
        val keyPool = primary as KeyRecycler
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config
        val polled = (keyPool.queue as Queue<*>).poll() as j_2?
        val key = (polled ?: keyPool.create()) as com.bumptech.glide.load.engine.bitmap_recycle.b_2
        key.b = width
        key.c = height
        key.d = config
        (secondary as TypedHolder).putEntry(key, bitmap)
    }

    /**
     * Walks backward from the head, so the newest group added by putEntry is tried first. It
     * returns the last value of the first group that has one. Empty groups it passes are unlinked,
     * dropped from the map, and have a() called on their key. Returns null when every group is
     * empty.
     */
    fun evictLeastRecent(): Any? {
        var d = (primary as e_2).d
        while (!d.equals(primary as e_2)) {
            var removed: Any?
            val values = d.b
            val size = values?.size ?: 0
            if (size > 0) {
                removed = d.b.removeAt(size - 1)
            } else {
                removed = null
            }
            if (removed != null) {
                return removed
            } else {
                // The entry holds no values: unlink it, drop its key and move on to the previous entry.
                d.d.c = d.c
                d.c.d = d.d
                val key = d.a
                (secondary as MutableMap<Any?, Any?>).remove(key)
                (key as j_2).a()
                d = d.d
            }
        }
        return null
    }

    override fun b(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        val keyPool = primary as KeyRecycler
        val polled = (keyPool.queue as Queue<*>).poll() as j_2?
        val key = (polled ?: keyPool.create()) as com.bumptech.glide.load.engine.bitmap_recycle.b_2

        key.b = width
        key.c = height
        key.d = config

        return (secondary as TypedHolder).obtainEntry(key) as Bitmap?
    }

    /**
     * Creates and links an empty group on a miss, so a failed lookup still leaves an entry in the
     * map. The group is then moved to just after the head.
     */
    fun obtainEntry(key: j_2): Any? {
        var entry = (secondary as MutableMap<Any?, Any?>)[key] as e_2?

        if (entry == null) {
            entry = e_2(key)
            (secondary as MutableMap<Any?, Any?>)[key] = entry
        } else {
            // The map keeps its own equal key, so the lookup key is not stored and a() is called
            // on it.
            key.a()
        }

        // Unlink the entry and insert it right after the head.
        val previous = entry.d
        previous.c = entry.c
        entry.c.d = previous
        entry.d = primary as e_2
        entry.c = entry.d.c
        entry.c.d = entry
        entry.d.c = entry

        val values = entry.b
        val size = values?.size ?: 0
        return if (size > 0) {
            entry.b.removeAt(size - 1)
        } else null
    }

    /**
     * A new group goes just before the head, where evictLeastRecent starts. A group moves to the
     * front only when obtainEntry is called for it, so groups that are never read are evicted
     * first.
     */
    fun putEntry(key: j_2, value: Any?) {
        var entry = (secondary as MutableMap<Any?, Any?>)[key] as e_2?
        if (entry == null) {
            entry = e_2(key)
            entry.d = entry
            entry.c = entry
            // Insert the new entry just before the head, at the tail of the list.
            val head = primary as e_2
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry

            (secondary as MutableMap<Any?, Any?>)[key] = entry
        } else {
            // The map already holds an equal key, so this key is not stored and a() is called on
            // it.
            key.a()
        }
        if (entry.b == null) {
            entry.b = ArrayList<Any?>()
        }
        // One key can hold several values; obtainEntry and evictLeastRecent both take the last one
        // added.
        entry.b.add(value)
    }

    override fun removeLast(): Bitmap? {
        return (secondary as TypedHolder).evictLeastRecent() as Bitmap?
    }

    override fun h(bitmap: Bitmap): Int {
        return Utilities.getBitmapByteSize(bitmap)
    }

    override fun f(width: Int, height: Int, config: Bitmap.Config?): String {
        return describeBitmap(width, height, config)
    }

    override fun e(bitmap: Bitmap): String {
        return describeBitmap(bitmap.width, bitmap.height, bitmap.config)
    }

    /**
     * Ignored unless the generator is still on this exact request. Non-null data from a source the
     * strategy accepts is kept in g and signalled via f(). Any other data is handed straight on
     * with its source key.
     */
    override fun g(data: Any?) {
        val generator = secondary as I_2
        val request = primary as LoadRequest
        val current = generator.h
        if (current != null && current === request) {
            val strategy: p_2 = generator.c.p
            if (data != null && strategy.a(request.fetcher.getDataSource())) {
                generator.g = data
                generator.d.f()
            } else {
                val fetcher = request.fetcher
                generator.d.b(request.sourceKey, data, fetcher, fetcher.getDataSource(), generator.i)
            }
        }
    }

    /**
     * Same staleness check as g, so a late failure from an old request is dropped.
     */
    override fun c(e2: Exception) {
        val generator = secondary as I_2
        val request = primary as LoadRequest
        val current = generator.h
        if (current != null && current === request) {
            val fetcher = request.fetcher
            generator.d.g(generator.i, e2, fetcher, fetcher.getDataSource())
        }
    }

    override fun b(): String? {
        return primary as String?
    }

    override fun a(): Double? {
        return secondary as Double?
    }

    /**
     * Kind 20 reads from a ByteBuffer; every other kind reads from a stream. The finally block
     * rewinds the buffer or resets the stream, so the caller can read the data again. Resetting
     * needs a prior mark on the stream.
     */
    @Throws(IOException::class)
    override fun readOrientation(parser: HeaderParser): Int {
        if (kind == 20) {
            return try {
                parser.orientationFromBuffer(
                    primary as ByteBuffer,
                    secondary as com.bumptech.glide.load.engine.bitmap_recycle.g_2
                )
            } finally {
                BufferUtil.rewind(primary as ByteBuffer)
            }
        } else {
            return try {
                parser.orientationFromStream(
                    primary as InputStream,
                    secondary as com.bumptech.glide.load.engine.bitmap_recycle.g_2
                )
            } finally {
                (primary as InputStream).reset()
            }
        }
    }

    /**
     * Only kind 15 compares by value: other.a is matched with secondary and other.b with primary.
     * Every other kind keeps identity equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (kind != 15) {
            super.equals(other)
        } else if (other is androidx.core.util.b_2) {
            if (!java.util.Objects.equals(other.a, secondary)) {
                false
            } else java.util.Objects.equals(other.b, primary)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return if (kind != 15) {
            super.hashCode()
        } else {
            // Uses XOR so the hash agrees with equals. Equal halves give 0.
            val first = secondary
            val i1 = first?.hashCode() ?: 0
            val second = primary
            i1 xor (second?.hashCode() ?: 0)
        }
    }

    /**
     * Consumed insets are returned unchanged. Otherwise each side becomes the smallest value
     * reported by the pager or any of its children. For example, a left inset of 48 with child
     * results of 48 and 0 gives 0.
     */
    override fun onApplyWindowInsets(vButton: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val getDefaultImpl: WindowInsetsCompat = ViewCompat.onApplyWindowInsets(vButton, windowInsetsCompat)
        if (getDefaultImpl.a.m()) {
            return getDefaultImpl
        }
        var mTempRect = (primary as Rect)
        mTempRect.left = getDefaultImpl.b()
        mTempRect.top = getDefaultImpl.d()
        mTempRect.right = getDefaultImpl.c()
        mTempRect.bottom = getDefaultImpl.a()

        val childCount: Int = (secondary as ViewPager).getChildCount()
        for (i in 0 until childCount) {
            val insets_i: WindowInsetsCompat? =
                ViewCompat.dispatchApplyWindowInsets((secondary as ViewPager).getChildAt(i), getDefaultImpl)
            mTempRect.left = mTempRect.left.coerceAtMost(insets_i!!.b())
            mTempRect.top = mTempRect.top.coerceAtMost(insets_i.d())
            mTempRect.right = mTempRect.right.coerceAtMost(insets_i.c())
            mTempRect.bottom = mTempRect.bottom.coerceAtMost(insets_i.a())
        }
        return getDefaultImpl.f(mTempRect.left, mTempRect.top, mTempRect.right, mTempRect.bottom)
    }

    /**
     * The raw insets are stored in f, and the sum of insets and e is applied. For example, i = 8
     * and e.left = 4 gives a left of 12.
     */
    fun setCardInsets(i: Int, i2: Int, i3: Int, i4: Int) {
        val cardView = secondary as CardView
        cardView.f.set(i, i2, i3, i4)
        CardView.a(
            cardView, i + cardView.e.left, i2 + cardView.e.top, i3 + cardView.e.right,
            i4 + cardView.e.bottom
        )
    }

    /**
     * The pooled holder is released in finally even if hashing throws.
     */
    fun computeKey(key: CacheKey): String {
        val acquired = (secondary as androidx.core.util.c_2).acquire()
        D_2.n(acquired, "Argument must not be null")
        val container = acquired as DigestHolder
        val s: String
        try {
            key.updateDiskCacheKey(container.digest)
            val bs = container.digest.digest()
            val buffer = Utilities.HEX_BUFFER
            // Hex-encode the digest into the shared buffer.
            s = synchronized(buffer) {
                for (i1 in bs.indices) {
                    val byteValue = bs[i1]
                    val i2 = i1 * 2
                    val digits = Utilities.HEX_DIGITS
                    buffer[i2] = digits[(byteValue.toInt() and 0xff) ushr 4]
                    buffer[i2 + 1] = digits[byteValue.toInt() and 0xf]
                }
                String(buffer)
            }
        } finally {
            (secondary as androidx.core.util.c_2).release(container)
        }
        return s
    }

    /**
     * Hashing runs outside the lock, so two threads may compute the same key. Both get the same
     * string, and the put runs even on a hit.
     */
    fun getCacheKey(key: CacheKey): String {
        var s = synchronized(primary as SizedCache) {
            (primary as SizedCache).get(key) as String?
        }
        if (s == null) {
            s = computeKey(key)
        }
        return synchronized(primary as SizedCache) {
            (primary as SizedCache).put(key, s)
            s
        }
    }

    fun getVolleyCacheDir(): File {
        if ((primary as File?) == null) {
            primary = File((secondary as Context).cacheDir, "volley")
        }
        return primary as File
    }

    override fun onCancel() {
        (primary as CancellableTask).cancel()
    }

    /**
     * Code 0 posts the value as a result. Any other code posts a callback carrying that code.
     */
    fun dispatchResult(request: RequestResult) {
        val i = request.code

        val callback: TaskCallback? =
            primary as TaskCallback?
        if (i == 0) {
            (secondary as Handler).post(ResultTask(this, 0, callback, request.value))
        } else {
            (secondary as Handler).post(CallbackTask(this, callback, i, 5, 0))
        }
    }

    /**
     * primary must be a non-null Intent; its data is overwritten on every call.
     */
    fun openUri(context: Context, uri: Uri?) {
        (primary as Intent?)!!.setData(uri)
        ContextCompat.startActivity(context, primary as Intent, secondary as Bundle?)
    }

    /**
     * Every state goes to O_2. Only s_2 and q_2 also reach the future, and q_2 forwards just its
     * b.
     */
    fun addWorkListener(state: com.bumptech.glide.e_2) {
        (primary as O_2).i(state)
        if (state is s_2) {
            (secondary as androidx.work.impl.utils.futures.i_2).i(state)
        } else if (state is q_2) {
            (secondary as androidx.work.impl.utils.futures.i_2).j(state.b)
        }
    }

    /**
     * Null is ignored, and any failure while building or sending is logged and swallowed, so
     * callers never see it.
     */
    fun logBillingEvent(channel: zzga?) {
        if (channel == null) {
            return
        }
        try {
            val builder: zzhd = zzhe.zzy()
            builder.zzn(primary as zzgu?)
            builder.zzl(channel)
            (secondary as cn.thinkingdata.android.D_2).g(builder.zzf() as zzhe)
        } catch (th: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", th)
        }
    }

    fun logBillingDetail(detail: zzge?) {
        if (detail == null) {
            return
        }
        try {
            val builder: zzhd = zzhe.zzy()
            builder.zzn(primary as zzgu?)
            builder.zzm(detail)
            (this.secondary as cn.thinkingdata.android.D_2).g(builder.zzf() as zzhe)
        } catch (th: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * The count changes under this object's monitor. When it reaches zero, the lock leaves the map
     * and goes back to the recycler. A missing key or a count below 1 throws. The real unlock
     * happens after the monitor is released.
     */
    fun unlockKey(safeKey: String) {
        val keyLock = synchronized(this) {
            val found = (primary as MutableMap<Any?, Any?>)[safeKey]
            D_2.n(found, "Argument must not be null")
            val lock = found as KeyLock
            val held = lock.interestedThreads
            if (held < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey
                            + ", interestedThreads: " + lock.interestedThreads
                )
            }
            lock.interestedThreads = held - 1
            if (lock.interestedThreads == 0) {
                val remove = (primary as MutableMap<Any?, Any?>).remove(safeKey) as KeyLock
                if (remove != lock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: $lock, but actually removed: $remove, safeKey: $safeKey"
                    )
                }
                (secondary as LockRecycler).offer(remove)
            }
            lock
        }
        keyLock.lock.unlock()
    }

    public override fun toString(): String {
        return when (kind) {
            5 -> "Bounds{lower=" + (primary as EdgeInsets?) + " upper=" + (secondary as EdgeInsets?) + "}"
            15 -> StringHelper.appendAndBuild(StringBuilder("Pair{").append(secondary).append(" "), primary, "}")
            25 -> "AttributeStrategy:\n  " + secondary as TypedHolder?
            26 -> {
                // Walks forward from the head, printing key:count per group, then trims the
                // trailing ", ". Two groups print as ( {k1:2}, {k2:1} ).
                val sb = StringBuilder("GroupedLinkedMap( ")
                var current = (primary as e_2).c
                var hadAtLeastOneItem = false
                while ((current).equals((primary as e_2)) == false
                ) {
                    val values = current.b
                    sb.append('{').append(current.a).append(':').append(values?.size ?: 0).append("}, ")
                    current = current.c
                    hadAtLeastOneItem = true
                }
                if (hadAtLeastOneItem) {
                    sb.delete(sb.length - 2, sb.length)
                }
                sb.append(" )").toString()
            }
            else -> super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun describeBitmap(width: Int, height: Int, c: Bitmap.Config?): String {
            return "[" + width + "x" + height + "], " + c
        }

        /**
         * Each name is written as a quoted JSON string into one reused buffer. For example, a name
         * x"y yields the bytes of x\"y" with the closing quote kept. Characters below U+0080 are
         * replaced only if the table has an entry for them, U+2028 and U+2029 are escaped, and
         * every other character is copied as it is.
         */
        @JvmStatic
        fun of(vararg names: String): TypedHolder {
            try {
                val strings = arrayOfNulls<ByteString>(names.size)
                val buffer = ByteQueue()
                for (i1 in names.indices) {
                    val s = names[i1]
                    val replacements = com.airbnb.lottie.parser.moshi.a.g
                    // Write the name as a quoted, escaped JSON string.
                    buffer.writeByte(34)
                    val length = s.length
                    var last = 0
                    for (i3 in 0 until length) {
                        val ch = s[i3]
                        val replacement: String?
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Flush the run of unescaped characters before writing the replacement.
                        if (last < i3) {
                            buffer.writeSubstring(last, i3, s)
                        }
                        buffer.writeString(replacement)
                        last = i3 + 1
                    }
                    if (last < length) {
                        buffer.writeSubstring(last, length, s)
                    }
                    buffer.writeByte(34)
                    // Drop the opening quote before taking the bytes.
                    buffer.readByte()
                    // Reading the whole remaining size empties the buffer, so the next name starts
                    // clean.
                    strings[i1] = buffer.readByteString(buffer.size)
                }
                // The clone keeps the stored names separate from the caller's array.
                val nameCopy = names.clone()
                OptionTable.count
                return TypedHolder(16, nameCopy, ArrayUtil.asList(strings))
            } catch (e1: IOException) {
                throw AssertionError(e1)
            }
        }
    }
}
