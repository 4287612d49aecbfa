package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** Inflates [layoutId] with this group's context, into [root] when [attach] is true. */
fun ViewGroup.inflate(layoutId: Int, root: ViewGroup?, attach: Boolean): View =
    LayoutInflater.from(context).inflate(layoutId, root, attach)

@JvmName("inflateOf")
fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attach: Boolean): View = parent.inflate(layoutId, root, attach)

/** Every view under this group, depth first. */
fun ViewGroup.getAllChildren(): List<View> {
    val result = ArrayList<View>()
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        result.add(child)
        if (child is ViewGroup) result.addAll(child.getAllChildren())
    }
    return result
}

/** The direct children of a group (core-ktx ViewGroup.children). */
object ViewGroups {
    @JvmStatic
    fun children(group: ViewGroup): Sequence<View> = group.children
}

/** The item view at adapter [position] (the child at that index when the layout manager has none). */
fun androidx.recyclerview.widget.RecyclerView.findViewByPosition(position: Int): View =
    layoutManager.let { manager ->
        if (manager == null) getChildAt(position)
        else manager.findViewByPosition(position)
            ?: throw IllegalArgumentException("No item view is laid out for adapter position $position")
    }

fun androidx.recyclerview.widget.RecyclerView.findViewAt(position: Int): View = findViewByPosition(position)
