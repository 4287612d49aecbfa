// The Google transport runtime's cursor readers under the short name the code builds. Kind 1 reads
// the transport contexts that have events (_id, backend_name, priority, extras) into a list, one
// map per row with those four keys.
package R2

import android.database.Cursor
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore

class f_2(@JvmField val kind: Int) : SQLiteEventStore.Function<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        val cursor = value as Cursor
        when (kind) {
            1 -> {
                val contexts = ArrayList<Map<String, Any?>>()
                while (cursor.moveToNext()) {
                    contexts.add(
                        linkedMapOf(
                            "_id" to cursor.getLong(0),
                            "backend_name" to cursor.getString(1),
                            "priority" to cursor.getInt(2),
                            "extras" to if (cursor.isNull(3)) null else cursor.getString(3),
                        )
                    )
                }
                return contexts
            }
        }
        throw IllegalStateException("R2.f_2: no cursor reader of kind $kind")
    }
}
