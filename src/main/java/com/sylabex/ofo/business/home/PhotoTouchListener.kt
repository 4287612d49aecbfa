/*
 * Stores the x of each ACTION_DOWN, truncated to Int, in the fragment's touchX, and always returns
 * false so the view's click handling still gets the event.
 */
package com.sylabex.ofo.business.home

import android.view.MotionEvent
import android.view.View

class PhotoTouchListener(val fragment: HomePhotoFragment) : View.OnTouchListener {

    override fun onTouch(vx: View, value: MotionEvent): kotlin.Boolean {

        val fragment = fragment
        if (value.action == MotionEvent.ACTION_DOWN) {
            fragment.touchX = value.x.toInt()
        }
        return false
    }
}
