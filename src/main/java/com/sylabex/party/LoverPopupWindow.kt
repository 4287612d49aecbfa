/*
 * Builds a popup for one lover: init inflates a layout resource as a ConstraintLayout, sizes the
 * window to its content, makes it focusable and closable by an outside touch, and wires a tap
 * anywhere on the root to dismiss.
 */
package com.sylabex.party

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import popup.Popup

class LoverPopupWindow(context: FragmentActivity, loverId: String, loverAvatar: String) :
    Popup() {

    /**
     * The FragmentActivity passed in is kept only as a plain Context; loverId and loverAvatar are
     * stored but not read in init.
     */
    val context: Context = context
    val loverId: String = loverId
    val loverAvatar: String = loverAvatar

    companion object {
        const val DEFAULT_LIMIT = 0
    }
    init {
        windowLayoutType = 1002
        val view = LayoutInflater.from(context).inflate(2131559607, null, false)
            ?: throw NullPointerException("rootView")
        // The elvis above throws NullPointerException("rootView") if inflate gives null, and this
        // cast throws ClassCastException if the layout root is not a ConstraintLayout.
        val rootView = view as ConstraintLayout
        contentView = rootView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // ColorDrawable(0) is a fully transparent background, so only the inflated layout shows.
        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = 0
        rootView.setOnClickListener {
            dismiss()
        }
        // Its entry asks to confirm the break-up with this lover (PartyClickListener4's popup case).
        rootView.findViewById<android.view.View>(R.id.tv_break_up).setOnClickListener(PartyClickListener4(this, 1))
    }
}
