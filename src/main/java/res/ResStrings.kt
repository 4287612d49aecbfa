package res

/** The app's string [resId], formatted with [args] when there are any. */
fun getResString(resId: Int, vararg args: Any?): String = ui.ViewUtils.getString(resId, *args)
