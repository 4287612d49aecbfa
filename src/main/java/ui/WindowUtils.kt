package ui

import android.view.Window
import app.common.CommonHelper

/** Window helpers of the dialogs. */
object WindowUtils {
    /** Sets the window background to the plain [color] (0 leaves it transparent). */
    @JvmStatic
    fun applyBackground(color: Int, window: Window) = CommonHelper.setWindowBackgroundColor(color, window)

    @JvmStatic
    fun setWindowBackgroundColor(color: Int, window: Window) = CommonHelper.setWindowBackgroundColor(color, window)

    @JvmStatic
    fun setBackgroundColor(color: Int, window: Window) = CommonHelper.setWindowBackgroundColor(color, window)
}
