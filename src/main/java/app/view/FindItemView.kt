package app.view

import android.view.View
import android.view.ViewGroup

/** The list's child view at [index] (the row shown in that slot). */
fun ViewGroup.findItemView(index: Int): View =
    getChildAt(index) ?: throw IndexOutOfBoundsException("no item view at $index of $childCount")
