/*
 * A popup showing the room filter layout, inflated lazily through its binding. init configures the
 * window as a full-width, non-focusable sub-panel that accepts outside touches, with a transparent
 * background and no animation. It records the newest popup in the companion, and the two filter
 * options share one click dispatcher.
 */
package com.sylabex.party.view

import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import popup.Popup
import app.ui.binding.RoomFilterBinding
import dagger.hilt.android.internal.managers.j_2

class RoomFilterPopupWindow(context: j_2) :
    Popup(context) {

    val binding: RoomFilterBinding by lazy(RoomFilterBindingInflater(context))
    var index = 0

    companion object {
        /**
         * Each construction overwrites this with the newest popup.
         */
        var instance: RoomFilterPopupWindow? = null
    }
    init {
        windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        // Reading binding here triggers the lazy inflation, so the layout exists before the click
        // handlers are attached below.
        contentView = binding.root
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = true
        isTouchable = true
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        animationStyle = 0
        instance = this
        setOnDismissListener(DismissListener(this, 1))
        arrayOf(binding.tvPrivate, binding.tvClosed).forEach {
            it.setOnClickListener(ClickDispatcher(this, 5))
        }
    }
}
