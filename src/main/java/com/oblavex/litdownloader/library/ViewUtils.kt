package com.oblavex.litdownloader.library

import android.os.Build
import android.view.View

/**
 * Window set-up shared by the activities and the bottom sheets.
 */
object ViewUtils {
    /** Keeps the system autofill (API 26+) off the window's views. */
    @JvmStatic
    fun configureDecorView(decorView: View) {
        if (Build.VERSION.SDK_INT >= 26) {
            decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }
}
