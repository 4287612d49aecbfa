/*
 * Times each press on the chat layout. It stores the press time in downTime on ACTION_DOWN and
 * measures the elapsed time on ACTION_UP before switching the inner chat layout's theme.
 */
package com.sylabex.party.view

import android.view.MotionEvent
import android.view.View

class PartyChatLayoutTouchListener(private val layout: PartyChatLayout) : View.OnTouchListener {

    var downTime: Long = 0

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val time = System.currentTimeMillis() - downTime
            // a release within 600 ms of the press counts as a tap
            if (time < 600) {
                layout.binding.chatLayout2.switchTheme()
            }

        } else if (event.action == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis()
        }

        // Returning false leaves every event to the view's own touch handling.
        return false
    }
}
