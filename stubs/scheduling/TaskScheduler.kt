// Stand-in for the event-transport library's scheduler that FloatingView.send() (its kind 4) hands
// events to: events are sent on its executor to the backend registered under the context's name.
package scheduling

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import transport.DeliveryContext
import transport.DeliveryEvent

class TaskScheduler(val executor: Executor = Executors.newSingleThreadExecutor()) {

    /** A backend receives the events sent to it. */
    fun interface Backend {
        fun send(context: DeliveryContext, event: DeliveryEvent)
    }

    /** Called once an event is handed on: null when it reached its backend, else the failure. */
    fun interface ScheduleCallback {
        fun onSchedule(error: Exception?)
    }

    val backends: MutableMap<String, Backend> = ConcurrentHashMap()

    fun register(name: String, backend: Backend) {
        backends[name] = backend
    }

    /** Hands [event] to the backend named by [context]; an unknown name fails. */
    fun schedule(context: DeliveryContext, event: DeliveryEvent) {
        val backend = backends[context.backendName]
            ?: throw IllegalArgumentException("Transport backend '" + context.backendName + "' is not registered")
        backend.send(context, event)
    }
}
