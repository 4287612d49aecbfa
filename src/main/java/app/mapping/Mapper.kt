package app.mapping

/** Maps one value to another (a list mapper gives a list of the mapped elements). */
interface Mapper {
    fun apply(input: Any?): Any?
}
