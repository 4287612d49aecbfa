package app.dispatch2

/** Turns one value into another, e.g. the rows of a query cursor into a result. */
interface Transform {
    fun apply(value: Any?): Any?
}
