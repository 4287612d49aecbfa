/*
 * Touch listener that hides the soft keyboard when the step fragment has a pending position and a
 * press lands outside the bounds of binding.secondView.
 */
package com.sylabex.ofo.business.login.steps

import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

class HideKeyboardTouchListener(private val fragment: StepPetFragment, private val type: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A touch that starts outside the input field hides the keyboard
        if (fragment.hasPendingPosition) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                val location = intArrayOf(0, 0)
                fragment.binding.secondView.getLocationInWindow(location)
                // Example: with secondView at window position (100, 200) and size 300 by 50, a
                // press at raw y 260 is past 250, so the keyboard is hidden.
                if ((event.rawX < location[0]
                        || event.rawX > location[0] + fragment.binding.secondView.measuredWidth
                        || event.rawY < location[1]
                        || event.rawY > location[1] + fragment.binding.secondView.measuredHeight)) {
                    KeyboardUtils.hideSoftInput(fragment.binding.secondView)
                }
            }
        }
        // Returning false leaves the touch unconsumed, so normal touch handling still runs.
        return false
    }
}
