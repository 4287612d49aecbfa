package androidx.appcompat.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.party.util.ItemVisibilityListener

/**
 * Watches a list for items coming into and going out of view (the impression tracking the list
 * adapters start with c): after each scroll and layout the adapter positions of the attached rows
 * lying at least partly inside the list are compared with the previous pass; each row that
 * appeared is reported visible, each that left hidden. kind is kept as the callers give it.
 */
class P0_2(@JvmField val kind: Int) {
    private var visible: Set<Int> = emptySet()

    fun c(recyclerView: RecyclerView, listener: ItemVisibilityListener) {
        watch(recyclerView) { position, isVisible -> listener.onItemViewVisible(isVisible, position) }
    }

    /** Only the rows that became visible are reported, by adapter position. */
    fun c(recyclerView: RecyclerView, onVisible: (Int) -> Unit) {
        watch(recyclerView) { position, isVisible -> if (isVisible) onVisible(position) }
    }

    private fun watch(recyclerView: RecyclerView, report: (Int, Boolean) -> Unit) {
        val check = {
            val now = visiblePositions(recyclerView)
            for (position in now) if (position !in visible) report(position, true)
            for (position in visible) if (position !in now) report(position, false)
            visible = now
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = check()
        })
        recyclerView.addOnLayoutChangeListener { _: View, _, _, _, _, _, _, _, _ -> check() }
    }

    private fun visiblePositions(recyclerView: RecyclerView): Set<Int> {
        val positions = HashSet<Int>()
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val inside = child.right > 0 && child.left < recyclerView.width &&
                child.bottom > 0 && child.top < recyclerView.height
            val position = recyclerView.getChildAdapterPosition(child)
            if (inside && position != RecyclerView.NO_POSITION) positions.add(position)
        }
        return positions
    }
}
