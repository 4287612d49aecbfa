/*
 * Shows a CommonPagAnimDialog over ActivityTracker.current() with the given file, end callback and
 * size, but only when condition() is true at run time. Otherwise it just logs.
 */
package com.sylabex.party.dialog

import android.util.Log
import org.libpag.PAGFile
import router.ViewFinder
import tracker.ActivityTracker

class ShowPagDialogTask(
    private val file: PAGFile?,
    private val condition: () -> Boolean,
    private val onAnimationEnd: () -> Unit,
    private val width: Int,
    private val height: Int
) : Runnable {
    override fun run() {
        // Asserted before the condition is checked, so a null file throws even when the condition
        // is false.
        val pagFile = file!!
        if (condition()) {
            val currentShow = ActivityTracker.current()
            ViewFinder.show(currentShow, CommonPagAnimDialog().also {
                it.file = pagFile
                it.onAnimationEnd = onAnimationEnd
                it.width = width
                it.height = height
            })
        } else {
            Log.d("CommonPagAnimDialog", "condition false")
        }
    }
}
