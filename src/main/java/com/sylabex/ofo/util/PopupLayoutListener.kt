/*
 * Estimates the soft keyboard height on each global layout and shifts the board's content up by
 * half of it. The height is the screen height minus the popup's visible window frame, less the
 * status bar unless fullScreen is set.
 */
package com.sylabex.ofo.util

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.sylabex.party.template.board.BoardHolder

class PopupLayoutListener(
    val activity: FragmentActivity,
    val popupView: LinearLayout,
    val fullScreen: Boolean,
    val board: BoardHolder?
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)
        var keyboardHeight = displayMetrics.heightPixels - (rect.bottom - rect.top)
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0 && !this.fullScreen) {
            keyboardHeight -= activity.resources.getDimensionPixelSize(resourceId)
        }
        // Gaps under 100 px count as no keyboard. For example, heightPixels 2000, a frame of 1900
        // and a status bar of 60 give 40, so 0. A frame of 1200 gives 740 and a topMargin of -370.
        if (keyboardHeight < 100) keyboardHeight = 0
        val isKeyboardShowing = keyboardHeight > 0
        this.board?.let { holder ->
            if (isKeyboardShowing) {
                val contentView = holder.board.binding.root
                // The cast requires the board root to sit in a ConstraintLayout.
                val layoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = -(keyboardHeight / 2)
                contentView.layoutParams = layoutParams

            } else {
                val contentView = holder.board.binding.root
                val layoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = 0
                contentView.layoutParams = layoutParams
            }
        }
    }
}
