package builder

import model.QueryResult

/** Builds a [QueryResult] from the dropped-event counts collected per log source. */
class ResultBuilder {
    private val dropped = LinkedHashMap<String, List<QueryResult.DroppedEvents>>()

    fun setDroppedEvents(counts: Map<String, List<QueryResult.DroppedEvents>>): ResultBuilder {
        dropped.clear()
        dropped.putAll(counts)
        return this
    }

    fun build(): QueryResult = QueryResult(LinkedHashMap(dropped))
}
