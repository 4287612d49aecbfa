package uikit

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** View-group helpers of the party screens. */
object ViewGroupUtils {
    /** The direct children of [group], in drawing order. */
    @JvmStatic
    fun getChildren(group: ViewGroup): List<View> = group.children.toList()
}
