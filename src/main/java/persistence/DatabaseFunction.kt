package persistence

/** One step run against the event store's database or one of its cursors; its result goes back to the caller. */
fun interface DatabaseFunction {
    fun apply(obj: Any?): Any?
}
