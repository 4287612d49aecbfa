package textutil

/** Substrings of entered text. */
object ClipUtils {
    /** The part of [text] from [start] to [end] + [endOffset] (exclusive); with offset 1, [end] is the last index kept. */
    @JvmStatic
    fun clipString(end: Int, endOffset: Int, text: String, start: Int): String = text.substring(start, end + endOffset)
}
