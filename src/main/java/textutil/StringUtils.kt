package textutil

/**
 * String joins the helpers share.
 */
object StringUtils {
    /** base + path + suffix, appended to [base]; a null part is written as "null", as StringBuilder does. */
    @JvmStatic
    fun concatImageUrl(base: StringBuilder, path: String?, suffix: String?): String =
        base.append(path).append(suffix).toString()
}
