// Stand-in for Firebase's component event bus (its subscriber/publisher, library-internal):
// defaultExecutor is the executor handlers run on unless they name one, subscribe(executor, handler)
// subscribes a handler, publish(event) hands the event to every subscribed handler on its executor.
package com.google.firebase.components

import com.google.firebase.events.EventHandler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class EventBus(@JvmField val defaultExecutor: Executor = Executor { it.run() }) {

    private val handlers = CopyOnWriteArrayList<Pair<Executor, EventHandler>>()

    fun subscribe(executor: Executor, handler: EventHandler) {
        handlers.add(executor to handler)
    }

    fun publish(event: Any?) {
        for ((executor, handler) in handlers) {
            executor.execute { handler.handle(event) }
        }
    }
}
