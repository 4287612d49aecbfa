package model

/**
 * What the event store reports about events it dropped: per log source, how many were dropped
 * for each reason code.
 */
class QueryResult(@JvmField val droppedEvents: Map<String, List<DroppedEvents>>) {
    class DroppedEvents(@JvmField val reason: Int, @JvmField val count: Long)
}
