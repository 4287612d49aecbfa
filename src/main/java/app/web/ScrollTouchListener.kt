package app.web

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch handling for scrolling views. Kind 3 (the splash's self-scrolling intro) swallows every
 * touch so the user cannot scroll it. Any other kind (an edit box inside a scroll view) keeps the
 * parents from taking the gesture while the finger is down, so the box scrolls its own text.
 */
class ScrollTouchListener(private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (kind == 3) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> v.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
