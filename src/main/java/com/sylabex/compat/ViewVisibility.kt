package com.sylabex.compat

import android.content.Context
import android.view.View

/** Makes the view visible. */
fun View.show() = DensityUtils.show(this)

/** Takes the view out of the layout (GONE). */
fun View.hide() = DensityUtils.hide(this)

/** [dp] in pixels on this context's screen. */
fun Context.dp2Px(dp: Float): Int = DensityUtils.dpToPx(this, dp)
