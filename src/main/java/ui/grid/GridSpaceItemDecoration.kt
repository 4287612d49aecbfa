/*
 * Sets item offsets for a two-column RecyclerView grid. The horizontal gap is split between the
 * two columns of each row and mirrored for right-to-left locales. Vertical spacing depends on
 * whether an item sits in the first row, the last row or a middle row.
 */
package ui.grid

import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class GridSpaceItemDecoration(
    private val verticalSpacing: Int, //两行间纵向间距
    private val horizontalSpacing: Int,//列间的横向间距
    private val firstRowTop: Int,   //第一行的顶部间距
    private val lastRowBottom: Int,  //最后一行的底部间距
) : RecyclerView.ItemDecoration() {
    private val debug = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // The column count is fixed here rather than read from the layout manager, and items are
        // placed by adapter position in row-major order.
        val SPAN_COUNT = 2 // 列数，假设为2
        val column = position % SPAN_COUNT
        val row = position / SPAN_COUNT

        val itemCount = parent.adapter?.itemCount ?: 0
        // Rounds up: 5 items give (5 + 1) / 2 = 3 rows, so position 4 falls in row 2, column 0,
        // and takes the last-row branch.
        val totalRows = (itemCount + SPAN_COUNT - 1) / SPAN_COUNT // 向上取整计算总行数

        // 判断是否为RTL布局
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == android.util.LayoutDirection.RTL

        // 计算每个item的左右间距
        val leftSpacing = column * horizontalSpacing / SPAN_COUNT
        // With horizontalSpacing 15 and integer division, column 0 gets left 0 and right 15 − 7 =
        // 8, while column 1 gets left 7 and right 0, so the two inner sides add up to the full
        // gap.
        val rightSpacing = horizontalSpacing - (column + 1) * horizontalSpacing / SPAN_COUNT

        // 根据RTL布局调整左右间距
        outRect.left = if (isRtl) rightSpacing else leftSpacing
        outRect.right = if (isRtl) leftSpacing else rightSpacing

        // 设置上下间距，考虑第一行和最后一行的特殊间距
        when (row) {
            // Row 0 is matched first, so when every item fits in one row it gets firstRowTop and
            // no lastRowBottom.
            0 -> { // 第一行，只有顶部间距
                outRect.top = firstRowTop
                outRect.bottom = 0
            }
            totalRows - 1 -> { // 最后一行，顶部为行间距，底部为最后一行底部间距
                outRect.top = verticalSpacing
                outRect.bottom = lastRowBottom
            }
            else -> { // 中间行，只有顶部行间距
                outRect.top = verticalSpacing
                outRect.bottom = 0
            }
        }

        if (debug) {
            Log.d(
                "GridSpaceItemDecoration",
                "itemCount: $itemCount, spanCount: $SPAN_COUNT, position: $position, row: $row, column: $column, totalRows: $totalRows, left: ${outRect.left}, right: ${outRect.right}, top: ${outRect.top}, bottom: ${outRect.bottom}"
            )
        }
    }


}
