// Replacement for BubbleView's BubblePopupWindow under the name app.ui2.BubblePopup that the code uses: a popup
// holding a bubble, placed next to an anchor view with its arrow pointing at it, optionally dismissed after a delay.
// The code sets the same settings under several names; each name is kept.
package app.ui2

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.cpiz.android.bubbleview.BubbleRelativeLayout

class BubblePopup(contentView: View, private val bubble: BubbleRelativeLayout) :
    PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false) {

    private val handler = Handler(Looper.getMainLooper())
    private val dismissTask = Runnable { dismiss() }

    /** Milliseconds after showing before the popup dismisses itself; 0 keeps it up. */
    var dismissDelay: Long = 0L

    var isAnimationEnabled: Boolean = true
        set(value) {
            field = value
            animationStyle = if (value) -1 else 0
        }

    /** The arrow's distance from the bubble's right edge, in pixels. */
    var arrowOffset: Int
        get() = bubble.arrowOffset
        set(value) {
            bubble.arrowOffset = value
        }

    var offset: Int
        get() = arrowOffset
        set(value) {
            arrowOffset = value
        }

    var cornerRadius: Int
        get() = bubble.cornerRadius
        set(value) {
            bubble.cornerRadius = value
        }

    init {
        setBackgroundDrawable(null)
    }

    fun setAnimated(animated: Boolean) {
        isAnimationEnabled = animated
    }

    fun autoDismissAfter(delayMillis: Long) {
        dismissDelay = delayMillis
    }

    fun setAutoDismissDelay(delayMillis: Long) {
        dismissDelay = delayMillis
    }

    /** When true, a touch on the bubble dismisses it. */
    fun setDismissOnTouch(dismissOnTouch: Boolean) {
        setTouchInterceptor(
            if (dismissOnTouch) View.OnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) dismiss()
                false
            } else null
        )
    }

    /** Shows the bubble next to anchor as pos says, moved by (dx, dy) pixels. */
    fun showAt(anchor: View, pos: PopupAnchor, dx: Int, dy: Int) {
        bubble.setArrowDirection(
            when (pos.vertical) {
                1 -> BubbleRelativeLayout.ARROW_UP
                2 -> BubbleRelativeLayout.ARROW_DOWN
                else -> BubbleRelativeLayout.ARROW_NONE
            }
        )
        val content = contentView
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val w = content.measuredWidth
        val h = content.measuredHeight
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val x = when (pos.horizontal) {
            1 -> left - w
            2 -> left + anchor.width
            3 -> left
            4 -> left + anchor.width - w
            else -> left + (anchor.width - w) / 2
        }
        val y = when (pos.vertical) {
            1 -> top + anchor.height
            2 -> top - h
            3 -> top
            4 -> top + anchor.height - h
            else -> top + (anchor.height - h) / 2
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x + dx, y + dy)
        handler.removeCallbacks(dismissTask)
        if (dismissDelay > 0) {
            handler.postDelayed(dismissTask, dismissDelay)
        }
    }

    /** showAt for an anchor that may be gone: does nothing without an attached anchor. */
    fun safeShowAt(anchor: View?, pos: PopupAnchor, dx: Int, dy: Int) {
        if (anchor == null || anchor.windowToken == null) return
        showAt(anchor, pos, dx, dy)
    }

    override fun dismiss() {
        handler.removeCallbacks(dismissTask)
        super.dismiss()
    }
}
