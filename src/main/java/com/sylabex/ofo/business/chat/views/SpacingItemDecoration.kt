/*
 * Sets RecyclerView item insets in one of two layouts picked by mode. Mode 0 casts host to
 * ProfileCardView and pads items in sequence, with wider outer insets on the first and last item.
 * Any other mode casts host to AllRequestFragment and pads a two-column grid, with a deeper top on
 * the first row and a deeper bottom on the last row. Each call first gets the item's position from
 * a.b using the parent, state and view, then sets only the Rect sides its branch needs.
 */
package com.sylabex.ofo.business.chat.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.measurement.internal.a
import com.sylabex.ofo.business.home.request.AllRequestFragment
import kotlin.jvm.internal.s_2

/**
 * host must be a ProfileCardView when mode is 0 and an AllRequestFragment otherwise, or the casts
 * below throw ClassCastException.
 */
class SpacingItemDecoration(private val host: Any, private val mode: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (mode) {
            0 -> {
                val position = a.b(parent, "parent", state, "state", view)
                // Position 0 is tested before the last index, so a one-item list gets only the
                // first-item insets (15 left, 3 right).
                when (position) {
                    0 -> {
                        outRect.left = s_2.h(15f)
                        outRect.right = s_2.h(3f)
                    }

                    (host as ProfileCardView).photoAdapter.j.size - 1 -> {
                        outRect.right = s_2.h(15f)
                        outRect.left = s_2.h(3f)
                    }

                    else -> {
                        outRect.left = s_2.h(3f)
                        outRect.right = s_2.h(3f)
                    }
                }
            }
            else -> {
                val position = a.b(parent, "parent", state, "state", view)
                host as AllRequestFragment
                val dislikeCount = if (host.adapter.s()) 1 else 0
                // When host.adapter.s() is true, the leading item is removed from the count so
                // grid cells number from 0; with that shift, position 0 gives infoNum -1.
                val infoNum = position - dislikeCount
                // Kotlin's % keeps the sign, so -1 % 2 is -1 and matches neither column branch,
                // which leaves left and right unset for that item.
                val position2 = infoNum % 2
                // 上下间距
                if (infoNum == 0 || infoNum == 1) {
                    // 第一行
                    outRect.top = s_2.h(14f)
                } else {
                    outRect.top = s_2.h(6f)
                }
                // While the footer content is visible, every item gets the plain 6 bottom inset
                // and the last row gets no deeper bottom.
                if (host.footerBinding.content.visibility == View.VISIBLE) {
                    outRect.bottom = s_2.h(6f)
                } else {
                    // bottom is the index that starts the last row: 6 items give 4 (cells 4 and
                    // 5), and 5 items give 4 (cell 4 alone).
                    val bottom = if (host.adapter.j.size % 2 == 0) {
                        host.adapter.j.size - 2
                    } else {
                        host.adapter.j.size - 1
                    }
                    if (infoNum >= bottom) {
                        // 最后一行
                        if (infoNum < host.adapter.j.size) {
                            outRect.bottom = s_2.h(20f)
                        } else {
                            outRect.bottom = s_2.h(6f)
                        }

                    } else {
                        outRect.bottom = s_2.h(6f)
                    }
                }

                when (position2) {
                    0 -> {
                        // 左列
                        outRect.left = s_2.h(15f)
                        outRect.right = s_2.h(6f)
                    }

                    1 -> {
                        // 右列
                        outRect.left = s_2.h(6f)
                        outRect.right = s_2.h(15f)
                    }
                }
            }

        }


    }
}
