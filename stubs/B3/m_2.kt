// Stand-in for Firebase's component event bus (its subscriber/publisher, library-internal) under the short name
// the code uses: c is the executor handlers run on unless they name one, c(executor, handler) subscribes a
// handler, publish(event) hands the event to every subscribed handler on its executor.
package B3

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class m_2(@JvmField val c: Executor = Executor { it.run() }) {

    /** Hears one published event. */
    fun interface Handler {
        fun handle(event: Any?)
    }

    private val handlers = CopyOnWriteArrayList<Pair<Executor, Handler>>()

    fun c(executor: Executor, handler: Handler) {
        handlers.add(executor to handler)
    }

    fun publish(event: Any?) {
        for ((executor, handler) in handlers) {
            executor.execute { handler.handle(event) }
        }
    }
}
