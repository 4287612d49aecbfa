// Pieces of the Google transport runtime's SQLiteEventStore that the code uses: Function, a step run
// on a database or cursor that answers with a result, and tryWithCursor, which runs a function on a
// cursor and closes the cursor afterwards.
package com.google.android.datatransport.runtime.scheduling.persistence

import android.database.Cursor

class SQLiteEventStore private constructor() {

    fun interface Function<in T, out U> {
        fun apply(value: T): U
    }

    companion object {
        @JvmStatic
        fun <T> tryWithCursor(cursor: Cursor, function: Function<Cursor, T>): T {
            try {
                return function.apply(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}
