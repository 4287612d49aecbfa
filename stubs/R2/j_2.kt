// The Google transport runtime's event-store function (SQLiteEventStore.Function) under the short
// name the code implements: apply(value) runs on a database or cursor and answers with a result.
package R2

fun interface j_2 {
    fun apply(value: Any?): Any?
}
