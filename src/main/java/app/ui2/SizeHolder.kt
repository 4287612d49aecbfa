package app.ui2

import android.view.View

/** Something sized after [view]: told the view's width and height each time it is laid out. */
interface SizeHolder {
    val view: View

    fun updateSize(width: Int, height: Int, fromLayout: Boolean)
}
