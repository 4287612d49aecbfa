package com.sylabex.party.gift

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The gift panel's root. It knows one floating chooser (the send-count list, [setView]): a touch
 * that starts outside the chooser while it is open closes it and goes no further, as a popup's
 * outside touch does.
 */
class GiftDialogConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var chooser: View? = null

    fun setView(view: View) {
        chooser = view
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val list = chooser
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && list != null && list.isShown) {
            val bounds = Rect()
            list.getGlobalVisibleRect(bounds)
            val onScreen = IntArray(2)
            val inWindow = IntArray(2)
            list.getLocationOnScreen(onScreen)
            list.getLocationInWindow(inWindow)
            bounds.offset(onScreen[0] - inWindow[0], onScreen[1] - inWindow[1])
            if (!bounds.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                // The list sits in its own container; that container is what the count button opens.
                val container = list.parent as? View
                (if (container != null && container !== this) container else list).visibility = View.GONE
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
