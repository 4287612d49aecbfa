package viewutil

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The item view at adapter [position], or null while that item is not laid out. */
fun RecyclerView.getViewAt(position: Int): View? = layoutManager?.findViewByPosition(position)
