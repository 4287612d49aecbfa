package strings

/** The app's string [resId], formatted with [args]. */
fun formatString(resId: Int, vararg args: Any?): String = ui.ViewUtils.getString(resId, *args)
