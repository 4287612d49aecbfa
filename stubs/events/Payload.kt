// Stand-in for the event-transport library's payload pieces that FloatingView.send() (its kind 4)
// uses: an event with its payload and priority, the name of an encoding, and the transformer that
// turns a payload into the encoded bytes.
package events

/** An event to send: its payload and the priority it goes with. */
class PayloadMessage(val payload: Any?, val priority: Int = 0)

/** The name of a payload encoding, such as "json" or "proto". */
data class PayloadEncoding(val name: String)

/** Turns an event's payload into the encoded form (the bytes sent). */
fun interface PayloadTransformer {
    fun apply(value: Any?): Any?
}
