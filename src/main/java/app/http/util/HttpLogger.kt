/*
 * Provides a LogSink that prints to standard output, and keeps unrelated static helpers in its
 * companion object. These read a counted list of version integers, wait on okio's AsyncTimeout
 * queue, merge the member scopes of several Kotlin types, and decide whether an HTTP response may
 * be cached. The helpers share no state with each other or with the logger instance. The type
 * field only changes what toString returns.
 */
package app.http.util

import app.eventbus.LogSink
import app.viewmodel.FragmentViewModels
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.util.logging.Level
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedScopes
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import okhttp3.Request
import okhttp3.Response
import okio.AsyncTimeout
import okio.IDLE_TIMEOUT_MILLIS
import okio.IDLE_TIMEOUT_NANOS
import okio.head
import okio.next
import okio.timeoutAt

class HttpLogger(@JvmField val type: Int) : LogSink {
    /**
     * Prints the level and message, then the stack trace, both to the same standard output stream.
     */
    override fun logError(level: Level, message: String, throwable: Throwable) {
        val out = System.out
        out.println("[$level] $message")
        throwable.printStackTrace(out)
    }

    override fun logMessage(level: Level, message: String) {
        println("[$level] $message")
    }

    /**
     * Type 5 reports "NULL_VALUE"; every other type falls back to the default Object text.
     */
    override fun toString(): String {
        return when (this.type) {
            5 -> "NULL_VALUE"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Reads a count followed by that many big-endian ints. A count of zero or less gives an
         * empty list, and a stream that ends early throws EOFException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readVersion(stream: InputStream): VersionNumbers {
            val dataInputStream = DataInputStream(stream)
            val readInt = dataInputStream.readInt()
            val arrayList = ArrayList<Int>()
            for (position in 1..readInt) {
                arrayList.add(dataInputStream.readInt())
            }
            return VersionNumbers(*arrayList.toIntArray())
        }

        /**
         * The caller must hold the monitor of the AsyncTimeout class, because both waits need it.
         * The result is null when the caller should check again, the head when the queue stayed
         * empty for the whole idle timeout, or the first node, already unlinked, once its deadline
         * has passed.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncTimeout? {
            val node: AsyncTimeout? = AsyncTimeout.head!!.next
            if (node == null) {
                val i = System.nanoTime()
                (AsyncTimeout::class.java as java.lang.Object).wait(AsyncTimeout.IDLE_TIMEOUT_MILLIS)
                // Returns the head only if the queue is still empty and the full idle time really
                // passed, so a wait that was woken early gives null.
                if (AsyncTimeout.head!!.next == null && System.nanoTime() - i >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    return AsyncTimeout.head
                }
                return null
            }
            // Splits the time left into milliseconds plus leftover nanoseconds for wait. For
            // example, 2,500,000 ns left gives 2 ms and 500,000 ns.
            val i = node.timeoutAt - System.nanoTime()
            if (i > 0) {
                val j = i / 1000000L
                (AsyncTimeout::class.java as java.lang.Object).wait(j, (i - 1000000L * j).toInt())
                return null
            }
            // Unlinks the expired node from the front of the queue before handing it back.
            AsyncTimeout.head!!.next = node.next
            node.next = null
            return node
        }

        /**
         * Collects one member scope per type. No types give the empty scope, a single scope is
         * returned as it is, and two or more give an intersection scope built from the types under
         * the given message.
         */
        @JvmStatic
        fun createScope(
            message: String,
            types: Collection<KotlinType>
        ): MemberScope {
            val arrayList = ArrayList<MemberScope>(types.size)
            for (kotlinType in types) {
                val memberScope = kotlinType.memberScope
                arrayList.add(memberScope)
            }
            val scopes = FragmentViewModels.toSmartList(arrayList)
            val chainedScope: MemberScope = when (scopes.size) {
                0 -> MemberScope.Empty.INSTANCE
                1 -> scopes[0]
                else -> ChainedScopes.create(message, scopes)
            }
            return if (scopes.size <= 1) chainedScope else TypeIntersectionScope.create(message, types)
        }

        /**
         * Allows caching for 200, 203, 204, 410, 414 and 501, and for 300, 301, 308, 404 and 405.
         * It allows 302 and 307 only when the response has an Expires header, a max-age, or a
         * public or private directive. Any other code gives false.
         */
        @JvmStatic
        fun isCacheable(request: Request, response: Response): Boolean {
            var cacheable = true
            val code = response.code
            val headers = response.cacheControl
            if (code !in listOf(200, 410, 414, 501, 203, 204)) {
                // For example, a 307 with no Expires header, max-age -1 and neither public nor
                // private returns false here.
                if (code == 302 || code == 307) {
                    if (response.header("Expires") == null && headers.maxAgeSeconds == -1 && !headers.isPublic && !headers.isPrivate) {
                        return false
                    }
                } else if (code !in listOf(300, 301, 308, 404, 405)) {
                    return false
                }
            }
            // A no-store directive on either the response or the request overrides every allowed
            // status.
            if (headers.noStore || request.cacheControl.noStore) {
                cacheable = false
            }
            return cacheable
        }
    }
}
