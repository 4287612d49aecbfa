/*
 * Packs many unrelated small helpers into one class. The kind chosen by the constructor decides
 * which role an instance plays and what the two untyped fields primary and secondary hold, and
 * most methods cast those fields to the types their role expects. Kind 25 is a bitmap pool
 * strategy whose secondary is a kind 26 holder: a map that groups values by key and keeps its
 * entries in a linked list for least-recent eviction. Other roles cover Glide fetch callbacks,
 * disk cache key hashing, key lock release, ViewPager window insets, WorkManager operation state,
 * font callbacks, billing logging and okio name options. Nothing checks kind before a cast, so
 * calling a method meant for another role can fail at its first cast.
 */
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
import androidx.cardview.widget.CardViewAccess
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.graphics.Typeface
import app.threads.NamedHandlerThread
import androidx.core.graphics.Insets
import androidx.core.os.CancellationSignal
import androidx.core.provider.FontsContractCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.viewpager.widget.ViewPager
import androidx.work.Operation
import androidx.work.impl.utils.futures.SettableFuture
import app.support.MultiHelper
import cn.thinkingdata.android.utils.ITime
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.SourceGeneratorAccess
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.pool.FactoryPools
import com.google.common.util.concurrent.ListenableFuture
import okio.Buffer
import java.security.MessageDigest

import com.android.volley.VolleyError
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

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Queue

import keys.KeyRecycler

import kotlinx.coroutines.D_2

import load.OrientationReader

import okio.ByteString


import text.StringHelper

import util.SizedCache
import util.Utilities

/**
 * Implements the interfaces of all roles at once. Each interface's methods work only on an
 * instance whose kind filled the fields they cast.
 */
class TypedHolder : CancellationSignal.OnCancelListener, OnApplyWindowInsetsListener, Operation, ITime,
    OrientationReader, DataFetcher.DataCallback<Any?>,
    com.bumptech.glide.load.engine.bitmap_recycle.i_2 {

    // Selects which of the roles below this instance plays.
    @JvmField
    var kind: Int = 0
    /**
     * What this holds depends on kind: for example a KeyRecycler (25), a list head entry (26), a
     * SizedCache of key strings (29), the key lock map (27) or a Rect (9).
     */
    @JvmField
    var primary: Any? = null
    /**
     * The role's second value: for example the grouped map (25), the key-to-entry map (26), the
     * digest pool (29) or the ViewPager (9).
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores the three values as given. Every other constructor delegates here, so the fields are
     * set before any role-specific setup runs.
     */
    constructor(i1: Int, obj1: Any?, obj2: Any?) {
        kind = i1
        primary = obj1
        secondary = obj2
    }

    /**
     * Kind 15 keeps both fields null. 23, 25, 26, 27 and 29 build their own pairs, and every other
     * kind builds an operation's state LiveData and its result future.
     */
    constructor(i1: Int) : this(i1, null, null) {
        kind = i1
        when {
            i1 != 15 -> {
                if (i1 != 23) {
                    if (i1 != 29) {
                        if (i1 == 25) {
                            // Kind 25 recycles lookup keys through the KeyRecycler and files
                            // bitmaps in a nested kind 26 holder.
                            primary = KeyRecycler(0)
                            secondary = TypedHolder(26)
                        } else if (i1 != 26) {
                            if (i1 != 27) {
                                // Default role, a WorkManager operation: a LiveData of its state
                                // and a future that completes with SUCCESS.
                                primary = MutableLiveData<Operation.State>()
                                secondary = SettableFuture.create<Operation.State.SUCCESS>()
                                // Must come after both assignments, because addWorkListener posts
                                // to primary. IN_PROGRESS is neither SUCCESS nor FAILURE, so the
                                // future stays unset.
                                addWorkListener(Operation.IN_PROGRESS)
                            } else {
                                // Kind 27: the map from safe key to held KeyLock that unlockKey
                                // reads and shrinks.
                                primary = HashMap<Any, Any>()
                                // The pool of free key locks.
                                secondary = MultiHelper(15)
                            }
                        } else {
                            // Kind 26: the head entry at which the list walks stop, plus the map
                            // from each key to its entry.
                            primary = e_2(null)
                            secondary = HashMap<Any, Any>()
                        }
                    } else {
                        // Kind 29: a SizedCache, built with 1000, of key strings that getCacheKey
                        // reads before hashing.
                        primary = SizedCache(1000L)
                        // A thread-safe pool of up to 10 SHA-256 digests, made on demand.
                        secondary = FactoryPools.threadSafe(10, FactoryPools.Factory {
                            DigestHolder(MessageDigest.getInstance("SHA-256"))
                        })
                    }
                } else {
                    // Kind 23: two empty maps.
                    primary = HashMap<Any, Any>()
                    secondary = HashMap<Any, Any>()
                }
            }
        }
    }

    /**
     * Takes the two values in the reverse order of the primary constructor.
     */
    constructor(secondary: Any?, primary: Any?, kind: Int) : this(kind, primary, secondary)

    /**
     * Kind 11: the owner goes to secondary, and primary becomes a handler bound to a newly started
     * worker thread.
     */
    constructor(owner: cn.thinkingdata.android.o_2) : this(11, null, owner) {
        val workerThread = NamedHandlerThread(
            "thinkingData.sdk.saveMessageWorker", 1, "\u200bcn.thinkingdata.android.b\$a"
        )
        // The thread is started first, so its looper exists when the handler is built on it.
        workerThread.start()
        primary = androidx.media.o_2(this, workerThread.looper)
    }

    /**
     * Kind 18 pairs a message with its Volley error.
     */
    constructor(message: String, error: VolleyError) : this(18, message, error)

    /**
     * Kind 17, billing logging: the zzgu given here is stamped into every logged record, and
     * secondary receives each built record.
     */
    constructor(context: Context, zzgu: zzgu) : this(17, zzgu, cn.thinkingdata.android.D_2(context, true))

    constructor(database: RoomDatabase) : this(7, database, null) {
        // Kind 7: an identity-based set, so members are matched by reference, not by equals.
        val newSetFromMap =
            Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        secondary = newSetFromMap
    }

    /**
     * Kind 19: primary stays null until getVolleyCacheDir fills it in.
     */
    constructor(context: Context) : this(19, null, context)

    /**
     * Kind 3 from two parallel lists. floatArrayList must be at least as long as int1ArrayList, or
     * the copy throws IndexOutOfBoundsException.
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
     * Kind 3 with two ints paired with the floats 0 and 1. With three ints, the middle one is
     * paired with 0.5.
     */
    constructor(capacity: Int, i2: Int) : this(3, intArrayOf(capacity, i2), floatArrayOf(0f, 1f))
    constructor(capacity: Int, i2: Int, i3: Int) : this(3, intArrayOf(capacity, i2, i3), floatArrayOf(0f, 0.5f, 1f))
    /**
     * Kind 9: a scratch Rect reused by onApplyWindowInsets, and the ViewPager whose children
     * receive the insets.
     */
    constructor(viewPager: ViewPager) : this(9, Rect(), viewPager)
    /**
     * Kind 2: the CardView that setCardInsets acts on.
     */
    constructor(cardView: CardView) : this(2, null, cardView)

    /**
     * Pool put for kind 25. Takes a recycled key or a new one and fills it with the bitmap's
     * width, height and config, so bitmaps of equal size and config share one entry in the grouped
     * map.
     */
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
     * Kind 26: removes a value from the least recently used entry that still has one. The walk
     * starts at the head's d link and follows d links back toward the head. It returns null once
     * it reaches the head, that is, when no entry holds a value.
     */
    fun evictLeastRecent(): Any? {
        var d = (primary as e_2).d
        while (!d.equals(primary as e_2)) {
            var removed: Any?
            val values = d.b
            val size = values?.size ?: 0
            if (size > 0) {
                // Takes the last value in the list, so values under one key come out newest first.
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
                // The unlink did not change d.d, so it still leads to the previous entry.
                d = d.d
            }
        }
        return null
    }

    /**
     * Pool get for kind 25. Builds a lookup key the same way as a() and returns a pooled bitmap
     * with exactly this width, height and config, or null when there is none.
     */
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
     * Finds the entry for key, creating it if absent, and marks it most recently used by moving it
     * right after the head. It then pops the entry's newest value. An entry found empty is left in
     * place, and evictLeastRecent drops it later.
     */
    fun obtainEntry(key: j_2): Any? {
        var entry = (secondary as MutableMap<Any?, Any?>)[key] as e_2?

        if (entry == null) {
            entry = e_2(key)
            (secondary as MutableMap<Any?, Any?>)[key] = entry
        } else {
            // An entry already exists for an equal key, so the key passed in is not stored and its
            // a() is called.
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
     * Appends value under key. A new entry is spliced in at the tail, just before the head, so it
     * is the first candidate for evictLeastRecent until obtainEntry moves it forward. An existing
     * entry keeps its place.
     */
    fun putEntry(key: j_2, value: Any?) {
        var entry = (secondary as MutableMap<Any?, Any?>)[key] as e_2?
        if (entry == null) {
            entry = e_2(key)
            // The new entry first points to itself in both directions before it is spliced in.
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
            key.a()
        }
        // The value list is created only on the first put for an entry.
        if (entry.b == null) {
            entry.b = ArrayList<Any?>()
        }
        entry.b.add(value)
    }

    /**
     * Evicts one bitmap from the least recently used size group. Returns null when the pool holds
     * none.
     */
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

    override fun onDataReady(data: Any?) {
        // The source generator (secondary) checks that it is still on this request (primary);
        // data its disk cache strategy accepts is kept for caching and the job rescheduled, any
        // other data is handed straight on with its source key.
        SourceGeneratorAccess.onDataReady(secondary as Any, primary as ModelLoader.LoadData<*>, data)
    }

    /**
     * Passes the failure to the source generator in secondary, together with the load data in
     * primary.
     */
    override fun onLoadFailed(e2: Exception) {
        SourceGeneratorAccess.onLoadFailed(secondary as Any, primary as ModelLoader.LoadData<*>, e2)
    }

    /**
     * ITime: the time string in primary and the zone offset in secondary. Either may be null.
     */
    override fun getTime(): String? {
        return primary as String?
    }

    override fun getZoneOffset(): Double? {
        return secondary as Double?
    }

    @Throws(IOException::class)
    override fun readOrientation(parser: ImageHeaderParser): Int {
        // Kind 20 reads from a ByteBuffer and every other kind from an InputStream. Both use the
        // ArrayPool in secondary.
        if (kind == 20) {
            return try {
                parser.getOrientation(
                    primary as ByteBuffer,
                    secondary as ArrayPool
                )
            } finally {
                // Rewinding in finally puts the buffer back at its start even if the parser
                // throws, so the next reader sees the whole header.
                ByteBufferUtil.rewind(primary as ByteBuffer)
            }
        } else {
            // reset returns the stream to its mark, so the stream must already be marked when this
            // runs.
            return try {
                parser.getOrientation(
                    primary as InputStream,
                    secondary as ArrayPool
                )
            } finally {
                (primary as InputStream).reset()
            }
        }
    }

    /**
     * Only kind 15 has value equality: it equals an androidx Pair whose first equals secondary and
     * whose second equals primary. Every other kind compares by identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (kind != 15) {
            super.equals(other)
        } else if (other is androidx.core.util.Pair<*, *>) {
            if (!java.util.Objects.equals(other.first, secondary)) {
                false
            } else java.util.Objects.equals(other.second, primary)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return if (kind != 15) {
            super.hashCode()
        } else {
            // Same rule as the pair's hash: the first value's hash xor the second's, with null
            // counting as 0. For example, hashes 6 and 3 give 5.
            val first = secondary
            val i1 = first?.hashCode() ?: 0
            val second = primary
            i1 xor (second?.hashCode() ?: 0)
        }
    }

    /**
     * Kind 9: lets the ViewPager apply the insets itself, then hands the result to each child and
     * keeps, for each side, the smallest inset any child returns. For example, a left inset of 24
     * from the pager and 0 from one child gives a left of 0.
     */
    override fun onApplyWindowInsets(vButton: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val getDefaultImpl: WindowInsetsCompat = ViewCompat.onApplyWindowInsets(vButton, windowInsetsCompat)
        // If the pager consumed the insets, the children get nothing.
        if (getDefaultImpl.isConsumed) {
            return getDefaultImpl
        }
        var mTempRect = (primary as Rect)
        mTempRect.left = getDefaultImpl.systemWindowInsetLeft
        mTempRect.top = getDefaultImpl.systemWindowInsetTop
        mTempRect.right = getDefaultImpl.systemWindowInsetRight
        mTempRect.bottom = getDefaultImpl.systemWindowInsetBottom

        val childCount: Int = (secondary as ViewPager).getChildCount()
        for (i in 0 until childCount) {
            // Each child receives the pager's full insets, not what the previous child returned.
            val insets_i: WindowInsetsCompat? =
                ViewCompat.dispatchApplyWindowInsets((secondary as ViewPager).getChildAt(i), getDefaultImpl)
            mTempRect.left = mTempRect.left.coerceAtMost(insets_i!!.systemWindowInsetLeft)
            mTempRect.top = mTempRect.top.coerceAtMost(insets_i.systemWindowInsetTop)
            mTempRect.right = mTempRect.right.coerceAtMost(insets_i.systemWindowInsetRight)
            mTempRect.bottom = mTempRect.bottom.coerceAtMost(insets_i.systemWindowInsetBottom)
        }
        return getDefaultImpl.replaceSystemWindowInsets(mTempRect.left, mTempRect.top, mTempRect.right, mTempRect.bottom)
    }

    /**
     * The raw insets are stored as the shadow bounds, and the sum of insets and the content padding
     * is applied. For example, i = 8 and a content padding left of 4 gives a left of 12.
     */
    fun setCardInsets(i: Int, i2: Int, i3: Int, i4: Int) {
        val cardView = secondary as CardView
        CardViewAccess.setShadowPadding(cardView, i, i2, i3, i4)
    }

    /**
     * Kind 29: feeds key into a pooled SHA-256 digest and writes the digest as hex, two digits per
     * byte.
     */
    fun computeKey(key: Key): String {
        val acquired = (secondary as androidx.core.util.Pools.Pool<*>).acquire()
        D_2.n(acquired, "Argument must not be null")
        val container = acquired as DigestHolder
        val s: String
        try {
            key.updateDiskCacheKey(container.digest)
            // digest() also resets the MessageDigest, so the holder goes back to the pool ready
            // for the next key.
            val bs = container.digest.digest()
            val buffer = Utilities.HEX_BUFFER
            // Hex-encode the digest into the shared buffer.
            s = synchronized(buffer) {
                for (i1 in bs.indices) {
                    val byteValue = bs[i1]
                    val i2 = i1 * 2
                    val digits = Utilities.HEX_DIGITS
                    // Masking with 0xff stops negative bytes from sign-extending, so the shift
                    // gives 0 to 15. For example, byte 0xAB writes digits[10] and then digits[11].
                    buffer[i2] = digits[(byteValue.toInt() and 0xff) ushr 4]
                    buffer[i2 + 1] = digits[byteValue.toInt() and 0xf]
                }
                // The string is built inside the lock because every caller shares the buffer.
                String(buffer)
            }
        } finally {
            (secondary as androidx.core.util.Pools.Pool<DigestHolder>).release(container)
        }
        return s
    }

    /**
     * Returns the cached string for key and computes it outside the lock on a miss. Two threads
     * that miss at the same time both compute it and both put their results. Every call, hit or
     * miss, puts the key again.
     */
    fun getCacheKey(key: Key): String {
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

    /**
     * Kind 19: builds the volley path under the app cache directory on the first call and then
     * reuses it. Nothing here creates the directory on disk.
     */
    fun getVolleyCacheDir(): File {
        if ((primary as File?) == null) {
            primary = File((secondary as Context).cacheDir, "volley")
        }
        return primary as File
    }

    override fun onCancel() {
        // The platform signal (primary) that this signal forwards its cancel to.
        (primary as android.os.CancellationSignal).cancel()
    }

    /**
     * Posts a font request outcome on the handler in secondary to the callback in primary. Code 0
     * means success and needs a non-null typeface, or the !! throws on the handler's thread. Any
     * other code goes to onTypefaceRequestFailed.
     */
    fun dispatchResult(code: Int, typeface: Typeface?) {
        val i = code

        val callback: FontsContractCompat.FontRequestCallback? =
            primary as FontsContractCompat.FontRequestCallback?
        if (i == 0) {
            (secondary as Handler).post { callback?.onTypefaceRetrieved(typeface!!) }
        } else {
            (secondary as Handler).post { callback?.onTypefaceRequestFailed(i) }
        }
    }

    /**
     * Sets uri on the stored intent in place, so each call replaces the previous data. Then starts
     * the intent with the options bundle in secondary, which may be null.
     */
    fun openUri(context: Context, uri: Uri?) {
        (primary as Intent?)!!.setData(uri)
        ContextCompat.startActivity(context, primary as Intent, secondary as Bundle?)
    }

    /**
     * Every state goes to the LiveData. Only SUCCESS and FAILURE also reach the future, and
     * FAILURE forwards just its throwable.
     */
    fun addWorkListener(state: Operation.State) {
        (primary as MutableLiveData<Operation.State>).postValue(state)
        if (state is Operation.State.SUCCESS) {
            (secondary as SettableFuture<Operation.State.SUCCESS>).set(state)
        } else if (state is Operation.State.FAILURE) {
            (secondary as SettableFuture<Operation.State.SUCCESS>).setException(state.throwable)
        }
    }

    override fun getState(): LiveData<Operation.State> {
        return primary as LiveData<Operation.State>
    }

    override fun getResult(): ListenableFuture<Operation.State.SUCCESS> {
        return secondary as ListenableFuture<Operation.State.SUCCESS>
    }

    /**
     * Kind 17: wraps channel in a record stamped with the zzgu from primary and passes it to
     * secondary. Null input is ignored, and any throwable is logged under BillingLogger instead of
     * being thrown.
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

    /**
     * Works like logBillingEvent, but the record carries detail through zzm instead of zzl.
     */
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
     * Kind 27: under this object's monitor, drops one interested thread from safeKey's lock. When
     * none remain, it removes the lock from the map and returns it to the pool in secondary. The
     * lock is unlocked after the monitor is left, so the monitor is not held during the unlock.
     */
    fun unlockKey(safeKey: String) {
        val keyLock = synchronized(this) {
            val found = (primary as MutableMap<Any?, Any?>)[safeKey]
            D_2.n(found, "Argument must not be null")
            val lock = found as KeyLock
            val held = lock.interestedThreads
            // Catches more releases than acquisitions. A count of 0 means no thread holds the
            // lock.
            if (held < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey
                            + ", interestedThreads: " + lock.interestedThreads
                )
            }
            lock.interestedThreads = held - 1
            if (lock.interestedThreads == 0) {
                val remove = (primary as MutableMap<Any?, Any?>).remove(safeKey) as KeyLock
                // The removed value must be the lock found above. Anything else means the map
                // entry was replaced in the meantime.
                if (remove != lock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: $lock, but actually removed: $remove, safeKey: $safeKey"
                    )
                }
                (secondary as MultiHelper).release(remove)
            }
            lock
        }
        keyLock.lock.unlock()
    }

    public override fun toString(): String {
        // Kind 5 prints insets bounds, 15 prints a pair as Pair{first second}, 25 prints the
        // nested map, and 26 prints each entry as {key:count}.
        return when (kind) {
            5 -> "Bounds{lower=" + (primary as Insets?) + " upper=" + (secondary as Insets?) + "}"
            15 -> StringHelper.appendAndBuild(StringBuilder("Pair{").append(secondary).append(" "), primary, "}")
            25 -> "AttributeStrategy:\n  " + secondary as TypedHolder?
            26 -> {
                val sb = StringBuilder("GroupedLinkedMap( ")
                // Follows c links from the entry after the head, most recently used first. For
                // example: GroupedLinkedMap( {k1:2}, {k2:0} ).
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
                    // Drops the trailing comma and space left by the last entry.
                    sb.delete(sb.length - 2, sb.length)
                }
                sb.append(" )").toString()
            }
            else -> super.toString()
        }
    }

    companion object {

        /**
         * JSON string escapes of the characters below U+0080: the control characters as \u00XX
         * (with the short forms for tab, backspace, newline, carriage return and form feed), the
         * quote and the backslash; null for characters written as they are.
         */
        private val REPLACEMENT_CHARS: Array<String?> = arrayOfNulls<String>(128).also { table ->
            for (i in 0..0x1f) {
                table[i] = String.format("\\u%04x", i)
            }
            table['"'.code] = "\\\""
            table['\\'.code] = "\\\\"
            table['\t'.code] = "\\t"
            table['\b'.code] = "\\b"
            table['\n'.code] = "\\n"
            table['\r'.code] = "\\r"
            // Form feed is set by its code because Kotlin has no \f escape.
            table[0x0c] = "\\f"
        }

        @JvmStatic
        fun describeBitmap(width: Int, height: Int, c: Bitmap.Config?): String {
            // Log text for a bitmap request. For example, 100, 50 and ARGB_8888 give [100x50],
            // ARGB_8888.
            return "[" + width + "x" + height + "], " + c
        }

        @JvmStatic
        fun of(vararg names: String): TypedHolder {
            try {
                val strings = arrayOfNulls<ByteString>(names.size)
                val buffer = Buffer()
                for (i1 in names.indices) {
                    val s = names[i1]
                    val replacements = REPLACEMENT_CHARS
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
                        // The run of unescaped characters before the escaped one is copied in a
                        // single write.
                        if (last < i3) {
                            buffer.writeUtf8(s, last, i3)
                        }
                        buffer.writeUtf8(replacement)
                        last = i3 + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(s, last, length)
                    }
                    buffer.writeByte(34)
                    // Drop the opening quote before taking the bytes.
                    buffer.readByte()
                    // Reading the rest empties the buffer for the next name.
                    strings[i1] = buffer.readByteString(buffer.size)
                }
                // The copy keeps later changes to the caller's array from changing the stored
                // names.
                val nameCopy = names.clone()
                // The encoded names become okio's options, which select a name by its bytes.
                return TypedHolder(16, nameCopy, okio.Options.of(*strings.requireNoNulls()))
            } catch (e1: IOException) {
                // An okio Buffer works in memory, so the IOException is rethrown as an
                // AssertionError.
                throw AssertionError(e1)
            }
        }
    }
}
