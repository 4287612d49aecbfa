package time

/** "x minutes ago" style texts (see AppHelper.formatTimeAgo). */
object TimeFormatter {
    @JvmStatic
    fun formatTimeAgo(time: Long): String = app.helper.AppHelper.formatTimeAgo(time)
}
