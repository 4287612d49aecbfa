package persistence

import android.database.Cursor

/** The event store's database helpers. */
class EventStore {
    companion object {
        /** Runs [function] on [cursor] and closes the cursor afterwards, also when the function throws. */
        @JvmStatic
        fun useCursor(cursor: Cursor, function: DatabaseFunction): Any? {
            try {
                return function.apply(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}
