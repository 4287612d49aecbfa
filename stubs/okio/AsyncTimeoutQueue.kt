// Access to okio's AsyncTimeout watchdog queue (private in the library): the queue's head node,
// each node's next node and deadline, and the idle timeout, read and written through reflection on
// the library's own fields so the watchdog code works on the real queue.
package okio

private fun field(name: String) =
    AsyncTimeout::class.java.getDeclaredField(name).apply { isAccessible = true }

var AsyncTimeout.Companion.head: AsyncTimeout?
    get() = field("head").get(null) as AsyncTimeout?
    set(value) = field("head").set(null, value)

val AsyncTimeout.Companion.IDLE_TIMEOUT_MILLIS: Long
    get() = field("IDLE_TIMEOUT_MILLIS").getLong(null)

val AsyncTimeout.Companion.IDLE_TIMEOUT_NANOS: Long
    get() = field("IDLE_TIMEOUT_NANOS").getLong(null)

var AsyncTimeout.next: AsyncTimeout?
    get() = field("next").get(this) as AsyncTimeout?
    set(value) = field("next").set(this, value)

val AsyncTimeout.timeoutAt: Long
    get() = field("timeoutAt").getLong(this)
