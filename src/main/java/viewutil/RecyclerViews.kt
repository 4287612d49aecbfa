package viewutil

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The item view at adapter [position] (the child at that index when the layout manager has none). */
fun RecyclerView.getViewAt(position: Int): View = layoutManager?.findViewByPosition(position) ?: getChildAt(position)
