// Stand-in for the event-transport library's delivery pieces that FloatingView.send() (its kind 4)
// uses: where an event goes (a backend by name, a priority, the backend's extras), the encoded
// payload, the event record handed to the scheduler, and the runtime holding clocks and scheduler.
package transport

import clock.TimeSource
import events.PayloadEncoding
import scheduling.TaskScheduler

/** Where an event goes: the backend's name, the priority it is sent with and the backend's extras. */
class DeliveryContext(val backendName: String, val priority: Int, val extras: ByteArray?) {

    /** Builds a context; y0 sets the backend name (required), z0 the priority, e the extras. */
    class Builder {
        private var backendName: String? = null
        private var priority = 0
        @JvmField var e: ByteArray? = null

        fun y0(name: String?): Builder {
            if (name == null) throw NullPointerException("Null backendName")
            backendName = name
            return this
        }

        fun z0(priority: Int): Builder {
            this.priority = priority
            return this
        }

        fun R(): DeliveryContext {
            val name = backendName ?: throw IllegalStateException("Missing required properties: backendName")
            return DeliveryContext(name, priority, e)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** A payload already encoded: the encoding's name and the bytes. */
class EncodedData(val encoding: PayloadEncoding, val bytes: ByteArray)

/** One event as the scheduler stores and sends it. */
class DeliveryEvent(
    val transportName: String,
    val payload: EncodedData,
    val eventMillis: Long,
    val uptimeMillis: Long,
    val code: Int?,
    val metadata: Map<String, String>
)

/** What a sender holds to reach the runtime. */
interface DeliveryChannel

/** The runtime: the two clocks an event is stamped with and the scheduler that sends it. */
class DeliveryRuntime(
    val eventClock: TimeSource = TimeSource { System.currentTimeMillis() },
    val uptimeClock: TimeSource = TimeSource { System.nanoTime() / 1_000_000L },
    val scheduler: TaskScheduler = TaskScheduler()
) : DeliveryChannel
