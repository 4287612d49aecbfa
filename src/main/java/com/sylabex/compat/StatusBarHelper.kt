package com.sylabex.compat

import android.content.Context
import android.view.View
import android.view.Window

/**
 * The status bar styler the activities share, and the status bar height.
 */
object StatusBarHelper {
    /** isLight asks for dark icons on a light status bar. */
    @JvmStatic
    val styler: StatusBarStyler = object : StatusBarStyler {
        override fun applyStatusBarStyle(window: Window, colored: Boolean) {
            val decorView = window.decorView
            val flags = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (colored) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = DensityUtils.getStatusBarHeight(context)
}
