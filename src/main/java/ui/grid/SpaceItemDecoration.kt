package ui.grid

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a linear list: [startSpace] before the first item, [space] between two
 * items and [endSpace] after the last, along the list's orientation. In a horizontal list the
 * start follows the layout direction.
 */
class SpaceItemDecoration(
    private val startSpace: Int,
    private val space: Int,
    private val endSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val leading = if (position == 0) startSpace else space
        val trailing = if (position == count - 1) endSpace else 0
        val layoutManager = parent.layoutManager
        val vertical = layoutManager !is LinearLayoutManager ||
            layoutManager.orientation == RecyclerView.VERTICAL
        if (vertical) {
            outRect.set(0, leading, 0, trailing)
        } else if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            outRect.set(trailing, 0, leading, 0)
        } else {
            outRect.set(leading, 0, trailing, 0)
        }
    }
}
