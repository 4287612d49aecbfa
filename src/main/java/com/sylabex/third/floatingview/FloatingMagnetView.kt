package com.sylabex.third.floatingview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * Base of the floating windows: a FrameLayout that follows the finger while dragged and, when let
 * go, slides to the nearer side edge of its parent (the "magnet"), getMarginEdge() px from it.
 * Subclasses switch dragging or the edge snap off through the open checks.
 */
open class FloatingMagnetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f

    init {
        isClickable = true
    }

    /** Distance kept from the side edge after a snap, in px. */
    open fun getMarginEdge(): Int = 0

    open fun isDraggable(): Boolean = true

    open fun isMagnetEnabled(): Boolean = true

    open fun isEdgeSnapEnabled(): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDraggable()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = x
                downY = y
            }
            MotionEvent.ACTION_MOVE -> {
                val parent = parent as? View
                var newX = downX + event.rawX - downRawX
                var newY = downY + event.rawY - downRawY
                if (parent != null) {
                    newX = newX.coerceIn(0f, (parent.width - width).coerceAtLeast(0).toFloat())
                    newY = newY.coerceIn(0f, (parent.height - height).coerceAtLeast(0).toFloat())
                }
                x = newX
                y = newY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isMagnetEnabled() && isEdgeSnapEnabled()) moveToEdge()
            }
        }
        return true
    }

    /** Slides the view to the nearer side edge of its parent. */
    fun moveToEdge() {
        val parent = parent as? View ?: return
        val left = getMarginEdge().toFloat()
        val right = (parent.width - width - getMarginEdge()).toFloat()
        val target = if (x + width / 2f < parent.width / 2f) left else right
        animate().x(target).setDuration(200L).start()
    }
}
