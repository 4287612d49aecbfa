/*
 * Draws letter headers over a RecyclerView of countries. getItemOffsets opens a header-high gap
 * above each row that starts a section, and onDrawOver paints a header into each such gap plus one
 * pinned at the top for the first visible row. Both paths decide sections through startsSection,
 * so a change there moves gaps and headers together. Sizes come from the system display metrics,
 * in dp and sp.
 */
package decoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import country.list.CountryAdapter

/**
 * Letter headers of the country list: a header with the first letter above the first country of
 * each letter, and the current letter's header pinned at the top while its countries scroll by.
 */
class SectionDecoration(private val adapter: CountryAdapter) : RecyclerView.ItemDecoration() {
    private val metrics = Resources.getSystem().displayMetrics
    private val headerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, metrics).toInt()
    private val textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics)
    private val backgroundPaint = Paint().apply { color = Color.parseColor("#FFF5F5F5") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF999999")
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, metrics)
    }

    /**
     * Reads the id through CountryAdapter's static firstLetterId, not through the adapter
     * instance; drawHeader shows it as the character with that code.
     */
    private fun sectionId(position: Int): Long = CountryAdapter.firstLetterId(position)

    /**
     * Row 0 starts a section; any other row starts one when its id differs from the previous
     * row's.
     */
    private fun startsSection(position: Int): Boolean =
        position == 0 || sectionId(position) != sectionId(position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && startsSection(position)) outRect.top = headerHeight
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        var pinnedDrawn = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skips views without an adapter position and positions beyond the adapter's current
            // item count.
            if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) continue
            if (!pinnedDrawn) {
                // The pinned header of the top row's letter, pushed up by the next letter's header.
                var bottom = headerHeight.toFloat()
                val next = position + 1
                // Pushes the pinned header up. For example, with headerHeight 84 px, a top row
                // ending at y=50 and a next row that starts a new letter, the header spans -34 to
                // 50.
                if (next < adapter.itemCount && startsSection(next) && child.bottom < headerHeight) {
                    bottom = child.bottom.toFloat()
                }
                drawHeader(canvas, left, right, bottom, sectionId(position))
                pinnedDrawn = true
                continue
            }
            // Other rows that start a section get their header ending at child.top, inside the gap
            // getItemOffsets reserved.
            if (startsSection(position)) drawHeader(canvas, left, right, child.top.toFloat(), sectionId(position))
        }
    }

    private fun drawHeader(canvas: Canvas, left: Float, right: Float, bottom: Float, id: Long) {
        val top = bottom - headerHeight
        canvas.drawRect(left, top, right, bottom, backgroundPaint)
        val fm = textPaint.fontMetrics
        // fm.top is negative, so this centres the text box vertically in the header.
        val baseline = top + (headerHeight - fm.bottom - fm.top) / 2
        canvas.drawText(id.toInt().toChar().toString(), left + textPadding, baseline, textPaint)
    }
}
