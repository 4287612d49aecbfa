/*
 * Deferred work for three views, chosen by actionType. 0 focuses the announcement editor and opens
 * the soft keyboard. 1 removes a NotifyFollowView. Any other value sets the room info content
 * height from the description's line count.
 */
package com.sylabex.party.dialog

import android.view.inputmethod.InputMethodManager
import com.sylabex.compat.DensityUtils

class DialogRunnable(private val obj: Any, private val actionType: Int) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                val dialog = (obj as AnnouncementEditDialog)
                dialog.binding.countView.requestFocus()
                // "input_method" is the system service name for InputMethodManager, and flag 1 is
                // SHOW_IMPLICIT.
                val inputMethodManager = dialog.requireContext().getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(dialog.binding.countView, 1)
            }
            1 -> {
                val view = obj as NotifyFollowView
                view.removeSelf()
            }
            else -> {
                val dialog = (obj as PartyRoomInfoDialog)
                // TextView.lineCount reads 0 before layout, which falls to the 379dp branch. Two
                // or more lines get 395.5dp, converted to pixels for the screen density.
                if (dialog.binding.descriptionText.lineCount > 1) {//行数大于1,整个界面变长
                    val height = DensityUtils.dp2px(dialog.context, 395.5f)
                    val layoutParams = dialog.binding.contentLayout.layoutParams
                    layoutParams.height = height
                    // Assigning layoutParams back is what makes the view request a layout with the
                    // new height.
                    dialog.binding.contentLayout.layoutParams = layoutParams
                } else {
                    val height = DensityUtils.dp2px(dialog.context, 379f)
                    val layoutParams = dialog.binding.contentLayout.layoutParams
                    layoutParams.height = height
                    dialog.binding.contentLayout.layoutParams = layoutParams
                }
            }
        }
    }
}
