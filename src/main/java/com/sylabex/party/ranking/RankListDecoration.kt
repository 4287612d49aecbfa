/*
 * Paints one white shape behind the ranking list, with rounded top corners. It starts at the first
 * visible row whose item type is not 0, 1, 2 or 10, and runs to the bottom of the RecyclerView.
 * The rows above that point get no background from it.
 */
package com.sylabex.party.ranking

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView

class RankListDecoration : RecyclerView.ItemDecoration() {

    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Computed once at construction from 24f; it serves as both the x and y radius of the two top
     * corners.
     */
    val cornerRadius: Float = kotlin.jvm.internal.s_2.h(24.0f).toFloat()

    init {
        paint.color = Color.WHITE
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With any other adapter, nothing is drawn.
        val adapter = parent.adapter as? RankingAdapter ?: return

        val recyclerWidth = parent.width.toFloat()
        val recyclerHeight = parent.height.toFloat()

        // 找到第一个不是顶部item的item的顶部位置
        var currentItemTop: Float? = null
        // Children with no adapter position and rows of type 0, 1, 2 or 10 are skipped. The first
        // remaining child in child order sets the top.
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)

            if (position != RecyclerView.NO_POSITION) {
                val item = (adapter.data[position]) as RankItemBase?
                if (item != null && item.itemType !in arrayOf(
                        0,
                        1,
                        2,
                        10,
                    )
                ) {
                    currentItemTop = view.top.toFloat()
                    break
                }
            }
        }

        // If no qualifying row is visible, nothing is painted this frame.
        if (currentItemTop != null) {
            // A row scrolled partly off the top, for example with top = -40, starts the shape at
            // 0, so the rounded corners stay in view.
            val topY = currentItemTop.coerceAtLeast(0f)
            val path = Path()
            val rect = RectF(0f, topY, recyclerWidth, recyclerHeight)
            path.addRoundRect(rect, floatArrayOf(
                cornerRadius, cornerRadius, // 左上角
                cornerRadius, cornerRadius, // 右上角
                0f, 0f, // 右下角
                0f, 0f  // 左下角
            ), Path.Direction.CW)

            c.drawPath(path, paint)
        }
    }

}
