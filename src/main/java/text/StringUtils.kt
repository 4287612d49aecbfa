package text

/** String joining for Java callers. */
object StringUtils {
    /** [builder] with [first] and [second] appended, as text. */
    @JvmStatic
    fun join(builder: StringBuilder, first: Any?, second: Any?): String = builder.append(first).append(second).toString()
}
