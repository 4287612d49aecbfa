package androidx.recyclerview.widget

import com.sylabex.party.discover.HomeDiscoverFragment
import com.sylabex.party.music.PartyPlayListFragment

/**
 * The lists' scroll listener; kind picks the screen [target] is.
 * - 4: the discover list loads its next page once it is scrolled to the end, while more pages
 *   remain and no load is running.
 * - 6: the play list shows or hides its "locate the playing track" button as rows scroll by.
 * Other kinds (2, 5, 9) have no scroll action written yet.
 */
class ListScrollListener(@JvmField val target: Any, @JvmField val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            4 -> {
                val fragment = target as HomeDiscoverFragment
                if (dy > 0 && !fragment.loading && fragment.hasMore && !recyclerView.canScrollVertically(1)) {
                    fragment.loadData(true)
                }
            }
            6 -> {
                val fragment = target as PartyPlayListFragment
                fragment.updateLocationVisibility(fragment.layoutManager)
            }
        }
    }
}
