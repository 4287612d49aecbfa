package com.sylabex.ofo.business.user

import android.view.MotionEvent
import android.view.View

class PhotoTouchListener(private var userInfoPhotoFragment: UserPhotoFragment) :
    View.OnTouchListener {
    /**
     * Called when a touch event is dispatched to a view. This allows listeners to
     * get a chance to respond before the target view.
     *
     * @param v     The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     * the event.
     * @return True if the listener has consumed the event, false otherwise.
     */

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Only the down position is kept. The click handler reads it later to choose a
            // direction.
            userInfoPhotoFragment.touchX = event.x.toInt()
        }
        // The event is not consumed, so the view still gets its click.
        return false
    }
}
