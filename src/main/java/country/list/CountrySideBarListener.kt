package country.list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.quicksidebar.QuickSideBarTipsView
import com.sylabex.ofo.business.login.country.CountrySelectActivity
import sidebar.SideBarTouchListener

class CountrySideBarListener(
    val activity: CountrySelectActivity,
    indexMap: Map<String, Int>
) : SideBarTouchListener {
    val indexMap: Map<String, Int> = indexMap

    /**
     * The tip view shows only while the letter bar is touched. INVISIBLE keeps its layout space.
     */
    override fun onLetterTouching(touching: Boolean) {
        (activity.binding.firstView as QuickSideBarTipsView).visibility =
            if (touching) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Shows the touched letter in the tip view and brings the first country of that letter to the
     * top of the list; a letter with no country leaves the list where it is.
     */
    override fun onLetterChanged(letter: String, position: Int, y: Float) {
        (activity.binding.firstView as QuickSideBarTipsView).text = letter
        val index = indexMap[letter] ?: return
        val list = activity.binding.thirdView as RecyclerView
        (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
            ?: list.scrollToPosition(index)
    }
}
