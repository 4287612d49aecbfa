/*
 * Small wrap-content popup that shows a single-text layout inflated from the given context. It has
 * outside touches enabled, a transparent background and animationStyle set to 0.
 */
package com.sylabex.party.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import popup.Popup
import app.ui.binding.SingleTextBinding

class TipPopup(context: Context) : Popup(){

    init {
        windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        val binding = SingleTextBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Unlike FollowPartyCardPopup, this popup takes focus.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = 0
    }


}
