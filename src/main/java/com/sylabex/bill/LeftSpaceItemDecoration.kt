/*
 * Gives an item a left inset of spacing pixels when a.b, called with parent, state and view,
 * returns a positive value; the offsets of all other items are left untouched.
 */
package com.sylabex.bill

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.measurement.internal.a

class LeftSpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = a.b(parent, "parent", state, "state", view)
        if (position > 0) {
            outRect.left = spacing
        }
    }
}
