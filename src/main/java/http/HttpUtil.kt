package http

/** Helpers for reading URLs. */
object HttpUtil {
    /** The value of the hex digit [c] (0-9, a-f, A-F), or -1 when it is none. */
    @JvmStatic
    fun parseHexDigit(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> -1
    }
}
