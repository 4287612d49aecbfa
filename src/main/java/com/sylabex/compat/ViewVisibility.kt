package com.sylabex.compat

import android.content.Context
import android.view.View

/** Shows and hides views (a null view is left alone). */
object ViewVisibility {
    @JvmStatic
    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }
}

/** Makes the view visible. */
fun View.show() = ViewVisibility.visible(this)

/** Takes the view out of the layout (GONE). */
fun View.hide() = ViewVisibility.gone(this)

/** [dp] in pixels on this context's screen. */
fun Context.dp2Px(dp: Float): Int = DensityUtils.dpToPx(this, dp)
