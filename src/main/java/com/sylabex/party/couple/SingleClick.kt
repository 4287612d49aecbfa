package com.sylabex.party.couple

import android.view.View

/**
 * Click listener that takes one tap at a time: the view stops taking taps when clicked and takes
 * them again 500 ms later, like the package's other click guards.
 */
internal fun View.singleClick(action: (View) -> Unit) {
    setOnClickListener { view ->
        if (!view.isClickable) return@setOnClickListener
        view.isClickable = false
        action(view)
        view.postDelayed({ view.isClickable = true }, 500L)
    }
}
