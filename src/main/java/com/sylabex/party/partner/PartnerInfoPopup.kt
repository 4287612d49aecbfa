/*
 * Builds a popup from an inflated layout whose root must be a ConstraintLayout, sizes it to wrap
 * its content over a transparent background, and routes taps on the root to ClickActionListener
 * with mode 29.
 */
package com.sylabex.party.partner

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.business.login.entity.MyPartner
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import app.ui.binding.ContainerBinding
import popup.Popup

class PartnerInfoPopup(val context: Context, val partner: MyPartner) : Popup() {

    init {
        // Sub-panel is a window type that sits attached to its parent application window.
        windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        // The layout is inflated with no parent, so the XML root's layout params are not applied,
        // and the popup size is set explicitly below.
        val rootView = LayoutInflater.from(context).inflate(2131559673, null, false)
            ?: throw NullPointerException("rootView")
        // A root of any other type throws ClassCastException here.
        val root = rootView as ConstraintLayout
        ContainerBinding(root, 3)

        contentView = root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        animationStyle = 0

        root.setOnClickListener(ClickActionListener(this, 29))
    }
}
