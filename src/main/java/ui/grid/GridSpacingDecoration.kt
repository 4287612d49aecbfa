package ui.grid

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a grid of [span] columns: [spanSpace] between two columns and [lineSpace] between two
 * rows, nothing at the outer edges. Each column gives up the same width, so the cells stay equal.
 */
class GridSpacingDecoration(
    private val span: Int,
    private val spanSpace: Int,
    private val lineSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || span <= 0) return
        val column = position % span
        val start = column * spanSpace / span
        val end = spanSpace - (column + 1) * spanSpace / span
        val top = if (position >= span) lineSpace else 0
        if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            outRect.set(end, top, start, 0)
        } else {
            outRect.set(start, top, end, 0)
        }
    }
}
