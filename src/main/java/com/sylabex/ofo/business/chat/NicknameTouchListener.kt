/*
 * Tracks a nickname click when the action is 1, and returns false so the view still receives the
 * touch.
 */
package com.sylabex.ofo.business.chat

import android.view.MotionEvent
import android.view.View

class NicknameTouchListener(val owner: EditPetFragment) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action != 1) {
            return false
        }
        owner.trackClick("nickname")
        return false
    }
}
