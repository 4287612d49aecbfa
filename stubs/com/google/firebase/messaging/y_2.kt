// Stand-in for Firebase messaging's topics subscriber under the short name the code calls: h is
// its store (b: the queue of operations to sync), a(op, source) waits [source] on an operation, and
// h() syncs the queue. There is no FCM server here, so each synced operation fails with
// SERVICE_NOT_AVAILABLE, as the FirebaseMessaging stand-in's topic tasks do.
package com.google.firebase.messaging

import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException

class y_2 {
    /** The operations waiting to be synced, in order. */
    class Queue {
        private val items = ArrayList<String>()

        fun p(item: String) {
            synchronized(this) { items.add(item) }
        }

        internal fun drain(): List<String> = synchronized(this) { ArrayList(items).also { items.clear() } }
    }

    class Store {
        @JvmField
        val b = Queue()
    }

    @JvmField
    val h = Store()

    private val pending = HashMap<String, MutableList<TaskCompletionSource<Any?>>>()

    fun a(operation: v_2, source: TaskCompletionSource<Any?>) {
        synchronized(pending) { pending.getOrPut(operation.c) { ArrayList() }.add(source) }
    }

    fun h() {
        for (item in h.b.drain()) {
            val sources = synchronized(pending) { pending.remove(item) } ?: continue
            for (source in sources) {
                source.trySetException(IOException("SERVICE_NOT_AVAILABLE"))
            }
        }
    }
}
