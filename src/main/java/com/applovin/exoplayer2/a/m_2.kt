package com.applovin.exoplayer2.a

import android.database.Cursor
import builder.ResultBuilder
import model.QueryResult
import persistence.DatabaseFunction

/**
 * Cursor steps of the event store, picked by [kind]. Kind 7 reads the dropped-event rows (log
 * source, reason code, count), groups them per log source into [first] (a mutable map) and builds
 * the result with [second] (a ResultBuilder). [store] is the event store that ran the query.
 */
class m_2(
    @JvmField val store: Any?,
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : DatabaseFunction {

    @Suppress("UNCHECKED_CAST")
    override fun apply(obj: Any?): Any? {
        when (kind) {
            7 -> {
                val cursor = obj as Cursor
                val counts = first as MutableMap<String, MutableList<QueryResult.DroppedEvents>>
                while (cursor.moveToNext()) {
                    val source = cursor.getString(0)
                    val events = counts.getOrPut(source) { ArrayList() }
                    events.add(QueryResult.DroppedEvents(cursor.getInt(1), cursor.getLong(2)))
                }
                return (second as ResultBuilder).setDroppedEvents(counts).build()
            }
        }
        throw IllegalStateException("m_2: no cursor step of kind $kind")
    }
}
