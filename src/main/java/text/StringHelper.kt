package text

/** String building of the holders' toString texts. */
object StringHelper {
    /** [builder] with [value] and [suffix] appended, as text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String?): String = builder.append(value).append(suffix).toString()
}
