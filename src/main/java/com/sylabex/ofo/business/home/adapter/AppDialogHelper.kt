/*
 * Wraps one Dialog bound to the activity; build() is the only way to make a helper, and
 * setCustomView returns the helper so calls can chain. setCustomView must run before
 * findCustomViewById, which throws IllegalStateException while no layout is set or when the id is
 * absent.
 */
package com.sylabex.ofo.business.home.adapter

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A full-screen dialog around one custom layout (the card-stack swipe guide): build it, set the
 * layout, fill its views, show. Tapping anywhere closes it.
 */
class AppDialogHelper private constructor(private val activity: Activity) {
    private val dialog = Dialog(activity)
    private var customView: View? = null

    fun setCustomView(layoutRes: Int): AppDialogHelper {
        val view = LayoutInflater.from(activity).inflate(layoutRes, null, false)
        view.setOnClickListener { dialog.dismiss() }
        customView = view
        dialog.setContentView(view)
        return this
    }

    fun <T : View> findCustomViewById(id: Int): T =
        customView?.findViewById(id) ?: throw IllegalStateException("No view with id $id in the custom view")

    fun show() {
        // The transparent window background and full-screen size are set just before showing, and
        // the dialog is not shown once the activity is finishing or destroyed.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
    }

    companion object {
        @JvmStatic
        fun build(activity: Activity): AppDialogHelper = AppDialogHelper(activity)
    }
}
