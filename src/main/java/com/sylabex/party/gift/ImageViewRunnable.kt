/*
 * Applies a delayed change to an image view. Mode 0 hides it; any other mode centres its pivot
 * point.
 */
package com.sylabex.party.gift

import android.view.View
import android.widget.ImageView

class ImageViewRunnable(val view: ImageView, val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            view.visibility = View.GONE
        } else {
            view.pivotX = view.width / 2f
            view.pivotY = view.height / 2f
        }
    }
}
