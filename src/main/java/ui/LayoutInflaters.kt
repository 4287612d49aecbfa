package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates layouts with the context of the parent view. */
object LayoutInflaters {
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attach)
}
