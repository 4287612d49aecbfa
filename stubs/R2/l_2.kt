// The Google transport runtime's event store helpers under the short name the code calls: F runs a
// function on a cursor and closes the cursor afterwards.
package R2

import android.database.Cursor

object l_2 {
    @JvmStatic
    fun F(cursor: Cursor, function: j_2): Any? {
        try {
            return function.apply(cursor)
        } finally {
            cursor.close()
        }
    }
}
