/*
 * Orders values by one of many rules picked by the integer kind, covering views, pager items,
 * router interceptors and metas, chat requests, files, animation frames, breadcrumbs, replay
 * events, reflected members, classes and strings. The secondary constructors only choose a kind
 * and keep none of their arguments. compare reads kind on every call and casts both arguments to
 * the type its branch expects, so a mismatched or null argument throws instead of returning. Kinds
 * 5 and 6 go through compareEntries, which reads kind again, and any kind outside 0 to 22 gets the
 * string rule.
 */
package comparators

import android.view.View
import androidx.core.view.ViewCompat
import com.sylabex.ofo.business.chat.entity.ChatRequestBean
import comparison.Comparisons
import androidx.viewpager.widget.ViewPagerItemAccess
import com.didi.drouter.store.RouterMeta
import com.didi.drouter.store.RouterStore
import io.sentry.Breadcrumb
import text.StringUtils
import kotlin.reflect.KCallable
import kotlin.reflect.KClass
import java.io.File
import java.lang.reflect.Method
import java.util.Comparator

/**
 * 多项比较器，按 kind 选择比较方式
 */
class MultiComparator : Comparator<Any?> {
    /**
     * Public and mutable, and compare reads it on every call, so a change takes effect on the very
     * next comparison.
     */
    @JvmField
    var kind: Int

    constructor() {
        this.kind = 4
    }

    /**
     * The StringUtils argument is never stored; passing one only selects kind 6.
     */
    constructor(utils: StringUtils) {
        this.kind = 6
    }

    /**
     * Taken by any single argument that no more specific constructor matches; it selects kind 5
     * and discards the argument.
     */
    constructor(owner: Any?) {
        this.kind = 5
    }

    /**
     * Runs the no-argument constructor first, so kind is 4 for a moment before the given value
     * replaces it.
     */
    constructor(kind: Int) : this() {
        this.kind = kind
    }

    constructor(store: io.sentry.Scope) {
        this.kind = 15
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (this.kind) {
            0 -> {
                // Descending by Z, which is elevation plus translationZ: a view at Z 8 sorts
                // before one at Z 2, and equal Z gives 0.
                val first = o1 as View
                val second = o2 as View
                val firstElevation = ViewCompat.getZ(first)
                val secondElevation = ViewCompat.getZ(second)
                when {
                    firstElevation > secondElevation -> -1
                    firstElevation < secondElevation -> 1
                    else -> 0
                }
            }
            // Ascending: positions 1 and 3 give -2, so the lower position comes first.
            1 -> {
                // ViewPager's item records, by page position.
                ViewPagerItemAccess.position(o1 as Any) - ViewPagerItemAccess.position(o2 as Any)
            }
            // Natural ordering; kinds 7 and 8 repeat this rule.
            2 -> {
                val first = o1 as Comparable<Any?>
                val second = o2 as Comparable<Any?>
                first.compareTo(second)
            }
            3 -> {
                // Shorter arrays first; sizes are never negative, so the difference has the right
                // sign.
                val first = o1 as ByteArray
                val second = o2 as ByteArray
                first.size - second.size
            }
            4 -> {
                // Higher registered priority comes first: the result is second's priority minus
                // first's, so priorities 10 and 3 give -7 and the first interceptor leads.
                val first = o1 as com.didi.drouter.router.e_2
                val second = o2 as com.didi.drouter.router.e_2
                // Loads the host's router tables before the interceptor map is read; a class with
                // no entry in that map makes the RouterMeta cast throw.
                RouterStore.checkAndLoad(RouterStore.HOST, false)
                val metas = RouterStore.getInterceptors()
                val priority = (metas[first.javaClass] as RouterMeta).priority
                RouterStore.checkAndLoad(RouterStore.HOST, false)
                (metas[second.javaClass] as RouterMeta).priority - priority
            }
            5, 6 -> compareEntries(o1 as RouterMeta, o2 as RouterMeta)
            7 -> {
                val first = o1 as Comparable<Any?>
                val second = o2 as Comparable<Any?>
                first.compareTo(second)
            }
            8 -> {
                val first = o1 as Comparable<Any?>
                val second = o2 as Comparable<Any?>
                first.compareTo(second)
            }
            9 -> {
                val first = o1 as ChatRequestBean
                val second = o2 as ChatRequestBean
                // The arguments are swapped, so the request whose latest message is most recent
                // sorts first.
                Comparisons.compareValues(second.latestMessageSentTime, first.latestMessageSentTime)
            }
            10 -> {
                val first = o1 as File
                val second = o2 as File
                // Kinds 10 to 13 all order files by name alone, so parent directories never affect
                // the order.
                Comparisons.compareValues(first.name, second.name)
            }
            11 -> {
                val first = o1 as File
                val second = o2 as File
                Comparisons.compareValues(first.name, second.name)
            }
            12 -> {
                val first = o1 as File
                val second = o2 as File
                Comparisons.compareValues(first.name, second.name)
            }
            13 -> {
                val first = o1 as File
                val second = o2 as File
                Comparisons.compareValues(first.name, second.name)
            }
            14 -> {
                val first = o1 as com.tencent.qgame.animplayer.mix.Frame
                val second = o2 as com.tencent.qgame.animplayer.mix.Frame
                Comparisons.compareValues(first.z, second.z)
            }
            15 -> {
                val first = o1 as Breadcrumb
                val second = o2 as Breadcrumb
                first.timestamp.compareTo(second.timestamp)
            }
            16 -> {
                // Session replay frames (an internal class of the replay module), by timestamp.
                Comparisons.compareValues(replayFrameTimestamp(o1 as Any), replayFrameTimestamp(o2 as Any))
            }
            17 -> {
                val first = o1 as io.sentry.rrweb.RRWebEvent
                val second = o2 as io.sentry.rrweb.RRWebEvent
                // Kinds 17 and 18 both put the earliest replay event first.
                Comparisons.compareValues(first.timestamp, second.timestamp)
            }
            18 -> {
                val first = o1 as io.sentry.rrweb.RRWebEvent
                val second = o2 as io.sentry.rrweb.RRWebEvent
                Comparisons.compareValues(first.timestamp, second.timestamp)
            }
            19 -> {
                val first = o1 as Method
                val second = o2 as Method
                // Kinds 19 and 20 compare simple names only, so overloads with the same name
                // compare as equal.
                Comparisons.compareValues(first.name, second.name)
            }
            20 -> {
                val first = o1 as KCallable<*>
                val second = o2 as KCallable<*>
                Comparisons.compareValues(first.name, second.name)
            }
            21 -> {
                // Classes by their fully qualified name.
                val first = o1 as KClass<*>
                val second = o2 as KClass<*>
                Comparisons.compareValues(first.qualifiedName, second.qualifiedName)
            }
            22 -> {
                // Classes by their fully qualified name.
                val first = o1 as KClass<*>
                val second = o2 as KClass<*>
                Comparisons.compareValues(first.qualifiedName, second.qualifiedName)
            }
            else -> {
                // Comparison starts at index 4, so the first four characters never matter:
                // "abcdX1" against "wxyzX2" finds 'X' equal and then '1' below '2', giving -1.
                val first = o1 as String
                val second = o2 as String
                val pos = 4
                // Only indices that both strings have are read; a string of 4 or fewer characters
                // skips the loop and goes straight to the length check.
                val limit = first.length.coerceAtMost(second.length)
                for (i in pos..<limit) {
                    val c1 = first[i]
                    val c2 = second[i]
                    if (c1 != c2) {
                        return if (c1 < c2) -1 else 1
                    }
                }

                when {
                    // With no difference found, the shorter string comes first: "zzzzA" against
                    // "aaaaAB" gives -1, while "zzzzA" against "aaaaA" gives 0.
                    first.length < second.length -> -1
                    first.length > second.length -> 1
                    else -> 0
                }
            }
        }
    }

    /** The capture time of a session replay frame, read through its public getter. */
    private fun replayFrameTimestamp(frame: Any): Long =
        frame.javaClass.getMethod("getTimestamp").invoke(frame) as Long

    /**
     * 按优先级比较
     */
    fun compareEntries(o1: RouterMeta, o2: RouterMeta): Int {
        // Priority is descending for every kind; only kind 5 adds the hold tie-break, so kind 6
        // and any other kind leave ties at 0.
        return when (this.kind) {
            5 -> {
                // o2 minus o1 puts the higher priority first: priorities 3 and 5 give 2, so o2
                // sorts ahead.
                var result = o2.priority - o1.priority
                when {
                    // On equal priority, entries that don't hold the request sort before those
                    // that do.
                    result == 0 && !o1.isHold && o2.isHold -> result = -1
                    result == 0 && o1.isHold && !o2.isHold -> result = 1
                }
                result
            }
            else -> o2.priority - o1.priority
        }
    }
}
