package format

/** Log message formatting ("%s" placeholders, as String.format). */
object MessageFormatter {
    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(format, *args)
}
