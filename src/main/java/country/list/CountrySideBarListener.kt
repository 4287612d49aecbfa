package country.list

import android.view.View
import com.bigkoo.quicksidebar.QuickSideBarTipsView
import com.sylabex.ofo.business.login.country.CountrySelectActivity
import sidebar.SideBarTouchListener

class CountrySideBarListener(
    val activity: CountrySelectActivity,
    indexMap: LinkedHashMap<String, Int>
) : SideBarTouchListener {
    val indexMap: Map<String, Int> = indexMap

    /**
     * The tip view shows only while the letter bar is touched. INVISIBLE keeps its layout space.
     */
    override fun onLetterTouching(touching: Boolean) {
        (activity.binding.firstView as QuickSideBarTipsView).visibility =
            if (touching) View.VISIBLE else View.INVISIBLE
    }
}
