/*
 * Builds a small transparent popup from an inflated layout, binding its four required child views
 * by hand before configuring the window. Construction fails fast with a NullPointerException
 * naming the first missing child, so callers get either a fully bound menu or an exception.
 */
package com.sylabex.family

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import common.ViewUtils
import app.ui.binding.AvatarItemBinding
import popup.Popup

class ProfileMenuWindow(context: Context) : Popup(context) {
    val binding: AvatarItemBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root's layout params from XML are not applied, and the
        // WRAP_CONTENT width and height set below size the window.
        val view = layoutInflater.inflate(2131558650, null, false)
        // id of the view that is looked up next, reported if it is missing
        var id = 2131362567
        // The lookups are nested and id is advanced before each one, so if the title text is
        // missing, id is 2131362708 and the message names that resource.
        binding = run {
            val layout = ViewUtils.findChildViewById(2131362567, view) as ConstraintLayout?
            if (layout != null) {
                id = 2131362708
                val titleText = ViewUtils.findChildViewById(2131362708, view) as TextView?
                if (titleText != null) {
                    id = 2131364517
                    val menuLayout = ViewUtils.findChildViewById(2131364517, view) as LinearLayout?
                    if (menuLayout != null) {
                        id = 2131365002
                        val actionText = ViewUtils.findChildViewById(2131365002, view) as TextView?
                        if (actionText != null) {
                            // The inflated root must itself be a ConstraintLayout or this cast
                            // throws.
                            return@run AvatarItemBinding(view as ConstraintLayout, layout, titleText, menuLayout, actionText, 6)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
