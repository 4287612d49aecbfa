package util

/** Count formatting of AppHelper, for Java callers. */
object NumberFormatter {
    @JvmStatic
    fun formatCount(count: Int): String = app.context.AppHelper.formatCount(count)

    @JvmStatic
    fun formatCountLong(count: Long): String = app.context.AppHelper.formatCountLong(count)
}
