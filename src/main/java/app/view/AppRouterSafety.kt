package app.view

import android.view.View
import android.view.ViewGroup

/** Child access of a view group that fails loudly on a bad index. */
object AppRouterSafety {
    /** The child at [index] of [group]; IndexOutOfBoundsException when there is none. */
    @JvmStatic
    fun get(group: ViewGroup, index: Int): View =
        group.getChildAt(index) ?: throw IndexOutOfBoundsException("Index: $index, Size: ${group.childCount}")
}
