// Stand-in for the event-transport library's clock: the time an event is stamped with, in milliseconds.
package clock

fun interface TimeSource {
    fun now(): Long
}
